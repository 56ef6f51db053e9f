/*
 * Contract for starting, stopping and checking completion of a quest timer.
 */
package ps.ethcloudfaucet.app.model.questTimer

interface IQuestTimer {
    fun startTimer(time : Long)
    fun stopTimer()
    fun getResult(): Boolean
}
