/*
 * Holds the signed-in account, user and userRef process-wide, and reading a lateinit field before
 * it is assigned throws.
 */
package ps.ethcloudfaucet.app.model

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

object UserAcc {

    lateinit var account: GoogleSignInAccount
    lateinit var user: User
    lateinit var userRef:String
    fun isUserInit() = this::user.isInitialized
    fun isUserRefInit() = this::userRef.isInitialized
}
