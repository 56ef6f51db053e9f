/*
 * Hosts the navigation graph under a custom toolbar, forces light mode and blocks screenshots. The
 * toolbar title and back button are published through static companion fields so other code can
 * change them. They are assigned in onCreate, so using them before any MainActivity exists throws,
 * and after a recreation they point to the newest instance's views.
 */
package ps.ethcloudfaucet.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.findNavController

import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.MainActivityBinding
import ps.ethcloudfaucet.app.ui.base.BaseActivity

class MainActivity : BaseActivity() {

    private var vb: MainActivityBinding? = null

    /**
     * Non-null accessor for vb, valid only between onCreate and onDestroy.
     */
    private val binding get() = vb!!

    companion object {
        lateinit var toolbarTitle: TextView
        private lateinit var btnBack: ImageView
        /**
         * INVISIBLE keeps the button's space, so the title does not shift when it is hidden.
         */
        fun hideBtnBack (isHide: Boolean) {
            if (isHide) btnBack.visibility = View.INVISIBLE else btnBack.visibility = View.VISIBLE
        }
    }

    //Кнопка «Назад» сворачивает приложение на домашний экран
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the default handling that would finish this activity
        // never runs, and the activity stays in its task behind the home screen.
        return if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            val i = Intent(Intent.ACTION_MAIN)
            i.addCategory(Intent.CATEGORY_HOME)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the delegate applies light mode before any view is
        // inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        vb = MainActivityBinding.inflate(layoutInflater)
        toolbarTitle = binding.toolbarTitle
        btnBack = binding.btnBack
        initBtnBack()
        blockScreenshot()
        setContentView(binding.root)
    }

    private fun initBtnBack() {
        binding.apply {
            btnBack.setOnClickListener {
                // Goes up one level in the graph of nav_host_fragment rather than leaving the
                // activity.
                findNavController(R.id.nav_host_fragment).navigateUp()
            }
        }
    }

    private fun blockScreenshot() {
        // FLAG_SECURE blocks screenshots and screen recording and blanks the window in the recents
        // preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }

}
