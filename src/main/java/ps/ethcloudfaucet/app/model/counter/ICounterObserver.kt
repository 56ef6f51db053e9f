/*
 * Receives the counter value each time it changes.
 */
package ps.ethcloudfaucet.app.model.counter

interface ICounterObserver {
    fun updateCounter(value: Float)
}
