/*
 * Error screen shown when there is no connection. It clears ColdStart.flag, shows the
 * check-connection message, and its reload button restarts the app flow from SplashActivity.
 */
package ps.ethcloudfaucet.app.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.ErrorActivityBinding
import ps.ethcloudfaucet.app.model.ColdStart
import ps.ethcloudfaucet.app.ui.activity.splash.SplashActivity
import ps.ethcloudfaucet.app.ui.base.BaseActivity

class NoInternetActivity : BaseActivity() {

    private var vb: ErrorActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ColdStart.flag = ""
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        vb = ErrorActivityBinding.inflate(layoutInflater)
        setContentView(vb?.root)
        // This screen sets the message of the shared error layout itself; ServerErrorActivity
        // keeps the layout's default text.
        vb?.errorMessage?.text = getString(R.string.check_internet_connection)
        initBtn()
    }

    private fun initBtn(){
        vb?.apply {
            btnReload.setOnClickListener {
                startActivity(Intent(this@NoInternetActivity, SplashActivity::class.java))
                // Finishing keeps the error screen off the back stack behind the splash screen.
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }

}
