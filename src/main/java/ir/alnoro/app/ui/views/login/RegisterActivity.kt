/*
 * Registration screen that binds the views of activity_register, attaches click handlers and
 * FundViewModel LiveData observers, and shows queued messages in a RecyclerView. onCreate has to
 * fill the lateinit fields, set up AppContextHolder and build the message adapter before fetchData
 * asks for a captcha. Each handler is given the activity itself, so it can reach the public fields
 * and helpers such as setLoading, enqueueMessage, hideKeyboard and isNetworkAvailable. The
 * activity is its own coroutine scope: a Job joined with the main dispatcher and cancelled in
 * onDestroy. Captcha loading runs in lifecycleScope instead.
 */
package ir.alnoro.app.ui.views.login

import formatting.DateFormatUtil as DateFormatter
import app.adapter.ClickDispatcher
import app.adapter.MessageAdapter
import app.callbacks2.CallbackAdapter
import app.callbacks4.FundDividendHandler
import app.callbacks4.ViewUpdateContinuation
import app.directdebit.UiResultHandler
import app.ui.clicks.ClickHandler as ClicksClickHandler
import app.ui.clicks.ClickListener
import app.ui.clicks.SubmitClickListener
import app.ui.helpers.MiscHelpers
import app.handlers.CaptchaServiceAction
import app.handlers.RegisterClickListener
import app.handlers.RegisterCustomerRequestsHandler
import app.handlers.RegisterOnlinePaymentsHandler
import app.handlers.RegisterResultHandler
import app.handlers.RegisterSuccessHandler
import app.ui.listeners.ClickHandler
import ir.alnoro.app.ui.views.home.HomeActivityObserver
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import ir.alnoro.app.R
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.customViews.NormalSansEditText
import ir.alnoro.app.ui.customViews.SansButton
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class RegisterActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Parent Job of coroutineContext; coroutines launched on the activity as a CoroutineScope
     * become its children and stop when it is cancelled.
     */
    val scope = Job()
    val sortOrder = "desc"
    val sortKey = "date"
    /**
     * Computed once, when the activity is constructed, by passing the current time,
     * Calendar.DAY_OF_YEAR and 7 to MiscHelpers.addToDate and formatting the result with the
     * shared timestamp pattern.
     */
    val end =
        DateFormatter.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7))
    /**
     * The current instant formatted with the same pattern; copying the time into a second Calendar
     * leaves the instant unchanged.
     */
    val endChart: String = run {
        val time = Calendar.getInstance().time
        val calendar = Calendar.getInstance()
        calendar.time = time
        DateFormatter.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", calendar.time)
    }
    // First day of the following month, three years back
    val start: String = run {
        val time = Calendar.getInstance().time
        val calendar = Calendar.getInstance()
        calendar.time = time
        // Example: starting on 15 May 2024, subtracting three years gives 15 May 2021, adding a
        // month gives 15 June 2021, and setting the day gives 1 June 2021.
        calendar.add(Calendar.YEAR, -3)
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        DateFormatter.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", calendar.time)
    }
    /**
     * Exposed as a plain Java field with no accessors, starting at 1.
     */
    @JvmField
    var step = 1;

    /**
     * Backing list shared with snackAdapter; any change to it must be followed by a notify call on
     * the adapter.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var snackAdapter: MessageAdapter
    lateinit var rvSnack: RecyclerView
    lateinit var llBackground: LinearLayout
    var imgLogo: ImageView? = null
    lateinit var imgCaptcha: ImageView
    /**
     * Starts null and nothing in this class assigns it.
     */
    var captchaModel: CaptchaModel? = null
    lateinit var etUsername: NormalSansEditText
    lateinit var etPassword: NormalSansEditText
    lateinit var edtCaptcha: EditText
    lateinit var llLoading: LinearLayout
    lateinit var btnLogin: SansButton
    lateinit var tvRegister: SansButton
    lateinit var networkHelper: AppContextHolder
    lateinit var wSViewModel: FundViewModel

    /**
     * Builders launched on the activity run on the main thread under the scope Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    companion object{
        /**
         * Passed to RegisterClickListener for tvReal, while btnLogin passes 1 to the same class.
         */
        const val NONE = 0
    }
    lateinit var inputField: EditText
    lateinit var llRoot: LinearLayout
    lateinit var tvReal: TextView
    lateinit var tvLegal: TextView
    lateinit var tvTerms: TextView
    lateinit var tvHelp: TextView
    lateinit var tvVersion:TextView
    lateinit var llHeader: LinearLayout
    lateinit var imgSignUp: ShapeableImageView
    lateinit var imgRefresh: ImageView
    // The two registration tabs: real person (user fields) and legal person (id fields).
    lateinit var txtUser: TextView
    lateinit var llUser: LinearLayout
    lateinit var txtId: TextView
    lateinit var llId: LinearLayout


    /**
     * Uses lifecycleScope, not the activity's own scope, so the request is tied to the lifecycle;
     * CaptchaServiceAction is invoked as a function.
     */
    fun fetchData() {
        lifecycleScope.launch { CaptchaServiceAction(this@RegisterActivity)() }
    }

    /**
     * networkHelper is set in onCreate, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun isNetworkAvailable(): Boolean {
        return networkHelper.isOnline()
    }

    /**
     * Both branches append at the end, because on an empty list index 0 equals size; for example,
     * with two queued items the message goes to index 2 and notifyItemInserted(2) is sent.
     */
    fun enqueueMessage(message: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, message)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to pass.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val focusedView = currentFocus
        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
    }

    /**
     * Disabling btnLogin while the overlay shows stops the button from being tapped again during a
     * request.
     */
    fun setLoading(bool: Boolean) {
        if (bool) {
            llLoading.visibility = View.VISIBLE
            btnLogin.isEnabled = false
        } else {
            llLoading.visibility = View.GONE
            btnLogin.isEnabled = true
        }
    }

    @SuppressLint("ClickableViewAccessibility", "RtlHardcoded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // AppGlobals.context must already be set; only its application context is kept in the
        // holder.
        val context: Context = AppGlobals.context
        AppContextHolder.context = context.applicationContext
        // The holder instance is created once and reused by later activities.
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        this.networkHelper = AppContextHolder.instance!!

        // Scoped to this activity's ViewModelStore, so the same FundViewModel survives
        // configuration changes.
        wSViewModel =
            ViewModelProvider(
                this.viewModelStore,
                this.defaultViewModelProviderFactory,
                this.defaultViewModelCreationExtras
            )[FundViewModel::class.java]


        // Must exist before MessageAdapter is built below, because the adapter takes this list.
        messageQueue = ArrayList()
        tvReal = findViewById(R.id.tvReal)
        tvLegal = findViewById(R.id.tvLegal)
        tvTerms = findViewById(R.id.tvTerms)
        llRoot = findViewById(R.id.llRoot)
        tvHelp = findViewById(R.id.tvHelp)
        llHeader = findViewById(R.id.llHeader)
        inputField = findViewById(R.id.input_email)
        val fHeader: FrameLayout? = findViewById(R.id.frameLayout5)
        llRoot = findViewById(R.id.llRoot)
        val layRoot: LinearLayout? = findViewById(R.id.llOuterLogin)
        rvSnack = findViewById(R.id.rv_snack)
        llBackground = findViewById(R.id.main_layout)
        val flBtnLogoInvisible: FrameLayout? = findViewById(R.id.logo_reg_larin_test2)
        imgLogo = findViewById(R.id.logo_login)
        imgSignUp = findViewById(R.id.signUp)
        imgRefresh = findViewById(R.id.refresh)
        imgCaptcha = findViewById(R.id.imgCaptcha)
        txtUser = findViewById(R.id.txtUser)
        llUser = findViewById(R.id.llUser)
        txtId = findViewById(R.id.txtId)
        llId = findViewById(R.id.llId)
        etPassword = findViewById(R.id.et_password)
        edtCaptcha = findViewById(R.id.tv_captcha)
        etUsername = findViewById(R.id.et_identifier)
        llLoading = findViewById(R.id.llLoading)
        btnLogin = findViewById(R.id.btn_login)
        tvRegister = findViewById(R.id.tvSignup)
        tvVersion = findViewById(R.id.version_text)
        // The version label shown at the bottom is the installed package's versionName after a
        // fixed prefix.
        val versionName: String =
            packageManager.getPackageInfo(this.packageName, 0).versionName.toString()
        tvVersion.text = "نسخه $versionName"
        // The integer passed with the activity is read by each handler class; the same 21 goes to
        // both ClickHandler and ClickDispatcher.
        tvReal.setOnClickListener(
            RegisterClickListener(
                this,
                NONE
            )
        )
        tvLegal.setOnClickListener(ClickHandler(21, this))
        rvSnack.visibility = View.VISIBLE
        snackAdapter = MessageAdapter(
            messageQueue, CallbackAdapter(
                8, this
            )
        )
        rvSnack.adapter = snackAdapter
        rvSnack.layoutManager = LinearLayoutManager(this)
        // Without an item animator, inserted messages appear immediately with no animation.
        rvSnack.itemAnimator = null
        tvRegister.setOnClickListener(SubmitClickListener(17, this))
        btnLogin.setOnClickListener(
            RegisterClickListener(
                this,
                1
            )
        )
        // A tap on the background hides the keyboard; the refresh icon loads a new captcha.
        llBackground.setOnClickListener(ClickListener(20, this))
        imgRefresh.setOnClickListener(ClicksClickHandler(20, this))
        imgSignUp.setOnClickListener(
            ClickDispatcher(21, this)
        )
        // Observers are attached after this call. LiveData only delivers to observers that are at
        // least started, and it keeps the latest value, so a captcha result arriving early is not
        // lost.
        fetchData()
        wSViewModel.registerLiveData.observe(this, HomeActivityObserver(RegisterSuccessHandler(this)))
        wSViewModel.registerErrorLiveData.observe(this, RegisterResultHandler(this, 1))
        wSViewModel.loginLiveData.observe(this, HomeActivityObserver(ViewUpdateContinuation(16, this)))
        // captchaLiveData is nullable; if it is null, no captcha observer is attached.
        wSViewModel.captchaLiveData?.observe(this, HomeActivityObserver(UiResultHandler(11, this)))
        wSViewModel.customerRequestsLiveData.observe(this, RegisterCustomerRequestsHandler())
        wSViewModel.onlinePaymentsLiveData.observe(this, RegisterOnlinePaymentsHandler())
        wSViewModel.flatFundDividendLiveData.observe(this, HomeActivityObserver(FundDividendHandler(1)))
        // The same RegisterResultHandler class serves registration errors with 1 and historical
        // positions with 0.
        wSViewModel.historicalPositionsLiveData.observe(this, RegisterResultHandler(this, 0))


    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions thrown while cancelling the Job are caught and ignored, so destruction
        // continues.
        try {
            scope.cancel()
        }catch (e:Exception){

        }

        // This cancels the Job held in coroutineContext, which is the same scope Job.
        coroutineContext.cancel()
        // Runs after the window is being torn down; if nothing has focus, hideKeyboard does
        // nothing.
        hideKeyboard()
    }
}
