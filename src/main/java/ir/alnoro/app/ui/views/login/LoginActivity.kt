/*
 * Drives the login screen: onCreate binds the views, checks the Android keystore for a stored
 * fingerprint key, wires click and touch handlers, starts the captcha request and subscribes to
 * the FundViewModel's LiveData streams. Network requests go through the view model, and each load
 * function first asks the AppContextHolder whether the device is online. Results come back through
 * observers tied to this activity's lifecycle. Messages collect in messageQueue, which backs the
 * snack RecyclerView through addSnackMessage. The coroutine Job, the countdown timer and the soft
 * keyboard are released in onDestroy.
 */
package ir.alnoro.app.ui.views.login

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.adapter.MessageAdapter
import app.callbacks2.CallbackAdapter
import app.callbacks4.DispatchLambda
import app.callbacks4.FundDividendHandler
import app.callbacks4.ResultHandler
import app.callbacks4.ViewUpdateContinuation
import app.dashboard.GestureTouchListener
import app.handlers.CallCaptchaServiceCoroutine
import app.handlers.CustomerRequestsResultHandler
import app.handlers.LoginClickListener
import app.handlers.LoginResultHandler
import app.handlers.OnlinePaymentsResultHandler
import app.maps.CallbackDispatcher
import app.ui.clicks.ClickListener
import app.ui.clicks.SubmitClickListener
import app.ui.clicks.ClickHandler as ImageClickListener
import app.ui.helpers.MiscHelpers
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ClickHandler
import app.util.AppContextHolder
import formatting.DateFormatUtil
import app.viewmodel.FundViewModel
import ir.alnoro.app.R
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivityObserver
import ir.alnoro.app.ui.customViews.NormalSansEditText
import ir.alnoro.app.ui.customViews.SansButton
import java.security.KeyStore
import java.security.PrivateKey
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LoginActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Job that parents coroutines launched with this activity as CoroutineScope; it is cancelled
     * in onDestroy, so anything still running in that scope stops with the screen.
     */
    val scope = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    /**
     * Kept as a field so onDestroy can cancel it; it stays null until something assigns a timer.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null

    lateinit var edtUsername: NormalSansEditText
    lateinit var edtPassword: EditText
    lateinit var edtCaptcha: NormalSansEditText
    @JvmField
    var captcha: CaptchaModel? = null
    lateinit var tvCounter: TextView
    lateinit var btnLogin: SansButton
    lateinit var llLoading: LinearLayout
    lateinit var tvForgetPass: TextView
    lateinit var tvRegister: Button
    lateinit var rvSnack: RecyclerView
    lateinit var imgEye: ImageView
    lateinit var imgFingerprint: ImageView
    lateinit var imgLock: ImageView
    lateinit var imgCaptcha: ImageView
    lateinit var tvVersion: TextView

    lateinit var snackAdapter: MessageAdapter
    /**
     * Backing list for snackAdapter; it must change only together with a notify call on the
     * adapter, as addSnackMessage does, or the RecyclerView falls out of step with it.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var authenticateButton: ImageView
    lateinit var wSViewModel: FundViewModel

    lateinit var networkHelper: AppContextHolder
    /**
     * Set by getFingerprintKey: true when the keystore holds the "fingerprint" alias, false when
     * it does not, and left as it was if the keystore cannot be loaded.
     */
    @JvmField
    var isFingerprintRegistered: Boolean = false

    val sortOrder = "desc"
    val sortField = "date"
    /**
     * These date bounds are computed once, when the activity is constructed, so every request from
     * this instance uses the same range even if the screen stays open for a long time. The end is
     * the current time passed through MiscHelpers.addToDate with DAY_OF_YEAR and 7.
     */
    val endDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7))
    /**
     * The chart range ends at construction time, not at the later endDate used by the other
     * requests.
     */
    val chartEndDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Calendar.getInstance().time)
    /**
     * Goes back three years, forward one month, then snaps to the 1st: if today is the 15th of
     * month M, the start is the 1st of month M+1 three years earlier, with the current time of day
     * kept.
     */
    val startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Calendar.getInstance().also { cal ->
        cal.add(Calendar.YEAR, -3)
        cal.add(Calendar.MONTH, 1)
        cal.set(Calendar.DATE, 1)
    }.time)

    lateinit var keyStore: KeyStore
    @JvmField var lastUsername: String? = null

    /**
     * Runs on lifecycleScope rather than on this class's own Job, so the lifecycle cancels it when
     * the activity is destroyed.
     */
    fun launchInitialLoad() {
        lifecycleScope.launch { CallCaptchaServiceCoroutine(this@LoginActivity).invokeSuspend() }
    }

    fun loadTransactions() {
        // Each load function returns without a request when offline, so no observer update follows
        // and the caller gets no error.
        if (!isNetworkAvailable()) return
        // Asks for 10 entries; the empty string and the two "-1" values are passed through
        // unchanged as filter arguments.
        wSViewModel.getCustomerRequests(10, startDate, endDate, sortOrder, sortField, "", "-1", "-1")
    }

    fun loadRecentEntries() {
        if (isNetworkAvailable())
            // Same range and sort as loadTransactions, but with a page size of 15 and no "-1"
            // filters.
            wSViewModel.getFlatFundDividend(startDate, endDate, sortOrder, 15, sortField, "")
    }

    fun loadChart() {
        if (!isNetworkAvailable()) return
        wSViewModel.getHistoricalPositions(startDate, chartEndDate, "all")
    }

    fun loadMessages() {
        if (!isNetworkAvailable()) return
        wSViewModel.getOnlinePayments(10, startDate, endDate, sortOrder, sortField, "", "-1")
    }

    fun isNetworkAvailable() = networkHelper.isOnline()

    @SuppressLint("RtlHardcoded")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_login_activity)
        // The application context is stored before the singleton is created; the singleton is
        // created only when absent and is reused afterwards, and networkHelper must be set before
        // any load function runs.
        AppContextHolder.appContext = AppGlobals.appContext.applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        networkHelper = AppContextHolder.instance!!

        val inputCaptcha = findViewById<EditText>(2131362055)
        val frLogin = findViewById<FrameLayout>(R.id.frLogin)
        val frForgetPass = findViewById<FrameLayout>(R.id.frForgetPass)
        val hahaha = findViewById<LinearLayout>(R.id.llSignUpForget)
        tvCounter = findViewById(R.id.tvCounter)
        val llEdits = findViewById<LinearLayout>(R.id.llEdits)
        rvSnack = findViewById(R.id.rvSnack)
        val frAds = findViewById<FrameLayout>(R.id.frAds)
        imgFingerprint = findViewById(R.id.edpFingerprint)
        imgEye = findViewById(R.id.imgEye)
        imgLock = findViewById(R.id.imgLock)
        llLoading = findViewById(R.id.llLoading)
        btnLogin = findViewById(R.id.btnLogin)
        edtCaptcha = findViewById(R.id.edtCaptcha)
        imgCaptcha = findViewById(R.id.imgCaptcha)
        edtPassword = findViewById(R.id.edtPass)
        edtUsername = findViewById(R.id.edtUsername)
        tvRegister = findViewById(R.id.tvRegister)
        tvForgetPass = findViewById(R.id.tvForgetPass)
        tvVersion = findViewById(R.id.tvVersion)

        val versionName = packageManager.getPackageInfo(this.packageName, 0).versionName
        tvVersion.text = "نسخه $versionName"

        authenticateButton = findViewById(R.id.btnAuthenticate)
        // The authenticate button is hidden only when all three hold: the lock screen is secured,
        // USE_BIOMETRIC is granted and the device lacks the fingerprint feature; in every other
        // case it keeps the visibility from the layout.
        if ((getSystemService(KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.USE_BIOMETRIC") == PackageManager.PERMISSION_GRANTED) {
                if (!packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                    if (!packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                        authenticateButton.visibility = View.GONE
                    }
                }
            }
        }

        // The returned key is not kept here; the call matters because it sets
        // isFingerprintRegistered before the authenticate button's handler can run.
        getFingerprintKey()

        // LoginClickListener gets the activity and a numeric code; code 1 goes to the authenticate
        // button and code 0 to tvCounter, so one class serves both views.
        authenticateButton.setOnClickListener(LoginClickListener(this, 1))

        wSViewModel = ViewModelProvider(this).get(FundViewModel::class.java)

        messageQueue = ArrayList()
        rvSnack.visibility = View.VISIBLE
        snackAdapter = MessageAdapter(messageQueue, CallbackAdapter(7, this))
        val mlayoutManager = LinearLayoutManager(this)
        rvSnack.adapter = snackAdapter
        rvSnack.layoutManager = mlayoutManager
        // Item animations are switched off for the message list.
        rvSnack.itemAnimator = null

        tvCounter.setOnClickListener(LoginClickListener(this, 0))
        tvRegister.setOnClickListener(ClickHandler(20, this))
        btnLogin.setOnClickListener(SubmitClickListener(16, this))
        tvForgetPass.setOnClickListener(SubmitClickListener(0, this))
        findViewById<LinearLayout>(2131362270).setOnClickListener(ClickListener(19, this))
        findViewById<ImageView>(R.id.imgEdpTxt).setOnClickListener(ImageClickListener(19, this))
        imgEye.setOnClickListener(ClickDispatcher(20, this))
        imgLock.setOnClickListener(ActionClickListener(14, this))
        edtPassword.setOnTouchListener(GestureTouchListener(1, this))

        // Captcha loading starts before the observers below are registered; LiveData hands its
        // latest value to an observer once it becomes active, so an early result is still
        // delivered.
        launchInitialLoad()

        try {
            // When the launching intent carries no "message" extra, the !! throws, the catch
            // prints the trace and nothing is queued.
            val stringExtra = intent.getStringExtra("message")!!
            val map = HashMap<String, String>()
            map["message"] = stringExtra
            map["type"] = "message"
            addSnackMessage(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every observer uses this activity as lifecycle owner, so callbacks arrive only while it
        // is at least started and are removed on destroy. LoginResultHandler gets code 0 here and
        // code 1 for the biometric stream below.
        wSViewModel.loginLiveData.observe(this, Observer(LoginResultHandler(this, 0)))
        // A failed request shows its message and ends the loading, as a failed biometric login does.
        wSViewModel.loginErrorLiveData.observe(this, HomeActivityObserver(DispatchLambda(12, this)))
        // captchaLiveData may be null, in which case no captcha observer is attached.
        wSViewModel.captchaLiveData?.observe(this, Observer(ViewUpdateContinuation(15, this)))
        wSViewModel.customerRequestsLiveData.observe(this, Observer(CustomerRequestsResultHandler()))
        wSViewModel.onlinePaymentsLiveData.observe(this, HomeActivityObserver(OnlinePaymentsResultHandler(2)))
        wSViewModel.flatFundDividendLiveData.observe(this, Observer(FundDividendHandler(1)))
        wSViewModel.historicalPositionsLiveData.observe(this, HomeActivityObserver(CallbackDispatcher(12, this)))
        wSViewModel.requestChallengeLiveData.observe(this, Observer(ResultHandler(7, this)))
        wSViewModel.biometricLoginLiveData.observe(this, Observer(LoginResultHandler(this, 1)))
        wSViewModel.biometricLoginErrorLiveData.observe(this, Observer(DispatchLambda(12, this)))
    }

    // Decrypts the stored AES key with the RSA private key kept under the "fingerprint" alias.
    fun getFingerprintKey(): SecretKeySpec? {
        val isPositiveColor = AppGlobals.positiveColor

        try {
            // Loads the platform keystore with no password stream. With no "fingerprint" alias the
            // method clears isFingerprintRegistered and returns null; an exception while opening
            // the keystore also yields null.
            keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            if (keyStore.containsAlias("fingerprint")) {
                isFingerprintRegistered = true

                var encryptedData: ByteArray? = null
                val cipher: Cipher
                try {
                    val context = AppGlobals.appContext
                    // The encrypted key is read as Base64 from the "fingerprint_data" entry of the
                    // app's private preferences; if decoding or obtaining the cipher fails, the
                    // method returns null at once.
                    encryptedData = Base64.decode(context.getSharedPreferences(context.resources.getString(R.string.key_shared_preferences), Context.MODE_PRIVATE).getString("fingerprint_data", "").toString(), Base64.DEFAULT)
                    cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }

                // If reading the key entry fails, privateKey stays null and cipher.init below
                // throws, so the method still ends with null.
                var privateKey: PrivateKey? = null
                try {
                    val privateKeyEntry = keyStore.getEntry("fingerprint", null) as KeyStore.PrivateKeyEntry
                    privateKey = privateKeyEntry.privateKey
                    val publicKey = privateKeyEntry.certificate.publicKey
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return try {
                    cipher.init(Cipher.DECRYPT_MODE, privateKey)
                    val decryptedData = cipher.doFinal(encryptedData)
                    decryptedData.size.toString()
                    // The whole decrypted byte array becomes the AES key, so its length sets the
                    // key size: 32 bytes give a 256-bit key.
                    SecretKeySpec(decryptedData, 0, decryptedData.size, "AES")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            this.isFingerprintRegistered = false

            return null
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            return null
        }
    }

    /**
     * Both branches append at the tail: an empty list has size 0, so index 0 is its end. With two
     * messages queued, the new one goes to index 2 and the adapter is told about position 2.
     */
    fun addSnackMessage(stringObjectHashMap: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, stringObjectHashMap)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, stringObjectHashMap)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * The login button is disabled while the loading panel shows, so its click handler cannot fire
     * again until showLoading(false).
     */
    fun showLoading(show: Boolean) {
        if (show) {
            llLoading.visibility = View.VISIBLE
            btnLogin.isEnabled = false
        } else {
            llLoading.visibility = View.GONE
            btnLogin.isEnabled = true
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val initFlag = 0
    }

    override fun onDestroy() {
        // The timer is cancelled first so its ticks stop touching views of the destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
        try {
            scope.cancel()
        } catch (e: Exception) {
        }
        // coroutineContext holds the same Job as scope, so this cancels it a second time.
        coroutineContext.cancel()
        // The keyboard is hidden through the focused view's window token; when nothing has focus
        // there is no token and the step is skipped.
        val inputMethodManager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view = this.currentFocus
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
