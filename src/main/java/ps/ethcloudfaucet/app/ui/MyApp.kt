/*
 * Keeps the Application as a global context, set in onCreate; reading it earlier throws.
 */
package ps.ethcloudfaucet.app.ui

import android.app.Application
import android.content.Context

class MyApp : Application() {
    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }


}
