/*
 * Holds app-wide formatting limits, preference key strings and mutable flags; the two quest titles
 * are read from string resources when the object is first used, so MyApp.appContext must be set by
 * then or the !! throws.
 */
package ps.ethcloudfaucet.app.model.utils

import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.ui.MyApp

object Constants {

    const val maximumFractionDigits = 8
    val dailyQuestTitle: String = MyApp.appContext!!.getString(R.string.daily_quest_title)
    val tenRefQuestTitle: String = MyApp.appContext!!.getString(R.string.ten_quest_title)
    const val commonMultiplier: Long = 100000000000
    const val COUNTAD = "COUNTAD"
    const val spDialogTimer = "spDialogTimer"
    const val IS_CAN_BE_SHOWN = "IS_CAN_BE_SHOWN"
    const val screenInfoExtra = "screenInfoExtra"
    const val spValue = "spValue"
    const val increaseValue = 0.00000001f
    var refBonus = 0.0005f
    const val mathCoefficient = 100000000L
    var multiplier = 1
    var isErrorActivityOpen = false

}
