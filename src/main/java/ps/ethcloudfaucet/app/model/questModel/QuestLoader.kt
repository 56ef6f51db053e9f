/*
 * Builds, once per process, the ordered list of quests and offers. Construction loads quests from
 * Quests and offers from Offers. It drops offers whose code is in the SET_PREF string set or whose
 * app is already installed, and drops quests coded "test" or already listed in UserAcc.user.QUEST
 * unless they repeat. Offers are then appended unless Config disables them, and all entries are
 * sorted by ascending weight.
 */
package ps.ethcloudfaucet.app.model.questModel

import android.content.Context
import android.content.pm.PackageManager

import ps.ethcloudfaucet.app.model.Config
import ps.ethcloudfaucet.app.model.UserAcc

class QuestLoader private constructor(context: Context, userId: String) {
    private val quests: Quests
    private val offers: Offers

    var bonusElements: ArrayList<BonusElement>
    private fun isPackageInstalled(packagename: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packagename, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        private var instance: QuestLoader? = null

        /**
         * Not synchronized; the first caller's context and userId fix the list, and later
         * arguments are ignored.
         */
        fun getInstance(context: Context, userId: String): QuestLoader {
            if (instance == null) {
                instance = QuestLoader(context, userId)
            }
            return instance!!
        }
    }

    init {
        quests = Quests()
        offers = Offers()
        bonusElements = quests.load(context)
        val loadedOffers = offers.load(context, userId)
        // Iterates over a copy so that removing from loadedOffers inside the loop does not disturb
        // the iteration.
        for (i in ArrayList<BonusElement>(loadedOffers)) {
            val set = context.getSharedPreferences("SET_PREF", Context.MODE_PRIVATE)
                .getStringSet("SET_PREF", HashSet<String>())
            for (k in set!!) {
                if (i.code.equals(k)) {
                    loadedOffers.remove(i)
                }
            }
            if (i.packageName != "none" && isPackageInstalled(
                    i.packageName,
                    context.packageManager
                )
            ) {
                loadedOffers.remove(i)

            }
        }



        for (i in ArrayList<BonusElement>(bonusElements)) {
            if(i.code == "test") bonusElements.remove(i)
            else if (UserAcc.user.QUEST!!.contains(i.code) && !i.isRepeat) {
                bonusElements.remove(i)
            }
        }
        if (!Config.getInstance(context)!!.isDisableOffers) bonusElements.addAll(loadedOffers)
        // Subtracting weights sorts ascending; the sort is stable, so on equal weight quests stay
        // ahead of offers.
        bonusElements.sortWith(java.util.Comparator<BonusElement> { o1, o2 ->
            o1.weight - o2.weight
        })

    }


}
