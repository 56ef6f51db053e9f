/*
 * Holds one quest or offer entry as mutable values, built from JSON by Quests and Offers and
 * ordered by weight in QuestLoader.
 */
package ps.ethcloudfaucet.app.model.questModel

class BonusElement(
    var title: String,
    var number: Long,
    var weight: Int,
    var text: String,
    var url: String,
    var isRepeat: Boolean,
    var code: String,
    var isOfferToro: Boolean,
    var packageName: String,
) {
    var bonusElements: List<BonusElement>? = null

}
