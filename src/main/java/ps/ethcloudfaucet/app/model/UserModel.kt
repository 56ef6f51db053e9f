/*
 * Wraps a list of User records together with a success code.
 */
package ps.ethcloudfaucet.app.model

data class UserModel(
	val bitcoinmininglite: List<User>,
	val success: Int
)
