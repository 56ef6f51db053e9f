package ps.ethcloudfaucet.app

import android.content.Context
import android.net.ConnectivityManager
import backend.BackendServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ps.ethcloudfaucet.app.databinding.ErrorActivityBinding
import ps.ethcloudfaucet.app.ui.activity.InfoActivity
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.activity.NoInternetActivity
import ps.ethcloudfaucet.app.ui.activity.ServerErrorActivity
import ps.ethcloudfaucet.app.ui.activity.splash.SplashActivity
import ps.ethcloudfaucet.app.ui.activity.start.StartActivity

/** The splash's launch, its server walk and the no-network path. */
class SplashTest : AppTest() {

    @Test
    fun coldStartSignedOutDownloadsTheDataAndOpensSignIn() {
        splashUntil(StartActivity::class.java)
        // Each file must exist and be non-empty; a missing file has length 0.
        for (name in listOf("test.json", "quests.json", "banners.json", "bannersBig.json", "reward.json",
                "info.json", "offer.json", "servers.json")) {
            assertTrue(name, File(context.filesDir, name).length() > 0)
        }
        // The served server list names this backend, since BackendServer writes its own base URL
        // into servers/eth_cloud_faucet.json.
        assertTrue(File(context.filesDir, "servers.json").readText().contains(backend.url))
    }

    @Test
    fun geoServiceErrorsEndInTheDataLoadedWithoutACountry() {
        // The geo answer is a 500, yet the splash still reaches the start screen with the data
        // saved.
        backend.geoFails = true
        splashUntil(StartActivity::class.java)
        assertTrue(File(context.filesDir, "test.json").length() > 0)
    }

    @Test
    fun coldStartSignedInLoadsTheUserAndOpensMain() {
        // The user must exist in the backend too: for an unknown user get_user_updated_v2.php
        // answers without a user list.
        backend.addUser(ACCOUNT_ID, "Tess")
        signIn()
        splashUntil(MainActivity::class.java)
    }

    @Test
    fun infoFileThatIsAvailableOpensInfoFirst() {
        // The stub data is copied to a fresh temporary folder, so changing the info file there
        // leaves stubs/data as the other tests read it.
        val data = File(System.getProperty("java.io.tmpdir"), "info-data-" + System.nanoTime())
        File("stubs/data").copyRecursively(data)
        File(data, "eth_cloud_faucet/112/1.4/default.json")
            .writeText("""{"button":"Go on","isAvailable":true,"text":"News","versionCode":1}""")
        // Port 0 picks a free port, so it cannot clash with the shared backend.
        val other = BackendServer(0, data, "US").apply { start() }
        try {
            // Pointing the stored server at the copy makes the splash load everything, the info
            // file included, from it.
            context.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server", other.url).commit()
            other.addUser(ACCOUNT_ID, "Tess")
            signIn()
            val splash = splashUntil(InfoActivity::class.java)
            val info = follow(nextActivity(splash)!!, InfoActivity::class.java)
            assertEquals(listOf("News", "Go on"), texts(info.window.decorView))
        } finally {
            other.stop()
        }
    }

    @Test
    fun failingServerMovesAlongTheListAndKeepsTheOneThatAnswers() {
        val second = BackendServer(0, File("stubs/data"), "US").apply { start() }
        try {
            backend.pingFails = true
            // The first server's ping.php answers 500, so the splash tries the second, which
            // answers and is stored as the server.
            File(context.filesDir, "servers.json").writeText("""[{"server":"${backend.url}"},{"server":"${second.url}"}]""")
            splashUntil(StartActivity::class.java)
            assertEquals(second.url, context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server", ""))
        } finally {
            second.stop()
        }
    }

    @Test
    fun noServerLeftShowsTheErrorScreenWhoseReloadResetsTheServer() {
        backend.pingFails = true
        // With its only server failing, the splash ends on the error screen. Reload's reset wraps
        // round to that same single entry.
        File(context.filesDir, "servers.json").writeText("""[{"server":"${backend.url}"}]""")
        val splash = splashUntil(ServerErrorActivity::class.java)
        val error = follow(nextActivity(splash)!!, ServerErrorActivity::class.java)
        ErrorActivityBinding.bind(contentOf(error))
            .btnReload.performClick()
        assertEquals(SplashActivity::class.java.name, nextActivity(error)!!.component!!.className)
        assertEquals(backend.url, context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server", ""))
    }

    @Test
    fun noNetworkShowsNoInternetWhoseReloadGoesBackToTheSplash() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network and an inactive default network together make the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        shadowOf(cm).setDefaultNetworkActive(false)
        val splash = splashUntil(NoInternetActivity::class.java)
        val screen = follow(nextActivity(splash)!!, NoInternetActivity::class.java)
        ErrorActivityBinding.bind(contentOf(screen))
            .btnReload.performClick()
        assertEquals(SplashActivity::class.java.name, nextActivity(screen)!!.component!!.className)
    }
}
