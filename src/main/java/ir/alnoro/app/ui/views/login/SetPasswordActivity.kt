/*
 * Runs a screen with a password field, a repeat field and a resend-code countdown, and calls
 * requestRegisterOtp for the national id from the launching intent 500 ms after creation. onCreate
 * binds every view, attaches click, touch and text-change handlers, obtains FundViewModel and
 * subscribes ObserverWrapper instances to its LiveData streams, so results come back through those
 * callbacks rather than as return values. validatePassword repaints five rule labels, showLoading
 * swaps the loading panel for the content, and enqueueMessage appends rows to the message list.
 * The activity is a CoroutineScope on the main dispatcher tied to job, and onDestroy cancels both
 * that job and the countdown.
 */
package ir.alnoro.app.ui.views.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.adapter.MessageAdapter
import app.callbacks3.MessageRunnable
import app.callbacks4.ActionCallback
import app.callbacks4.ClickHandler
import app.callbacks4.FundDividendHandler
import app.callbacks4.ResultCallback as StatusCallback
import app.callbacks4.ResultHandler
import app.di.NotificationPayload
import app.directdebit.ResendCodeTimer
import app.directdebit.SubmitResultCallback
import formatting.DateFormatUtil
import app.handlers.ActivityClickListener
import app.handlers.CustomerRequestsResultHandler
import app.handlers.LoginPasswordVisibilityListener
import app.handlers.OnlinePaymentsResultHandler
import app.handlers.PasswordWarningWatcher
import app.handlers.RepeatPasswordVisibilityListener
import app.handlers.SetPasswordClickListener
import app.maps.CallbackDispatcher
import app.settings.PasswordMatchWatcher
import app.ui.clicks.ClickListener
import app.ui.helpers.MiscHelpers
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ClickHandler as ButtonClickListener
import app.ui.listeners.OnClickDispatcher
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.customViews.SansButton
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * The lateinit views and helpers exist only after onCreate has run; calling validatePassword,
 * showLoading, enqueueMessage or isNetworkAvailable earlier throws
 * UninitializedPropertyAccessException.
 */
class SetPasswordActivity : AppCompatActivity(), CoroutineScope {
    @JvmField
    var imgClose: ImageView? = null
    @JvmField
    var imgVisibility: ImageView? = null
    @JvmField
    var imgClear: ImageView? = null
    @JvmField
    var imgRefresh: ImageView? = null
    var layoutLoading: LinearLayout? = null
    var layoutContent: LinearLayout? = null
    @JvmField
    var nationalId: String? = null
    /**
     * Holds the timer started in onCreate so that onDestroy can cancel it; it is null before
     * onCreate and after onDestroy.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    var recyclerView: RecyclerView? = null
    lateinit var snackAdapter: MessageAdapter
    /**
     * Rows for the message RecyclerView, each a string map handed to MessageAdapter; in this class
     * only enqueueMessage adds to it.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    var layoutHeader: LinearLayout? = null
    var imgInfo: ImageView? = null
    lateinit var btnSubmit: SansButton
    lateinit var btnBack: SansButton
    lateinit var btnSendCode: Button
    lateinit var edtPassword: EditText
    lateinit var edtPasswordRepeat: EditText
    lateinit var edtSecondary: EditText
    lateinit var imgPhone: ImageView
    lateinit var txWarning8: TextView
    lateinit var tvWarningSmall: TextView
    lateinit var tvWarningCapital: TextView
    lateinit var tvWarningNumber: TextView
    lateinit var tvWarningCharacter: TextView
    lateinit var tvWarning: TextView
    lateinit var wSViewModel: FundViewModel
    lateinit var networkHelper: AppContextHolder
    /**
     * Parent of every coroutine launched through this scope, so cancelling it in onDestroy cancels
     * them all.
     */
    val job = Job()
    val sortOrder = "desc"
    val sortField = "date"
    /**
     * Evaluated once, when the activity object is constructed: the current moment moved 7 days
     * forward on DAY_OF_YEAR, formatted with the same pattern as the two fields below.
     */
    val nowTimestamp = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        MiscHelpers.addToDate(Calendar.getInstance()
            .time, Calendar.DAY_OF_YEAR, 7)
    )

    /**
     * The apply block sets the calendar to a fresh current time, so the result equals a plain
     * Calendar.getInstance() taken at construction.
     */
    val currentTimestamp = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        Calendar.getInstance().apply { time = Calendar.getInstance().time }.time
    )
    val rangeStartTimestamp = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        Calendar.getInstance().apply {
            // The net shift is 35 months back, then day 1, keeping the time of day; for example,
            // if the current month is month 6, the result falls on day 1 of month 7 three years
            // earlier.
            time = Calendar.getInstance().time
            add(Calendar.YEAR, -3)
            add(Calendar.MONTH, 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }.time
    )
    fun isNetworkAvailable(): Boolean {
        // Check if network is available using the helper
        return networkHelper.isOnline()
    }

    /**
     * Coroutines launched here run on the main thread, and because job is part of the context they
     * stop when job is cancelled.
     */
    override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

    companion object {
        const val DEFAULT_STATE = 0
        const val stableFlags = 0
        const val initFlag = 0
    }

    /**
     * Both branches append at the end, because on an empty list index 0 is the size. For example,
     * with 2 rows the new map goes in at index 2 and the adapter is told about position 2. Only
     * that row is reported, so existing rows are not rebound.
     */
    fun enqueueMessage(message: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, message)
            // Position of the item just appended
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, message)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * true shows the loading panel, hides the content and disables btnSubmit; false reverses all
     * three, so the submit button cannot be pressed while loading is shown. The two layouts are
     * nullable and skipped if absent, but btnSubmit must already be bound.
     */
    fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            layoutLoading?.visibility = View.VISIBLE
            btnSubmit.isEnabled = false
            layoutContent?.visibility = View.GONE
        } else {
            layoutContent?.visibility = View.VISIBLE
            layoutLoading?.visibility = View.GONE
            btnSubmit.isEnabled = true
        }
    }


    /**
     * Each call runs five independent checks and repaints every label with either the warning
     * colour and a cross or the check colour and a tick, so the labels follow the latest text. For
     * example, "abc" passes only the lowercase rule, "Abcdef1!" passes all five and an empty
     * string fails all five.
     */
    fun validatePassword(password: String) {
        val errors = ArrayList<String>()
        // Check minimum length
        if (password.length < 8) {
            txWarning8.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentWarning))
            txWarning8.text = "✖ رمزعبور باید حداقل ۸ حرف داشته باشد"
            errors.add("✖ رمزعبور باید حداقل ۸ حرف داشته باشد")
        } else {
            txWarning8.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentCheck))
            txWarning8.text = "✔\ufe0f رمزعبور باید حداقل ۸ حرف داشته باشد"
            errors.add("✔\ufe0f رمزعبور باید حداقل ۸ حرف داشته باشد")
        }

        // Check for at least one lowercase letter
        if (!password.any { it.isLowerCase() }) {
            tvWarningSmall.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentWarning))
            tvWarningSmall.text = "✖ رمزعبور باید شامل حروف کوچک انگلیسی باشد"
            errors.add("✖ رمزعبور باید شامل حروف کوچک انگلیسی باشد")
        } else {
            tvWarningSmall.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentCheck))
            tvWarningSmall.text = "✔\ufe0f رمزعبور باید شامل حروف کوچک انگلیسی باشد"
            errors.add("✔\ufe0f رمزعبور باید شامل حروف کوچک انگلیسی باشد")
        }

        // Check for at least one uppercase letter
        if (!password.any { it.isUpperCase() }) {
            tvWarningCapital.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentWarning))
            tvWarningCapital.text = "✖ رمزعبور باید شامل حروف بزرگ انگلیسی باشد"
            errors.add("✖ رمزعبور باید شامل حروف بزرگ انگلیسی باشد")
        } else {
            tvWarningCapital.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentCheck))
            tvWarningCapital.text = "✔\ufe0f رمزعبور باید شامل حروف بزرگ انگلیسی باشد"
            errors.add("✔\ufe0f رمزعبور باید شامل حروف بزرگ انگلیسی باشد")
        }

        // Check for at least one digit
        if (!password.any { it.isDigit() }) {
            tvWarningNumber.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentWarning))
            tvWarningNumber.text = "✖ رمزعبور باید شامل حداقل یک عدد باشد"
            errors.add("✖ رمزعبور باید شامل حداقل یک عدد باشد")
        } else {
            tvWarningNumber.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentCheck))
            tvWarningNumber.text = "\ufe0f\ufe0f✔\ufe0f رمزعبور باید شامل حداقل یک عدد باشد"
            errors.add("✔\ufe0f رمزعبور باید شامل حداقل یک عدد باشد")
        }

        // Check for at least one special character
        val specialCharacters = "*.&\$#@!%^)"
        if (!password.any { specialCharacters.contains(it) }) {
            tvWarningCharacter.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentWarning))
            tvWarningCharacter.text =
                "✖ رمزعبور باید شامل حروف خاص (*.&\$#@!%^) باشد"
            errors.add(
                "✖ رمزعبور باید شامل حروف خاص (*.&\$#@!%^) باشد"
            )
        } else {
            tvWarningCharacter.setTextColor(applicationContext.resources.getColor(R.color.passwordMangmentCheck))
            tvWarningCharacter.text =
                "✔\ufe0f رمزعبور باید شامل حروف خاص (*.&\$#@!%^) باشد"
            errors.add(
                "✔\ufe0f رمزعبور باید شامل حروف خاص (*.&\$#@!%^) باشد"
            )
        }

    }


    /**
     * The order matters: the lateinit views are bound before the listeners that receive this
     * activity are attached. networkHelper is set before any observer can fire, because LiveData
     * delivers to a lifecycle owner only once it is started, after onCreate returns.
     */
    @SuppressLint("ClickableViewAccessibility", "RtlHardcoded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        imgClose = findViewById<View>(R.id.imgClose) as ImageView?
        imgVisibility = findViewById<View>(R.id.imgVisibility) as ImageView?
        imgClear = findViewById<View>(R.id.imgClear) as ImageView?
        imgRefresh = findViewById<View>(R.id.imgRefresh) as ImageView?
        imgPhone = findViewById<ImageView>(R.id.imgPhone)

        //Show notification Section
        recyclerView = findViewById(R.id.recyclerView)
        // Must be created before the adapter is built from it and before enqueueMessage can run.
        messageQueue = ArrayList()
        recyclerView?.visibility = View.VISIBLE
        snackAdapter = MessageAdapter(messageQueue, NotificationPayload(10, this))
        val positiveColor = AppGlobals.positiveColor
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView?.setAdapter(snackAdapter)
        recyclerView?.setLayoutManager(linearLayoutManager)
        // A null item animator turns off insertion animations, so each appended message appears at
        // once.
        recyclerView?.setItemAnimator(null)
        layoutLoading = findViewById<View>(R.id.layoutLoading) as LinearLayout?
        layoutContent = findViewById<View>(R.id.layoutContent) as LinearLayout?
        imgInfo = findViewById<View>(R.id.imgInfo) as ImageView?
        imgInfo?.visibility = View.GONE
        layoutHeader = findViewById<View>(R.id.layoutHeader) as LinearLayout?
        val multiFundsIndicator = findViewById<FrameLayout>(R.id.multi_funds_indicator)
        btnSubmit = findViewById(R.id.btnSubmit)
        btnBack = findViewById(R.id.btnBack)
        btnSendCode = findViewById(R.id.btnSendCode)
        // Start the resend countdown
        countDownTimer = ResendCodeTimer(this).start()
        txWarning8 = findViewById(R.id.txWarning8)
        tvWarningSmall = findViewById(R.id.tvWarningSmall)
        tvWarningCapital = findViewById(R.id.tvWarningCapital)
        tvWarningNumber = findViewById(R.id.tvWarningNumber)
        tvWarningCharacter = findViewById(R.id.tvWarningCharacter)
        edtPassword = findViewById(R.id.edtPassword)
        edtPasswordRepeat = findViewById(R.id.edtPasswordRepeat)
        edtSecondary = findViewById(R.id.edtSecondary)
        val llWarning = findViewById<LinearLayout>(R.id.llWarning)
        tvWarning = findViewById(R.id.tvWarning)
        tvWarning.visibility = View.GONE
        val imgShowPassword = findViewById<ImageView>(R.id.imgShowPassword)
        imgShowPassword.visibility = View.GONE
        imgPhone.setOnClickListener(ActivityClickListener(this, 0))
        imgClose?.setOnClickListener(ClickDispatcher(22, this))
        imgVisibility?.setOnClickListener(ActionClickListener(15, this))
        imgClear?.setOnClickListener(ClickHandler(16, this))
        imgRefresh?.setOnClickListener(OnClickDispatcher(24, this))
        btnSendCode.setOnClickListener(ButtonClickListener(22, this))
        imgInfo?.setOnClickListener(ActivityClickListener(this, 1))
        // The same listener class serves both buttons, told apart only by the integer argument: 1
        // for btnSubmit and 0 for btnBack.
        btnSubmit.setOnClickListener(SetPasswordClickListener(this, 1))
        btnBack.setOnClickListener(SetPasswordClickListener(this, 0))
        layoutHeader?.setOnClickListener(ClickListener(21, this))
        edtPassword.addTextChangedListener(PasswordWarningWatcher(this, 1))
        edtPasswordRepeat.addTextChangedListener(PasswordMatchWatcher(1, this))
        edtPassword.setOnTouchListener(LoginPasswordVisibilityListener(this, 1))
        edtPasswordRepeat.setOnTouchListener(RepeatPasswordVisibilityListener(this, 1))
        // Looked up through the activity's ViewModelStore, so a configuration change returns the
        // same FundViewModel instance; it is cleared only when the activity finishes for good.
        wSViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[FundViewModel::class]
        // Initialize the helper
        AppContextHolder.appContext = applicationContext.applicationContext
        // The shared instance is created only while none exists and is reused after that, while
        // appContext is overwritten on every onCreate.
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        networkHelper = AppContextHolder.instance!!
        // Each observer is bound to this activity's lifecycle: it receives values only while the
        // activity is started and is removed automatically on destroy.
        wSViewModel.registerOtpLiveData.observe(this, ObserverWrapper(CallbackDispatcher(13, this)))


        wSViewModel.registerOtpErrorLiveData
            .observe(this, ObserverWrapper(ResultHandler(8, this)))

        // Posted on the main looper to run 500 ms later, after the observers registered above are
        // already in place (and nationalId is read): the first code is requested for the national
        // id, matching the countdown started above.
        Handler(Looper.getMainLooper()).postDelayed({ wSViewModel.requestRegisterOtp(nationalId) }, 500)

        // Successful set-password results and set-password errors arrive on separate streams, so
        // each stream needs its own observer (see the one registered below).
        wSViewModel.setPasswordLiveData.observe(this, ObserverWrapper(SubmitResultCallback(11, this)))


        wSViewModel.customerRequestsLiveData.observe(this, ObserverWrapper(CustomerRequestsResultHandler()))


        wSViewModel.onlinePaymentsLiveData.observe(this, ObserverWrapper(OnlinePaymentsResultHandler(1)))

        wSViewModel.flatFundDividendLiveData.observe(this, ObserverWrapper(FundDividendHandler(1)))


        wSViewModel.historicalPositionsLiveData.observe(this, ObserverWrapper(StatusCallback(9, this)))

        wSViewModel.setPasswordErrorLiveData
            .observe(this, ObserverWrapper(ActionCallback(11, this)))

        // getStringExtra returns null when the extra is absent, and the delayed request then
        // receives null. It reads the field when it runs, so it sees this value even though it was
        // posted earlier.
        nationalId = intent.getStringExtra("nationalId")
    }

    /**
     * Stops any countdown ticks after the activity is gone; clearing the field leaves no reference
     * to the finished timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        countDownTimer?.cancel()
        countDownTimer = null
    }


    /**
     * Adapts a Kotlin function taking one argument to a LiveData Observer, so function objects
     * such as CallbackDispatcher(13, this) can be passed to observe; onChanged forwards each value
     * unchanged.
     */
    class ObserverWrapper(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(value: Any?) {
            function(value)
        }

        /**
         * Equality is judged by the wrapped function, so two wrappers around the same function
         * object compare equal, and any other kind of observer compares unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return function == other.functionDelegate
            }
            return false
        }

        /**
         * Follows the wrapped function, so wrappers that are equal also hash alike, as the
         * equals/hashCode contract requires.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }


}
