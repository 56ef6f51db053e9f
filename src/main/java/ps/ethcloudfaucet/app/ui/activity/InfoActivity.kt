/*
 * Shows one informational screen whose text and button label come from a ScreenInfo parcelable,
 * then moves on to MainActivity when the button is tapped.
 */
package ps.ethcloudfaucet.app.ui.activity

import android.content.Intent
import android.os.Bundle

import ps.ethcloudfaucet.app.databinding.InfoActivityBinding
import ps.ethcloudfaucet.app.model.ScreenInfo
import ps.ethcloudfaucet.app.ui.base.BaseActivity

class InfoActivity : BaseActivity() {

    private var vb : InfoActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = InfoActivityBinding.inflate(layoutInflater)
        setContentView(vb?.root)
        initInterface()
        initBtnNext()
    }

    private fun initBtnNext(){
        vb?.apply {
            btnNext.setOnClickListener {
                startActivity(Intent(this@InfoActivity, MainActivity::class.java))
                // Finishing takes this screen off the back stack, so Back from MainActivity does
                // not return here.
                finish()
            }
        }
    }

    private fun initInterface(){
        // Precondition: the launching intent must carry a ScreenInfo under "screenInfoExtra", or
        // the non-null assertions crash onCreate.
        val extra = intent.extras!!
        val screenInfo = extra.getParcelable<ScreenInfo>("screenInfoExtra")!!
        vb!!.apply {
            textInfo.text = screenInfo.text
            btnNext.text = screenInfo.button
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the destroyed view tree is no longer referenced.
        vb = null
    }

}
