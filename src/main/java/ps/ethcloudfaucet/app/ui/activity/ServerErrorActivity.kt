/*
 * Error screen for a server failure. It shares the layout of NoInternetActivity but keeps the
 * layout's own message. Before restarting at SplashActivity, its reload button clears
 * Constants.isErrorActivityOpen and calls CheckServer.resetServer, so the next launch starts from
 * that reset state.
 */
package ps.ethcloudfaucet.app.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import ps.ethcloudfaucet.app.databinding.ErrorActivityBinding
import ps.ethcloudfaucet.app.model.ColdStart
import ps.ethcloudfaucet.app.model.utils.CheckServer
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.ui.activity.splash.SplashActivity
import ps.ethcloudfaucet.app.ui.base.BaseActivity

class ServerErrorActivity : BaseActivity() {

    private var vb: ErrorActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared on creation, the same as in NoInternetActivity.
        ColdStart.flag = ""
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        vb = ErrorActivityBinding.inflate(layoutInflater)
        setContentView(vb?.root)
        initBtn()
    }

    private fun initBtn(){
        vb?.apply {
            btnReload.setOnClickListener {
                // Order matters: both shared states are reset before SplashActivity starts, so the
                // splash run sees them cleared.
                Constants.isErrorActivityOpen = false
                CheckServer.resetServer(this@ServerErrorActivity)
                startActivity(Intent(this@ServerErrorActivity, SplashActivity::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }

}
