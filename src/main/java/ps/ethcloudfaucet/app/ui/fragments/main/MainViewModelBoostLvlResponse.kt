/*
 * Launches boostLvlResponseBlock for the model as a child coroutine of the receiver scope.
 */
package ps.ethcloudfaucet.app.ui.fragments.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns without waiting for the launched block to finish.
 */
internal suspend fun CoroutineScope.onBoostLvlResponse(model: MainViewModel) {
    launch { boostLvlResponseBlock(model) }
}
