package ps.ethcloudfaucet.app.ui.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of every screen of the app.
 */
open class BaseActivity : AppCompatActivity()
