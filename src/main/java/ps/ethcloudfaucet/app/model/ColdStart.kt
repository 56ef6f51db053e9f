/*
 * Reports a cold start while the shared flag is still empty.
 */
package ps.ethcloudfaucet.app.model

  object ColdStart {

    var flag : String = ""

      fun isColdStart() = flag.isEmpty()

}
