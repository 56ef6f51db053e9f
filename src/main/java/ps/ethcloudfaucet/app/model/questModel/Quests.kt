package ps.ethcloudfaucet.app.model.questModel

import android.content.Context

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

/**
 * Loads quests from quests.json in the app's files directory and creates a list of BonusElement objects.
 */
class Quests {
    /**
     * Same format as offers without "packageName". Entries get packageName "none" and isOfferToro
     * false, and their URLs are used unchanged.
     */
    fun load(context: Context): ArrayList<BonusElement> {
        val bonusElements = ArrayList<BonusElement>()
        try {
            // A null from loadJSONFromFile makes this throw, and the catch below yields an empty
            // list.
            val obj = JSONObject(loadJSONFromFile(context))
            val m_jArry = obj.getJSONArray("quests")

            for (i in 0 until m_jArry.length()) {
                val jo_inside = m_jArry.getJSONObject(i)
                val title = jo_inside.getString("title")
                val number = jo_inside.getLong("number")
                val weight = jo_inside.getInt("weight")
                val text = jo_inside.getString("text")
                val url = jo_inside.getString("url")
                val repeat = jo_inside.getBoolean("repeat")
                val code = jo_inside.getString("code")

                val bonusElement = BonusElement(
                    title, number, weight, text, url, repeat, code, false, "none"
                )

                bonusElements.add(bonusElement)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {

        }

        return bonusElements
    }

    /***
     * Reads quests.json from the app's files directory.
     *
     * @param context The context.
     * @return The JSON string, or null if it could not be read.
     */
    private fun loadJSONFromFile(context: Context): String? {
        var json: String? = null
        try {
            // Resolved against filesDir, so the file must already be in app storage before load
            // runs.
            val file = File(context.filesDir, "quests.json")
            val stream = FileInputStream(file)

            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()

            val charset: Charset = Charset.defaultCharset()
            json = String(buffer, charset)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        } catch (ex: Exception) {
            return null
        }

        return json
    }
}
