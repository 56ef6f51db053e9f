/*
 * Runs the entry screen: a three-page intro pager, a Google sign-in button, and routing to the
 * next screen once a user is known. A Google account, either remembered from a past session in
 * onStart or returned by the sign-in flow, is passed to the view model. The view model then adds
 * or loads the user, and results come back through two LiveData streams. The user stream leads to
 * InfoActivity or MainActivity, depending on a saved info.json file. The general stream sends
 * errors to ServerErrorActivity or NoInternetActivity. Each of these exits finishes this activity.
 */
package ps.ethcloudfaucet.app.ui.activity.start

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.StartActivityBinding
import ps.ethcloudfaucet.app.model.ScreenInfo
import ps.ethcloudfaucet.app.ui.AppState
import ps.ethcloudfaucet.app.ui.activity.InfoActivity
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.activity.NoInternetActivity
import ps.ethcloudfaucet.app.ui.activity.ServerErrorActivity
import ps.ethcloudfaucet.app.ui.base.BaseActivity
import ps.ethcloudfaucet.app.ui.fragments.StartFragment

class StartActivity : BaseActivity() {

    /**
     * Nullable so onDestroy can drop it. Calls that use !! assume onCreate has already inflated
     * it.
     */
    private var vb:StartActivityBinding? = null
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Lazy, so the provider is first asked for the view model inside initViewModel. The instance
     * it returns survives configuration changes.
     */
    private val viewModel: StartViewModel by lazy {
        ViewModelProvider(this).get(StartViewModel::class.java)
    }
    /**
     * Kept as a field so navigateToMainMenu can detach this exact observer before leaving.
     */
    private var userObserver:Observer<AppState.UserState>? = null
    companion object {
        /**
         * Request code that onActivityResult matches to tell the sign-in result apart from other
         * results.
         */
        private const val RC_SIGN_IN = 100
    }

    // activity view
    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces light mode before super.onCreate, so this activity is created with the day theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        vb = StartActivityBinding.inflate(layoutInflater)
        setContentView(vb!!.root)
        // Observers are registered here in onCreate, ahead of onStart, so a user load started in
        // onStart is seen. googleSignIn needs the binding inflated above.
        initViewModel()
        initView()
        googleSignIn()
    }

    // init view model observer
    private fun initViewModel() {
        val observer =
            Observer<AppState> { renderData(it) }
        userObserver = Observer {
            renderUserData(it)
        }
        viewModel.getLiveData().observe(this,observer)
        userObserver?.let { viewModel.getUserLiveData().observe(this, it) }
        viewModel.cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // render the view model observer user updates
    private fun renderUserData(data: AppState.UserState) {
        when (data) {
            is AppState.UserState.SuccessAddUser -> {
                // A new user is fetched again after being added. The resulting SuccessLoadUser
                // case then navigates away. Any other user state is ignored.
                viewModel.getUser()
            }
            is AppState.UserState.SuccessLoadUser -> {
                navigateToMainMenu()
            }
        }
    }

    // render the view model observer updates
    private fun renderData(data: AppState) {
        // Only Error and NoInternet act. Finishing keeps the start screen out of the back stack
        // behind the error screen.
        when (data) {
            is AppState.Error -> {
                startActivity(Intent(this, ServerErrorActivity::class.java))
                finish()
            }
            is AppState.NoInternet -> {
                Log.e("debug", data.message)
                startActivity(Intent(this, NoInternetActivity::class.java))
                finish()
            }
            else -> {}
        }
    }

    // check google account is signed in
    override fun onStart() {
        super.onStart()
        // A returning signed-in user skips the button. Loading the account goes straight to the
        // SuccessLoadUser path.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account!=null){
            viewModel.initUserAcc(account)
            viewModel.getUser()
        }
    }

    // activity google sign in
    private fun googleSignIn(){
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this,gso)
        vb?.signInButton?.setOnClickListener { signIn() }
    }

    private fun signIn(){
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // A null or failed intent yields a failed task, which surfaces as ApiException in
            // handleSignInResult.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    // handle google result
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // Throws ApiException when sign-in failed or was cancelled. The failure is only
            // logged, and the user stays on this screen.
            val account = completedTask.getResult(ApiException::class.java)
            Log.d("debug", "handleSignInResult viewModel.addUser(account)")
            // add user for the signed in account
            viewModel.initUserAcc(account)
            // A freshly signed-in account is added rather than loaded. Completion arrives as
            // SuccessAddUser.
            viewModel.addUser(account)

        } catch (e: ApiException) {
            e.printStackTrace()
            Log.d("debug", "signInResult:failed code=" + e.statusCode)
        }
    }

    // view pager for introduction
    private fun initView(){
        val pagerAdapter = StartAdapter(this)
        val vp2 = vb!!.viewpager
        vp2.adapter = pagerAdapter
        vb?.dotsIndicator?.setViewPager2(vp2)
        vp2.setCurrentItem(0)
    }

    // start activity after check screen info file if available
    private fun navigateToMainMenu() {
        val screenInfo = getScreenInfo()
        lateinit var intent: Intent
        // When the file says info is available, InfoActivity opens and receives the parsed object
        // under "screenInfoExtra".
        if (screenInfo.isAvailable) {
            intent = Intent(this@StartActivity, InfoActivity::class.java)
            intent.putExtra("screenInfoExtra", screenInfo)
        } else
            intent = Intent(this@StartActivity, MainActivity::class.java)
        // Detached before leaving, so later user updates cannot trigger navigation a second time.
        userObserver?.let { viewModel.getUserLiveData().removeObserver(it) }
        startActivity(intent)
        finish()
    }

    // get saved serialized object from file
    private fun getScreenInfo(): ScreenInfo {
        val jsonFilePath = File(filesDir, "info.json")
        return try {
            val gson = Gson()
            val reader = BufferedReader(FileReader(jsonFilePath))
            // use closes the reader even if parsing throws.
            reader.use { gson.fromJson(it, ScreenInfo::class.java) }
        }catch (e:Exception) {
            ScreenInfo("", false, "", 0)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        vb = null
    }

    // Start viewPager2 Adapter
    private inner class StartAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * Three intro pages. createFragment maps positions 0 and 1 explicitly and everything else
         * to the third page.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(p: Int): Fragment {
            // StartFragment receives its image, background and description resource ids under
            // these three keys.
            val arg = Bundle()
            val frag:Fragment
            when(p){
                0 -> {
                    arg.putInt("img_id",R.drawable.start_img1)
                    arg.putInt("bg_img_id",R.drawable.bg_start1)
                    arg.putInt("fragment_description",R.string.start_desc_1)
                    frag =
                        StartFragment.newInstance(arg)
                }
                1 -> {
                    arg.putInt("img_id",R.drawable.start_img2)
                    arg.putInt("bg_img_id",R.drawable.bg_start2)
                    arg.putInt("fragment_description",R.string.start_desc_2)
                    frag =
                        StartFragment.newInstance(arg)
                }
                else -> {
                    arg.putInt("img_id",R.drawable.start_img3)
                    arg.putInt("bg_img_id",R.drawable.bg_start3)
                    arg.putInt("fragment_description",R.string.start_desc_3)
                    frag =
                        StartFragment.newInstance(arg)
                }
            }
            return frag
        }
    }
}
