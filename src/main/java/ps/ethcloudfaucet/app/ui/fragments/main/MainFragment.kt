/*
 * Drives the main faucet screen. It shows and advances a local score counter, applies a timed
 * boost multiplier, and credits rewards from referrals and the survey and offer-wall SDKs. It also
 * manages a single withdrawal transaction with its status and appeal. Setup runs in onViewCreated,
 * which wires LiveData observers on MainViewModel, binds the CounterSimulator singleton and
 * initialises the ad SDKs; onResume then reloads the user and the transactions. Results come back
 * through the render methods, which often start the next ViewModel call, so creating, appealing or
 * expiring a transaction always ends in a reload of transactions. Shared state lives in Constants
 * (multiplier, refBonus), UserAcc.user and currentScore, which onPause persists.
 */
package ps.ethcloudfaucet.app.ui.fragments.main

import ai.bitlabs.sdk.BitLabsSDK
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.offertoro.sdk.OTOfferWallSettings
import com.offertoro.sdk.interfaces.OfferWallListener
import com.offertoro.sdk.sdk.OffersInit
import com.pollfish.Pollfish
import com.pollfish.builder.Params
import com.pollfish.builder.Position
import com.pollfish.callback.PollfishSurveyCompletedListener
import com.pollfish.callback.PollfishSurveyNotAvailableListener
import com.pollfish.callback.PollfishSurveyReceivedListener
import com.pollfish.callback.SurveyInfo
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import ps.ethcloudfaucet.app.R
import ps.ethcloudfaucet.app.databinding.MainFragmentBinding
import ps.ethcloudfaucet.app.model.ColdStart
import ps.ethcloudfaucet.app.model.Config
import ps.ethcloudfaucet.app.model.Transaction
import ps.ethcloudfaucet.app.model.UserAcc
import ps.ethcloudfaucet.app.model.ads.AdsHelperBanner
import ps.ethcloudfaucet.app.model.ads.AdsHelperRewardBlocks
import ps.ethcloudfaucet.app.model.counter.CounterSimulator
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.model.utils.ScoreFormatter
import ps.ethcloudfaucet.app.model.utils.TapTargetViewHelper
import ps.ethcloudfaucet.app.model.utils.TimeCounter
import ps.ethcloudfaucet.app.ui.AppState
import ps.ethcloudfaucet.app.ui.CustomToast
import ps.ethcloudfaucet.app.ui.MyService
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.activity.NoInternetActivity
import ps.ethcloudfaucet.app.ui.activity.ServerErrorActivity
import ps.ethcloudfaucet.app.ui.activity.splash.SplashActivity
import ps.ethcloudfaucet.app.ui.dialogs.AcceptRefDialog
import ps.ethcloudfaucet.app.ui.dialogs.AppellationDialog
import ps.ethcloudfaucet.app.ui.dialogs.StartDialog
import ps.ethcloudfaucet.app.ui.dialogs.UserWalletDialog

/**
 * Implements the three Pollfish listener interfaces itself, so initPollfish can pass this fragment
 * as every survey callback.
 */
class MainFragment : Fragment(), PollfishSurveyCompletedListener,PollfishSurveyNotAvailableListener,PollfishSurveyReceivedListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView. The binding getter
     * throws once this is null, so SDK callbacks that can arrive after the view is gone test vb
     * first.
     */
    private var vb: MainFragmentBinding? = null
    private val binding get() = vb!!

    /**
     * Fetched lazily from a provider scoped to this fragment, so every access during the
     * fragment's lifetime returns the same MainViewModel.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this).get(MainViewModel::class.java)
    }

    /**
     * Guards every read of the lateinit transaction field, which is assigned only when this
     * becomes true.
     */
    private var isTransactionsExist = false //есть ли транзакция
    /**
     * Becomes true on the first SuccessLoadTransactions. Until then the withdrawal button only
     * shows a toast and the history info button does nothing.
     */
    private var isTransactionsLoaded = false //загрузились ли транзакции

    //анимация вращения счетчика
    private lateinit var rotateProgressAnimation1: Animation
    /**
     * Gear rotations for pb1 and pb2, loaded in initAnimation; startSimulation needs them loaded
     * before it runs.
     */
    private lateinit var rotateProgressAnimation2: Animation

    //анимация  изменения степени буста
    private lateinit var rotate100: Animation
    /**
     * Arrow rotations that changeBoostPower picks for multiplier values 6 down to 2.
     */
    private lateinit var rotate80: Animation
    private lateinit var rotate60: Animation
    private lateinit var rotate40: Animation
    private lateinit var rotate20: Animation

    /**
     * The default is replaced in onViewCreated by the config constant divided by
     * Constants.mathCoefficient. The withdrawal button compares currentScore against this value
     * and against 1.2 times it.
     */
    private var minSum = 500_000f  //минимальная сумма вывода
    /**
     * Updated from counter ticks and from compareScores, zeroed by nullUserScore, and saved
     * through the ViewModel in onPause.
     */
    private var currentScore = 0f  //текущее значение счетчика

    /**
     * Mirrors whether the counter is running. It is restored from counterSimulator.isActive on
     * view creation and flipped by btnPlay after starting or stopping.
     */
    private var isPlayingNow = false //играете ли сейчас (бутт старт/стоп на главной)

    /**
     * Assigned in initViewModels, so nothing may touch it before that call in onViewCreated.
     */
    private lateinit var counterSimulator: CounterSimulator  //создается при загрузке для контроля значения счетчика
    private val timeCounter = TimeCounter() //таймер 

    //for offertoro
    private lateinit var yourOwUserID: String
    /**
     * Filled in initOfferToro from the account id and two Config values, then handed to
     * OTOfferWallSettings.configInit.
     */
    private lateinit var yourOwSecretKey: String
    private lateinit var yourOwAppID: String

    /**
     * Kept as fields so they can be assigned to StartDialog before each show. browserCallback
     * opens the given URL in whatever app handles ACTION_VIEW.
     */
    private val browserCallback = { url:String ->
       startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
    private val bitlabsCallback = {
        BitLabsSDK.show(requireContext())
    }
    private val offerToroCallback ={
        OffersInit.getInstance().showOfferWall(requireActivity())
    }
    
    /**
     * Reads the lateinit transaction at call time. The appeal dialog can only be opened from
     * showAppellation, which runs after a transaction has been loaded.
     */
    private val sendAppellationCallback = { text:String ->
        viewModel.appellationTransaction(transaction.transactionsId, text)
    }

    /**
     * Requests a withdrawal for the whole currentScore as it stands when the wallet dialog calls
     * back.
     */
    private val transactionCallback = {
        viewModel.addTransaction(currentScore)
    }

    /**
     * Sends the text in userRefEt at the moment the confirm dialog calls back, which can differ
     * from the text the dialog was opened with.
     */
    private val sendRefCallback = {
        viewModel.sendRefCode(binding.userRefEt.text.toString())
    }


    /**
     * Set only from SuccessLoadTransactions when a transaction exists; every other read sits
     * behind isTransactionsExist or on a path that starts after that load.
     */
    private lateinit var transaction: Transaction  //транзакция

    /**
     * checkLocale runs here because it edits layout params on the freshly inflated binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vb = MainFragmentBinding.inflate(inflater, container, false)

        checkLocale()
        
        return binding.root
    }

    /**
     * Order matters here. initViewModels assigns counterSimulator before its isActive is read, and
     * initAnimation must run before startSimulation starts the gear animations.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //если аккаунт не инициализирован, отправляем на стартовый экран
        if (!UserAcc.isUserInit()) {
            // Clears the cold-start flag before sending an uninitialised user back to the splash
            // screen. Returning early skips all setup that reads UserAcc.
            ColdStart.flag = ""
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            requireActivity().finish()
            return
        }

        initViewModels()
        initAnimation()

        //восстановление симуляции если она продолжалась после выхода с приложения, переворота экрана...
        isPlayingNow = counterSimulator.isActive
        // Restores the UI for a counter that kept running while the view was gone. startSimulation
        // sets the pause icon, starts the gears and also calls viewModel.startCounter.
        if (isPlayingNow) startSimulation()


        //суммы из конфига делятся на 100_000_000 и дальше используются уже в приведенном виде

        //загружается сумма которая начисляется за перехода по рефке
        Constants.refBonus = Config.getInstance(requireContext()).referals.toFloat()/Constants.mathCoefficient

        initBtn()
        setUserRef()

        // Read before refreshUserData and the withdrawal handler use it; until this line minSum
        // keeps its field default.
        minSum = Config.getInstance(requireContext()).constant.toFloat()/Constants.mathCoefficient

        setupKeyboardListener()

        checkBuildVersion()

        // checkUserBoost runs here and again inside refreshUserData, so the boost gauge is drawn
        // before the user data refresh.
        checkUserBoost()
        // The BitLabs and OfferToro setup read UserAcc.account.id with !!, so this call throws if
        // the account has no id.
        initAllAds()

        refreshUserData()

    }

    /**
     * Cancels animationView's animation only on API 23 and later; on older versions it keeps
     * running.
     */
    private fun checkBuildVersion() {
        //если версия >= 23 то снимаем гвоздь с анимации
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.animationView.cancelAnimation()
    }

    /**
     * Runs at view creation and after every successful user load. It reconciles the local and
     * remote score, reapplies the boost, hides the referral input if a code was entered, credits
     * pending BitLabs rewards and updates the friends count.
     */
    private fun refreshUserData() {
        compareScores()
        //проверка не закончилось ли время 
        //буста
        checkUserBoost()
        //проверка ввел ли пользователь код друга
        if (UserAcc.isUserInit()) checkRefCode()
        //зачисление бонусов за опросы BitLabs
        checkBitLabs()
        //красивая надпись в секции "рефералы"
        binding.referralsCountTv.text = String.format(
            this.getString(R.string.friends_count),
            UserAcc.user.REF_PAYED
        )
    }

    /**
     * Observers use viewLifecycleOwner, so they detach when the view is destroyed and register
     * again when it is recreated.
     */
    private fun initViewModels() {
        //обработка состояний загрузок в базу данных, сеть, таймер, счетчик
        viewModel.getLiveData().observe(viewLifecycleOwner, { renderData(it) })
        viewModel.transactionLiveData.observe(viewLifecycleOwner, { renderTransactionData(it) })
        viewModel.boostLiveData.observe(viewLifecycleOwner, { renderBoostData(it) })
        viewModel.getUserLiveData().observe(viewLifecycleOwner, { renderUserData(it) })

        //загрузка счетчика
        counterSimulator = CounterSimulator.getInstance(requireContext())
        //во ViewModel передаем ConnectivityManager для проверки есть ли интернет
        viewModel.cm = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The ViewModel and this fragment work on the same CounterSimulator instance, so a value
        // change made on either side is seen by both.
        viewModel.simulator = counterSimulator

        //ожидание изменения значения буста от рекламы и применение его значения
        AdsHelperRewardBlocks.adsUpdateMutableLiveData.observe(viewLifecycleOwner,{ updateBoost(it) })
    }

    /**
     * A successful load is what re-runs refreshUserData, both after onResume's getUser and after a
     * boost level reset.
     */
    private fun renderUserData(userState: AppState.UserState){
        when(userState){
            //если загрузились обновляем все данные пользователя 
            is AppState.UserState.SuccessLoadUser -> {
                refreshUserData()
                //если пользователь уже ввел код друга, скрываем поле ввода
                checkRefCode()
            }
            //если успешно добавлен пользователь ничего не делаем
            is AppState.UserState.SuccessAddUser -> {}
        }
    }

    /**
     * Applies the stored boost only while fewer than 481 whole minutes remain; TimeUnit.convert
     * truncates. For example, 28,860,000 ms (481 min) goes to the else branch, while 28,859,999 ms
     * (480 min) applies UserAcc.user.POWER. In both cases changeBoostPower then redraws the gauge.
     */
    private fun checkUserBoost() {
        val remain = timeCounter.getRemainderTimerMills()
        //если до конца буста меньше 8часов применяем его
        if (remain > 0 && TimeUnit.MINUTES.convert(remain, TimeUnit.MILLISECONDS) < 481) {
            //запускаем отсчет оставшегося времени буста
            viewModel.startTimer(remain)
            //записываем величину бонуса
            Constants.multiplier = UserAcc.user.POWER

        } else { //если время кончилось
            //обнуляем 
            Constants.multiplier = 1
        }
        //изменяем отображение гвоздя 
        changeBoostPower()
    }

    /**
     * Handles a boost level posted by the rewarded-ad helper. A value of 4 sets multiplier 4 (60%
     * on the gauge) and calls updateBoostLvl(). A value of 9 leaves the multiplier unchanged but
     * still redraws and calls updateBoostLvl(). A value of 0 or 1 only calls updateBoostLvl(0). A
     * reported SuccessUpdateBoostLvl then reloads the user.
     */
    private fun updateBoost(it: Int){
        Log.e("post", "updateBoost" )
        //если значение из бд было больше 1 то применяем
        if (it > 1){
            //ограничение больше 6 поскольку по таблице power макс значение == 6 -100%
            if(it < 7) Constants.multiplier = it
            //изменяем отображение гвоздя
            changeBoostPower()
            //сбрасываем значение в бд
            viewModel.updateBoostLvl()

        }else{ //иначе нулим без применения
            viewModel.updateBoostLvl(0)
        }
    }

    /**
     * Runs on every return to the screen. Reloading the user and transactions feeds renderUserData
     * and renderTransactionData, while the referral credit and the dialog checks use the
     * UserAcc.user already in memory.
     */
    override fun onResume() {
        super.onResume()

        Log.e("deb", "FRAGMENT onResume")

        viewModel.getUser()
        viewModel.getTransactions()
        checkReferrals() //проверка если был переход по рефке
        checkAndShowDialog()//для показательных диалогов
    }

    /**
     * Handles the general state stream. NoInternet and Error both start a replacement screen and
     * then finish the hosting activity.
     */
    private fun renderData(appState: AppState) {
        when (appState) {
            //полученные значения счетчика
            is AppState.IncreaseCounter -> {
                currentScore = appState.currentValue
                setTitleCounter()
            }

            //обновление таймера
            is AppState.UpdateTime -> {
                binding.timer.text = appState.timer
            }
            
            //если реф код принят
            is AppState.SuccessSendRefCode -> {
                // Hiding the input after the code is accepted gives the same layout as
                // checkRefCode produces for a code entered earlier.
                CustomToast.createCustomToast(requireActivity(), getString(R.string.success_send_ref_code))
                hideRefCode()
            }


            //если нет сети запускаем активити отсутствия сети и выходим
            is AppState.NoInternet -> {
                startActivity(Intent(requireContext(), NoInternetActivity::class.java))
                requireActivity().finish()
            }

            is AppState.Error ->{
                //вывод ошибки
                appState.error.printStackTrace()

                //запуск активити ошибки
                //если оно еще не открыто
                if (!Constants.isErrorActivityOpen) {
                    // The flag is set before ServerErrorActivity starts, so further Error states
                    // do not start it again while the flag stays set.
                    Constants.isErrorActivityOpen = true
                    startActivity(Intent(requireContext(), ServerErrorActivity::class.java))
                    requireActivity().finish()
                }
            }
            else -> {}
        }
    }
    
    /**
     * Starts account initialisation when the referral code is not yet known, then returns
     * UserAcc.userRef.
     */
    private fun getUserRef():String{
        //если реф-код еще не инициализирован
        if(!UserAcc.isUserRefInit()) initUserAcc()
        return UserAcc.userRef
    }
    
    /**
     * Does nothing when no Google account is signed in, which leaves the referral code
     * uninitialised.
     */
    private fun initUserAcc() {
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        if (account != null) viewModel.initUserAcc(account)
    }

    private fun renderTransactionData(transactionsState: AppState.TransactionsState){
        when(transactionsState){
            is AppState.TransactionsState.SuccessAddTransactions -> {
                // The score is zeroed locally and remotely only after the ViewModel reports that
                // the withdrawal was added.
                nullUserScore()
                CustomToast.createCustomToast(requireActivity(), getString(R.string.transaction_created))
                viewModel.getTransactions()
            }

            is AppState.TransactionsState.SuccessAppellationTransactions -> {
                // Moves the appealed transaction to status 3 (appeal); the update result then
                // triggers a reload of transactions.
                viewModel.updateTransaction(transaction.transactionsId, 3)
                CustomToast.createCustomToast(requireActivity(), getString(R.string.success_appellation))
            }

            is AppState.TransactionsState.SuccessLoadTransactions -> {
                //транзакции загружены
                isTransactionsLoaded = true
                //проверяем существует или нет транзакция
                isTransactionsExist = transactionsState.isExist
                if (isTransactionsExist) {
                    // isExist being true promises a non-null transaction; the !! throws otherwise.
                    transaction = transactionsState.transaction!!
                    //если транзакция ожидает обработки или на апелляции, проверяем
                    //не истек ли срок, иначе просто показываем
                    if (transaction.status == 0 || transaction.status == 3) checkTransaction()
                    else showTransaction()
                } else {
                    binding.transactionMessage.text = getString(R.string.transaction_list_empty)
                }
            }

            is AppState.TransactionsState.SuccessUpdateTransactions -> {
                // Every status change ends here and reloads the transactions, so the row shows the
                // new status.
                viewModel.getTransactions()
            }
        }
    }

    /**
     * SuccessUpdateBoostLvl reloads the user, and that load runs refreshUserData and therefore
     * checkUserBoost.
     */
    private fun renderBoostData(boostState: AppState.BoostState){
        when(boostState){
            //таймер буста остановлен, ничего не делаем
            is AppState.BoostState.StopBoostTimer -> {
            }
            //если сброшен уровень буста
            is AppState.BoostState.SuccessUpdateBoostLvl -> viewModel.getUser()
        }
    }

    /**
     * Uses two exclusive paths. When the high-score timer check passes and the remote score
     * exceeds the config threshold, only the high-score dialog is considered, and only if its own
     * interval has elapsed. Otherwise the regular dialog is shown once offerTimer has elapsed
     * since the last show. Each path skips its dialog when the URL mentions neither offer wall and
     * the text is empty. Each path also records the show time before displaying the dialog, so the
     * next interval counts from now.
     */
    private fun checkAndShowDialog() {

        //проверка если время пришло показать доп диалог для пользователей с большим счетом
        if (timeCounter.checkScumDialogTimer(Config.getInstance(requireContext()).scumTimer)
            && (UserAcc.user.VALUE.toFloat()/Constants.commonMultiplier) > Config.getInstance(requireContext()).scumPoints.toFloat()/Constants.mathCoefficient) {
            //проверка когда последний раз показывали окно если больше нужно то показываем
            if(timeCounter.checkScumDialogInterval(Config.getInstance(requireContext()).scumShowTimer,getLastDialogShow())){
                // Lowercased only for the offer-wall match, which therefore ignores case;
                // StartDialog still receives the URL as configured.
                val url = Config.getInstance(requireContext()).scumDialogUrl.lowercase(Locale.getDefault())
                if (!url.contains("offertoro")
                    && !url.contains("bitlabs")
                    && Config.getInstance(requireContext()).scumDialogText.isEmpty()) return
                //сохраняем время показа окна для подсчета в будущем
                saveTimeDialogShow()
                //колбэки для кнопок диалога
                StartDialog.bitLabsCallback = bitlabsCallback
                // The callbacks are set on StartDialog itself rather than on the new instance, so
                // they are reassigned before every show.
                StartDialog.offerToroCallback = offerToroCallback
                StartDialog.browserCallback = browserCallback
                // The texts reach the dialog as arguments in this Bundle under the extra keys
                // listed below.
                StartDialog.newInstance(Bundle().apply {
                    putString("titleExtra", Config.getInstance(requireContext()).scumDialogLabel)
                    putString("descriptionExtra", Config.getInstance(requireContext()).scumDialogText)
                    putString("urlExtra", Config.getInstance(requireContext()).scumDialogUrl)
                    putString("okExtra", Config.getInstance(requireContext()).scumDialogOk)
                    putString("cancelExtra", Config.getInstance(requireContext()).scumDialogCancel)
            }).show(requireActivity().supportFragmentManager,"")
            }
        }
        //проверка если время пришло показать диалог
        else if (timeCounter.checkDialogInterval(Config.getInstance(requireContext()).offerTimer,getLastDialogShow())){
            // Same checks and steps as the high-score path, but with the regular dialog's Config
            // fields.
            val url = Config.getInstance(requireContext()).dialogUrl.lowercase(Locale.getDefault())
            if (!url.contains("offertoro")
                && !url.contains("bitlabs")
                && Config.getInstance(requireContext()).dialogText.isEmpty()) return
            saveTimeDialogShow()
            StartDialog.bitLabsCallback = bitlabsCallback
            StartDialog.offerToroCallback = offerToroCallback
            StartDialog.browserCallback = browserCallback
            StartDialog.newInstance(Bundle().apply {
                putString("titleExtra", Config.getInstance(requireContext()).dialogLabel)
                putString("descriptionExtra", Config.getInstance(requireContext()).dialogText)
                putString("urlExtra", Config.getInstance(requireContext()).dialogUrl)
                putString("okExtra", Config.getInstance(requireContext()).dialogOk)
                putString("cancelExtra", Config.getInstance(requireContext()).dialogCancel)
            }).show(requireActivity().supportFragmentManager,"")
        }
    }

    /**
     * Stores the current wall-clock time in the dialogTimer preferences; getLastDialogShow reads
     * it back for both dialog interval checks.
     */
    private fun saveTimeDialogShow() {
        val spDialog = requireActivity().getSharedPreferences("dialogTimer", Context.MODE_PRIVATE)
        val ed = spDialog.edit()

        ed.putLong("spDialogTimer", Date().time)
        ed.apply()
    }

    /**
     * Zeroes the simulator, the displayed score and the stored value. It is called after a
     * withdrawal is created and when a withdrawal is refused by the button checks.
     */
    private fun nullUserScore(){
        counterSimulator.valueNull()
        currentScore = 0f
        viewModel.updateValue(currentScore)
    }

    /**
     * A pending transaction (status 0) is shown while the whole-day count TimeCounter gives is
     * below 30; at 30 or more it becomes status 2 (refused). An appeal (status 3) uses a 60-day
     * limit and then becomes status 4 (ban). TimeUnit truncates, so 59.9 days counts as 59. After
     * an update, SuccessUpdateTransactions reloads and the new status is shown.
     */
    private fun checkTransaction() {
        //в зависимости от статуса через сколько можно отправить повторную транзакцию
        val targetDaySpace = if(transaction.status == 0) 30  //ожидание обработки
        else    60                      //апелляция
        //вызываем метод из класса TimeCounter который определит
        // сколько осталось мс от отправки транз
        val remain = timeCounter.getRemainderTransactionTimeMills(transaction)
        // переводим в дни
        val out = TimeUnit.DAYS.convert(remain, TimeUnit.MILLISECONDS)
        if (out < targetDaySpace) {
            showTransaction()
        }
        else{
            //если транзакция ожидала обработки, ставим отказ
            //иначе бан
            if(transaction.status == 0) viewModel.updateTransaction(transaction.transactionsId,2)
            else viewModel.updateTransaction(transaction.transactionsId,4)
        }
    }

    /**
     * Replaces the date text with an underlined appeal label and makes the whole transaction row
     * open AppellationDialog.
     */
    private fun showAppellation(){
        //возможность подать апелляцию
        val content = SpannableString(getString(R.string.appellation))
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding.transactionDate.text = content
        binding.transactionEntity.setOnClickListener {
            AppellationDialog(sendAppellationCallback).show(requireActivity().supportFragmentManager,"")
        }
    }

    /**
     * transaction.date must have at least 11 characters, because the first 11 are shown. The
     * amount is the stored integer divided by Constants.mathCoefficient. Status 2 also calls
     * showAppellation, and any status outside 0 to 4 leaves the status text and icon as they were.
     */
    private fun showTransaction(){
        binding.transactionMessage.visibility = View.GONE
        binding.transactionEntity.visibility = View.VISIBLE
        binding.transactionDate.text = transaction.date.substring(0,11)
        binding.valueTransaction.text = String.format(getString(R.string.satoshi),(transaction.value.toFloat()/Constants.mathCoefficient).toString())
        when(transaction.status){
            0 -> { //ожидание
                binding.statusDescription.text = getString(R.string.wait)
                binding.iconStatus.setImageResource(R.drawable.icon_time)
            }

            1 -> { //готово
                binding.statusDescription.text = getString(R.string.ready)
                binding.iconStatus.setImageResource(R.drawable.icon_ready)
            }
            2 -> { //отказ
                binding.statusDescription.text = getString(R.string.cancel)
                //при отказе даем возможность подать апелляцию
                showAppellation()
                binding.iconStatus.setImageResource(R.drawable.icon_wait)
            }
            3 -> { //апелляция
                binding.statusDescription.text = getString(R.string.appellation)
                binding.iconStatus.setImageResource(R.drawable.icon_time)
            }
            4 -> { //бан
                binding.statusDescription.text = getString(R.string.ban)
                binding.iconStatus.setImageResource(R.drawable.icon_ban)
            }
        }
    }

    /**
     * Counts at most 30 referrals. For example, with REFERALS 35 and REF_PAYED 28 the unpaid count
     * is 30 − 28 = 2, so 2 × refBonus is credited and updateRefPayed(35) is sent with the uncapped
     * count. With REF_PAYED 30 or more nothing happens.
     */
    private fun checkReferrals() {
        Log.e("ref", "checkReferrals")
        //учитываем не больше 30 рефералов

        val referalsGet = if(UserAcc.user.REFERALS <= 30) UserAcc.user.REFERALS else 30
        //количество еще не оплаченных рефералов
        val value = referalsGet - UserAcc.user.REF_PAYED
        if(value > 0){
            //количество рефбонусов в размере Constants.refbonus
            val refSum = value * Constants.refBonus
            //increase value
            counterSimulator.increaseValue(refSum)
            //вывод соответствующего сообщения
            CustomToast.createCustomToast(requireActivity(),
                String.format(getString(R.string.ref_bonus),ScoreFormatter.scoreFormat(refSum)))
            //обновление REFPAYED до REFERALS
            viewModel.updateRefPayed(UserAcc.user.REFERALS)
        }
    }

    /**
     * Copying the user with BITLABS set to 0 stops the next refreshUserData from crediting the
     * same reward again from the in-memory user.
     */
    private fun checkBitLabs() {
        //если пользователь прошел опрос
        if(UserAcc.user.BITLABS != 0) {
            val sum = UserAcc.user.BITLABS.toFloat()/Constants.mathCoefficient
            //increase value
            counterSimulator.increaseValue(sum)
            UserAcc.user = UserAcc.user.copy(BITLABS = 0)
            //вывод сообщения
            CustomToast.createCustomToast(requireActivity(),
                String.format(getString(R.string.additional_sum),ScoreFormatter.scoreFormat(sum)))
            //обнуление суммы
            viewModel.clearBitLabs()
        }
    }

    /**
     * Keeps whichever of the local and remote scores is larger after formatting both the same way,
     * and a tie takes the remote branch. For example, local 1.5 and remote 1.2 give currentScore
     * 1.5 and saveLocalScore(1.5).
     */
    private fun compareScores(){
        //приведение к одному формату
        val localScoreFormat = ScoreFormatter.floatFormat(counterSimulator.loadScore())
        // The remote VALUE is divided by Constants.commonMultiplier, not by mathCoefficient.
        val remoteScoreFormat = ScoreFormatter.floatFormat(UserAcc.user.VALUE.toFloat()/Constants.commonMultiplier)
        Log.e("deb", "compareScores localScore = $localScoreFormat  remoteScore = $remoteScoreFormat")
        if(localScoreFormat > remoteScoreFormat){
            //обновляем локалку
            currentScore = localScoreFormat
            viewModel.saveLocalScore(localScoreFormat)
        }else{
            //обновляем удаленку
            currentScore = remoteScoreFormat
            viewModel.saveRemoteScore(remoteScoreFormat)
        }
        setTitleCounter()
    }

    /**
     * Registers every click handler on the screen. The handlers read fields only when tapped, so
     * initBtn can run before the user data arrives.
     */
    private fun initBtn() {
        binding.apply {
            //показ рекламы за вознаграждение
            container2.setOnClickListener {
                // Passes the progress bar and the background view to the helper; the backgroundAd
                // click handler below hides both.
                AdsHelperRewardBlocks.initBanner(requireActivity(),progressBarAd, backgroundAd)
            }
            //показ Pollfish
            title1Con3.setOnClickListener {
                Pollfish.show()
            }
            img1Con3.setOnClickListener {
                Pollfish.show()
            }
            //OfferToro
            title2Con3.setOnClickListener {
                OffersInit.getInstance().showOfferWall(requireActivity())
            }
            img2Con3.setOnClickListener {
                OffersInit.getInstance().showOfferWall(requireActivity())
            }
            //показываем задания
            img2Con4.setOnClickListener {
                findNavController().navigate(R.id.tasksListFragment)
            }
            title2Con4.setOnClickListener {
                findNavController().navigate(R.id.tasksListFragment)
            }
            //нажатие старт пауз
            btnPlay.setOnClickListener {
                //если играем останавливаем если стоим запускаем
                if (isPlayingNow) {
                    // The service and the counter are started and stopped together. Both
                    // directions go through startService, each with its own action string.
                    stopService()
                    stopSimulation()
                } else {
                    startService()
                    startSimulation()
                }
                // The flag flips after the branch, so the branch acts on the state from before the
                // tap.
                isPlayingNow = !isPlayingNow
            }
            //если вводим код друга
            btnEnterRef.setOnClickListener {
                if (checkValidRefCode()) showAcceptDialog()
            }
            //копировать код реф
            btnCopy.setOnClickListener {
                copyTextToBuffer(getUserRef())
                CustomToast.createCustomToast(requireActivity(),getString(R.string.copy_ref_code))
            }
            //поделиться кодом
            btnShare.setOnClickListener {
                // The share text receives the user's referral code and the package name through
                // the format string.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, String.format(
                        getString(R.string.task_share_text),getUserRef(),"ps.ethcloudfaucet.app"))
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
            
            //при событии в едтекст
            userRefEt.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (checkValidRefCode()) {
                    // Closes the keyboard only for a valid code. Returning false for an invalid
                    // code leaves the editor action unconsumed.
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(userRefEt.windowToken, 0)
                    showAcceptDialog()
                    true
                } else false
            }
            
            //вывод баланса
            btnTakeOff.setOnClickListener {
                //если транзакции не загрузились то показать сообщение
                if (!isTransactionsLoaded) {
                    CustomToast.createCustomToast(requireActivity(), getString(R.string.load_transaction))
                    return@setOnClickListener
                }

                // The checks run in this order. A pending or appealed transaction blocks, and
                // isTransactionsExist is tested first so the lateinit field is read only once set.
                // A score below minSum blocks. If the registration-date check passes and the score
                // is at most 1.2 × minSum, the wallet dialog opens. Every other case zeroes the
                // score. For example, with minSum 5, a score of 5.5 opens the dialog if the date
                // check passes, while a score of 7 (above 6) is zeroed.
                if (isTransactionsExist && (transaction.status == 0 || transaction.status == 3)) {
                    //если уже идет транзакция
                    val msg = getString(R.string.transaction_in_progress)
                    CustomToast.createCustomToast(requireActivity(), msg)
                } else if (currentScore < minSum) {
                    //если счет меньше минимальной суммы вывода
                    val msg = String.format(getString(R.string.minimal_transaction_sum), minSum.toString())
                    CustomToast.createCustomToast(requireActivity(), msg)
                } else if (timeCounter.checkUserRegDate() && !(currentScore > minSum.times(1.2))) {
                    //если проверка даты регистрации пройдена и счет не больше 120% минимальной суммы
                    //тогда показывается окно с вводом адреса
                    UserWalletDialog(transactionCallback).show(requireActivity().supportFragmentManager,"")
                } else {
                    //иначе обнуляем счетчик
                    nullUserScore()
                    val msg = getString(R.string.cancel_transaction_desc) + "\n" +
                        getString(R.string.your_score_null)
                    CustomToast.createCustomToast(requireActivity(), msg)
                }
            }
            
            //инфо по рефералам
            btnInfoCon5.setOnClickListener {
                //значение бонуса за одного реферала
                TapTargetViewHelper.initTapTargetView(requireActivity(),
                    btnInfoCon5,getString(R.string.ref_info_title),
                    String.format(getString(R.string.ref_info_description),ScoreFormatter.scoreFormat(Constants.refBonus),ScoreFormatter.scoreFormat(Constants.refBonus)))
            }

            //инфо по транзакции
            btnHistoryInfo.setOnClickListener {
                // Ignored until the transactions load; after that the hint points at the
                // transaction row or at the empty-list message.
                if (!isTransactionsLoaded) return@setOnClickListener
                val target = if (isTransactionsExist) {
                    transactionEntity
                } else {
                    transactionMessage
                }
                val title:String
                val description:String
                if(isTransactionsExist){
                    // Status 0 and any unlisted status fall to the else branch and get the pending
                    // texts.
                    when(transaction.status){
                        1 -> {
                            title = getString(R.string.ready)
                            description = getString(R.string.ready_transaction_desc)
                        }
                        2 -> {
                            title = getString(R.string.cancel)
                            description = getString(R.string.cancel_transaction_desc)
                        }
                        3 -> {
                            title = getString(R.string.wait)
                            description = getString(R.string.wait_appellation_transaction_desc)
                        }
                        4 ->{
                            title = getString(R.string.ban)
                            description = getString(R.string.ban_transaction_desc)
                        }
                        else -> {
                            title = getString(R.string.wait)
                            description = getString(R.string.wait_transaction_desc)
                        }
                    }
                }
                //нет транзакций
                else{
                    title = getString(R.string.no_transaction)
                    description = getString(R.string.no_transaction_description)
                }
                
                TapTargetViewHelper.initTapTargetView(requireActivity(),target,title,description)
            }

            // Tapping the dim background hides it together with the ad progress bar.
            backgroundAd.setOnClickListener {
                backgroundAd.visibility = View.GONE
                progressBarAd.visibility = View.GONE
            }

        }
    }

    /**
     * Returns 0 when no show time has been saved yet.
     */
    private fun getLastDialogShow(): Long {
        return requireActivity().getSharedPreferences("dialogTimer", Context.MODE_PRIVATE).getLong("spDialogTimer",0)
    }

    private fun showAcceptDialog() {
        AcceptRefDialog(binding.userRefEt.text.toString(), sendRefCallback).show(requireActivity().supportFragmentManager,"")
    }

    /**
     * A valid code has exactly 8 characters and differs from the user's own code shown in
     * userRefId. An invalid code shows a toast and returns false.
     */
    private fun checkValidRefCode():Boolean{
        //код должен быть из 8 символов и не совпадать с собственным
        val code = binding.userRefEt.text.toString()
        if (code.length != 8 || code == binding.userRefId.text.toString()) {
            CustomToast.createCustomToast(requireActivity(), getString(R.string.invalid_ref_code))
            return false
        }else return true
    }

    private fun startSimulation() {
        viewModel.startCounter()
        binding.btnPlay.setImageResource(R.drawable.btn_pause)
        //запуск анимации шестеренок
        animProgress()
    }

    private fun stopSimulation() {
        // Stops the counter in the ViewModel; the icon change and clearAnimation calls below undo
        // what startSimulation set.
        viewModel.stopCounter()
        //остановка анимации шестеренок
        binding.btnPlay.setImageResource(R.drawable.btn_play)
        binding.pb1.clearAnimation()
        binding.pb2.clearAnimation()

    }

    /**
     * The service reads the action string; stopService likewise uses startService, with the stop
     * action.
     */
    private fun startService() {
        val intent = Intent(requireContext(), MyService::class.java)
        intent.action = "ACTION_START_FOREGROUND_SERVICE"
        requireActivity().startService(intent)
    }

    private fun stopService() {
        val intent = Intent(requireContext(), MyService::class.java)
        intent.action = "ACTION_STOP_FOREGROUND_SERVICE"
        requireActivity().startService(intent)
    }

    //изменение статуса буста если он изменился
    private fun changeBoostPower() {
        // Maps multipliers 1 to 6 onto 0% to 100% in 20% steps, each with its own image and arrow
        // rotation. Any other value leaves the gauge as it is.
        when (Constants.multiplier) {
            1 -> { //нет буста
                binding.imgCon2.setImageResource(R.drawable.img1_2)
                binding.titleCon2.text = String.format(getString(R.string.boost), 0, "%")
                binding.imgArrow.clearAnimation()
            }
            2 -> {
                binding.imgCon2.setImageResource(R.drawable.img2_2)
                binding.titleCon2.text = String.format(getString(R.string.boost), 20, "%")
                binding.imgArrow.startAnimation(rotate20)
            }
            3 -> {
                binding.imgCon2.setImageResource(R.drawable.img3_2)
                binding.titleCon2.text = String.format(getString(R.string.boost), 40, "%")
                binding.imgArrow.startAnimation(rotate40)
            }
            4 -> {
                binding.imgCon2.setImageResource(R.drawable.img4_2)
                binding.titleCon2.text = String.format(getString(R.string.boost), 60, "%")
                binding.imgArrow.startAnimation(rotate60)
            }
            5 -> {
                binding.imgCon2.setImageResource(R.drawable.img5_2)
                binding.titleCon2.text = String.format(getString(R.string.boost), 80, "%")
                binding.imgArrow.startAnimation(rotate80)
            }
            6 -> {
                binding.imgCon2.setImageResource(R.drawable.img6_2)
                binding.titleCon2.text = String.format(getString(R.string.boost), 100, "%")
                binding.imgArrow.startAnimation(rotate100)
            }
        }
    }


    /**
     * Persists the score each time the fragment pauses, which includes leaving the app.
     */
    override fun onPause() {
        super.onPause()
        //сохранение текущего значения счетчика
        viewModel.updateValue(currentScore)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, which is why the asynchronous SDK callbacks check vb.
        vb = null
    }

    private fun setUserRef() {
        binding.userRefId.text = getUserRef()
    }

    /**
     * INVISIBLE keeps the space of both views, and the guideline is moved to 80% of the layout.
     */
    private fun hideRefCode() {
        binding.userRefEt.visibility = View.INVISIBLE
        binding.btnEnterRef.visibility = View.INVISIBLE
        binding.guideline2.setGuidelinePercent(0.80f)
    }

    /**
     * Tied to viewLifecycleOwner, so the listener ends with the view. Each time the keyboard
     * closes it calls the activity's onWindowFocusChanged(true).
     */
    private fun setupKeyboardListener() {
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(), viewLifecycleOwner, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (!isOpen) {
                        requireActivity().onWindowFocusChanged(true)
                    }
                }
            })
    }

    private fun setTitleCounter() {
        val s = ScoreFormatter.scoreFormat(currentScore)
        // The formatted score goes to the activity's toolbar through MainActivity.toolbarTitle,
        // not to this fragment's layout.
        MainActivity.toolbarTitle.text = String.format(getString(R.string.satoshi_full), s)
    }

    private fun initAnimation() {
        rotateProgressAnimation1 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation_progress1)
        rotateProgressAnimation2 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation_progress2)

        rotate100 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation100)
        rotate80 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation80)
        rotate60 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation60)
        rotate40 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation40)
        rotate20 = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation20)
    }

    private fun animProgress() {
        binding.pb1.startAnimation(rotateProgressAnimation1)
        binding.pb2.startAnimation(rotateProgressAnimation2)
    }

    private fun copyTextToBuffer(text: String) {

        val clipboard: ClipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text as plain text with an empty label.
        val clip = ClipData.newPlainText("", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun checkRefCode() {
        // A non-empty ENTERED_CODE means a code was already entered, so the input is hidden.
        if (UserAcc.user.ENTERED_CODE.isNotEmpty()) hideRefCode()
    }

    private fun checkLocale(){
        // Uses the system locale rather than the app's configuration, and only for English shifts
        // imgCon6 by a marginStart of -20 pixels.
        val currentLanguage = Resources.getSystem().configuration.locale.language
        if (currentLanguage == "en") {
            Log.e("loc", "currentLanguage == $currentLanguage" )
            val params = binding.imgCon6.layoutParams as ConstraintLayout.LayoutParams
            params.apply {
                marginStart = -20
            }
            binding.imgCon6.layoutParams = params
        }
    }

    /**
     * Initialises Pollfish, OfferToro and BitLabs, then the banner inside adContainer.
     */
    private fun initAllAds(){
        initPollfish()
        initOfferToro()
        initBitLabs()
        AdsHelperBanner.initBanner(requireActivity(), binding.adContainer)
    }
    
    /**
     * The BitLabs entry stays hidden until hasSurveys reports true; with no surveys the progress
     * bar is made visible and the entry hidden. The vb check covers a reply that arrives after the
     * view is destroyed, and errors are only printed.
     */
    private fun initBitLabs(){
        BitLabsSDK.init(requireContext(),Config.getInstance(requireContext()).bitlabsKey, UserAcc.account.id!!)
        
        // Check if there are surveys
        BitLabsSDK.hasSurveys(
            { hasSurveys ->
                // показываем BitLabs только если есть доступные опросы
                if (vb!=null) {
                    if (hasSurveys) {
                        binding.bitlabsPb.visibility = View.GONE
                        binding.img1Con4.visibility = View.VISIBLE
                        binding.title1Con4.visibility = View.VISIBLE
                    } else {
                        binding.bitlabsPb.visibility = View.VISIBLE
                        binding.img1Con4.visibility = View.GONE
                        binding.title1Con4.visibility = View.GONE
                    }
                }
            },
            { error ->
                error.printStackTrace()
            }
        )

        binding.img1Con4.setOnClickListener {
            BitLabsSDK.show(requireContext())
        }
        binding.title1Con4.setOnClickListener{
            BitLabsSDK.show(requireContext())
        }
        
    }

    /**
     * Configures the offer wall from the account id and two Config values, creates it for the
     * activity and then attaches the listener.
     */
    private fun initOfferToro(){
        yourOwUserID = UserAcc.account.id!!
        yourOwSecretKey = Config.getInstance(requireContext()).adMobBanner
        yourOwAppID = Config.getInstance(requireContext()).adMobFullScreenBlock
        val otOfferWallSettings = OTOfferWallSettings.getInstance()
        otOfferWallSettings.configInit(yourOwAppID, yourOwSecretKey, yourOwUserID)
        OffersInit.getInstance().create(requireActivity())
        setOfferToroListener()
    }

    /**
     * On init success the OfferToro entry replaces its progress bar, and on init failure the
     * progress bar stays. Credited amounts are divided by Constants.mathCoefficient and added to
     * the counter.
     */
    private fun setOfferToroListener(){
        OffersInit.getInstance().setOfferWallListener(object : OfferWallListener {
            override fun onOTOfferWallInitSuccess() {
                //Offer wall SDK initialized successfully
                if (vb!=null) {
                    binding.offertoroPb.visibility = View.GONE
                    binding.img2Con3.visibility = View.VISIBLE
                    binding.title2Con3.visibility = View.VISIBLE
                }
                OffersInit.getInstance().oTOfferWallCredits
            }

            override fun onOTOfferWallInitFail(error: String) {
                //Offer wall SDK is failed to initialize or initialized with error.
            }

            override fun onOTOfferWallOpened() {
                //Offer wall is opened/being served.
            }

            override fun onOTOfferWallCredited(credits: Double, totalOfferCredits: Double) {
                //Offer wall credits a/c with some credits.
                counterSimulator.increaseValue(credits.toFloat()/Constants.mathCoefficient)
            }

            override fun onOTOfferWallClosed() {
                //Offer wall is closed/close button clicked.
            }
        })
    }
    
    /**
     * Passes this fragment as all three survey listeners, with reward and offer-wall mode switched
     * on.
     */
    private fun initPollfish(){
    //initialize PollFish Api
        val params = Params.Builder(Config.getInstance(requireContext()).pollfishId)
            .releaseMode(true)
            .pollfishSurveyCompletedListener(this)
            .pollfishSurveyNotAvailableListener(this)
            .pollfishSurveyReceivedListener(this)
            .indicatorPosition(Position.MIDDLE_RIGHT)
            .offerwallMode(true)
            .rewardMode(true)
            .build()
        
        Pollfish.initWith(requireActivity(), params)
    
    }
    //колбэки опросов Pollfish
    override fun onPollfishSurveyCompleted(surveyInfo: SurveyInfo) {
        // Credits the fixed amount from Config rather than surveyInfo's reward, and only when
        // rewardValue is non-null; the toast is shown either way.
        val sum = Config.getInstance(context).pollFish.toFloat()/Constants.mathCoefficient
        CustomToast.createCustomToast(requireActivity(),String.format(getString(R.string.pool_fish_bonus), ScoreFormatter.scoreFormat(sum)))
        surveyInfo.rewardValue?.let {
            counterSimulator.increaseValue(sum)
        }
    }

    override fun onPollfishSurveyNotAvailable() {
        Log.e("pollfish","onPollfishSurveyNotAvailable")
    }

    /**
     * Shows the Pollfish entry when a survey arrives. onPollfishSurveyNotAvailable only logs, so
     * in that case the progress bar stays.
     */
    override fun onPollfishSurveyReceived(surveyInfo: SurveyInfo?) {
        if (vb!=null) {
            binding.pollfishPb.visibility = View.GONE
            binding.img1Con3.visibility = View.VISIBLE
            binding.title1Con3.visibility = View.VISIBLE
        }
    }

}
