/*
 * Checks how CheckServer.resetServer picks the next server from servers.json in the app's files
 * folder. The choice is stored both in the "server" preference and in CheckServer.BASE_URL. Also
 * checks that Config.resetConfig either takes test.json's values or keeps its placeholder
 * defaults.
 */
package ps.ethcloudfaucet.app

import android.app.Activity
import android.content.Context
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import ps.ethcloudfaucet.app.model.Config
import ps.ethcloudfaucet.app.model.utils.CheckServer

/** The server reset of the error screen's Reload and the config's all-or-nothing fallback. */
class ServerAndConfigTest : AppTest() {

    /**
     * The stored server, or "" when none has been saved yet.
     */
    private val saved get() = context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server", "")

    @Test
    fun resetServerAdvancesAlongTheListAndWrapsToTheFirstAfterAnError() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        File(context.filesDir, "servers.json").writeText("""[{"server":"http://a.test/"},{"server":"http://b.test/"}]""")
        // With the two-entry list, a as the last server gives b. The second call, with LAST_SERVER
        // left alone by the test, goes past the end back to a. ERROR as the last server restarts
        // at the first entry.
        CheckServer.LAST_SERVER = "http://a.test/"
        CheckServer.resetServer(activity)
        assertEquals("http://b.test/", saved)
        assertEquals("http://b.test/", CheckServer.BASE_URL)
        CheckServer.resetServer(activity)
        assertEquals("past the last one", "http://a.test/", saved)
        CheckServer.LAST_SERVER = CheckServer.ERROR
        CheckServer.resetServer(activity)
        assertEquals("http://a.test/", saved)
    }

    @Test
    fun serverListFallsBackToTheBuiltInOneWhenTheFileIsEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An empty array counts as no list, so the first server of the built-in list is taken.
        File(context.filesDir, "servers.json").writeText("[]")
        CheckServer.LAST_SERVER = CheckServer.ERROR
        CheckServer.resetServer(activity)
        assertEquals("http://server-one.example/", saved)
    }

    @Test
    fun configTakesTheFileWholeOrNotAtAll() {
        val file = File(context.filesDir, "test.json")
        // The path is relative to the working directory the tests run in.
        file.writeText(File("stubs/data/eth_cloud_faucet/112/default.json").readText())
        Config.resetConfig(context)
        assertEquals("stub-geo-key", Config.getInstance(context).apiKey)
        assertEquals(5000000L, Config.getInstance(context).constant)
        // Renaming only the apiKey key rejects the whole file: unityId, which the edit leaves
        // alone, also returns to its default.
        file.writeText(file.readText().replace("\"apiKey\"", "\"otherKey\""))
        Config.resetConfig(context)
        assertEquals("YOUR_API_KEY", Config.getInstance(context).apiKey)
        assertEquals("YOUR_UNITY_GAME_ID", Config.getInstance(context).unityId)
    }
}
