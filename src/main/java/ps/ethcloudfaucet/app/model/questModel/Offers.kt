/*
 * Turns offer.json into BonusElement entries and fits each offer URL to the current user and app
 * configuration. load reads the whole file through loadJSONFromFile and parses its "quests" array.
 * For each entry it substitutes the user ID and the publisher parameters taken from Config, then
 * builds an element flagged as an offer. Any failure, from an unreadable file to a malformed
 * entry, stops parsing, and load returns whatever elements were built so far.
 */
package ps.ethcloudfaucet.app.model.questModel

import android.content.Context

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

import ps.ethcloudfaucet.app.model.Config

/**
 * Loads offers from offer.json in the app's files directory and creates a list of BonusElement objects.
 */
class Offers() {
    fun load(context: Context, userId: String?): ArrayList<BonusElement> {
        val bonusElements = ArrayList<BonusElement>()

        try {
            val obj = JSONObject(loadJSONFromFile(context))
            val m_jArry = obj.getJSONArray("quests")

            for (i in 0 until m_jArry.length()) {
                val jo_inside = m_jArry.getJSONObject(i)

                val title = jo_inside.getString("title")
                val number = jo_inside.getLong("number")
                val weight = jo_inside.getInt("weight")
                val text = jo_inside.getString("text")

                var url = jo_inside.getString("url")
                // userId must be non-null; a null throws here, the generic catch swallows it, and
                // load returns the entries built before this one.
                url = url.replace("[USER_ID]", userId!!)
                // Only URLs holding this exact pub_app_id substring get the value from Config;
                // other URLs pass through unchanged.
                url = url.replace("&pub_app_id=12690","&pub_app_id=" + Config.getInstance(
                    context)!!.getAdMobFullScreenBlock())
                // A pub_id is swapped only when one is configured and the URL lacks it; for
                // example, pubID "5" turns "&pub_id=27182" into "&pub_id=5".
                if (Config.getInstance(context)!!.pubID != "") {
                    if(!url.contains("&pub_id="+Config.getInstance(context)!!.pubID)){
                        url = url.replace("&pub_id=27182","&pub_id=" + Config.getInstance(
                            context)!!.pubID)
                    }
                }
                val repeat = jo_inside.getBoolean("repeat")
                val code = jo_inside.getString("code")
                val packageName = jo_inside.getString("packageName")

                // The eighth argument marks the element as an offer, where Quests passes false.
                val bonusElement = BonusElement(
                    title, number, weight, text, url, repeat, code, true, packageName
                )

                bonusElements.add(bonusElement)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {

        }

        return bonusElements
    }

    /**
     * Reads offer.json from the app's files directory.
     *
     * @param context The context.
     * @return The JSON string, or null if it could not be read.
     */
    private fun loadJSONFromFile(context: Context): String? {
        var json: String? = null
        try {
            val file = File(context.filesDir, "offer.json")
            val stream = FileInputStream(file)

            // The buffer is sized from available() and filled by a single read, which treats that
            // size as the whole file.
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()

            // On Android the default charset is UTF-8.
            val charset: Charset = Charset.defaultCharset()
            json = String(buffer, charset)
        } catch (ex: IOException) {
            ex.printStackTrace()
            // With a null here, load fails to parse and returns an empty list.
            return null
        } catch (ex: Exception) {
            return null
        }

        return json
    }
}
