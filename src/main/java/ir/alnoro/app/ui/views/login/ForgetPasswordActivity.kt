/*
 * Runs a two-step password reset screen: step one takes a national code and a numeric captcha
 * answer and asks the server for a one-time code, and step two takes that code and a new password
 * typed twice and submits them. Clicks on the three action buttons go to
 * ForgetPasswordSubmitListener, and server answers come back through FundViewModel LiveData
 * observers registered in onCreate. Those observers clear the loading state, switch which step
 * layout is visible, restart the resend countdown and append success or error entries to
 * messageQueue, which the RecyclerView shows. The last captcha response is kept in captchaModel so
 * its hash and salt can go out with the next request, and a failed code request fetches a fresh
 * captcha. onCreate must find every view before any listener or observer fires, and onDestroy
 * stops the countdown and the coroutine job.
 */
package ir.alnoro.app.ui.views.login

import app.handlers.ForgetPasswordSubmitListener
import app.adapter.MessageAdapter
import app.ui.listeners.RunnableDispatcher
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import ir.alnoro.app.R
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.customViews.SansButton
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * The activity is its own CoroutineScope on the main dispatcher, so coroutines launched on it can
 * touch views directly and end when onDestroy cancels the job; the captcha call below uses
 * lifecycleScope instead.
 */
class ForgetPasswordActivity : AppCompatActivity(), CoroutineScope {
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the others started in this
     * scope.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    companion object {

        internal const val DEFAULT_FLAGS = 0
    }

    lateinit var llBack: LinearLayout
    lateinit var imgRefresh: ImageView
    @JvmField
    var captchaInput: EditText? = null
    var edtPhone: EditText? = null
    var sendCodeButton: Button? = null
    @JvmField
    var captchaImage: ImageView? = null
    /**
     * Assigned only by the captchaLiveData observer; as a lateinit, reading it before the first
     * captcha response arrives throws.
     */
    lateinit var captchaModel: CaptchaModel
    var layoutStepOne: LinearLayout? = null
    var layoutStepTwo: LinearLayout? = null
    // The same two steps and national-code field under the names the app.handlers classes use.
    lateinit var llNational: LinearLayout
    lateinit var llForgetPass: LinearLayout
    lateinit var edtUserName: EditText
    @JvmField
    var imgBackOne: ImageView? = null
    @JvmField
    var imgBackTwo: ImageView? = null
    @JvmField
    var imgClearPhone: ImageView? = null
    @JvmField
    var imgClearCaptcha: ImageView? = null
    var loadingLayout: LinearLayout? = null
    @JvmField
    var nationalId: String? = null
    /**
     * This is btn_send_code, a different view from sendCodeButton (btn_next); the countdown writes
     * its remaining time into this button's text.
     */
    lateinit var btnSendCode: Button
    @JvmField
    var resendTimer: CountDownTimer? = null

    var recyclerMessages: RecyclerView? = null
    /**
     * Each entry is a map with "message" and "type" keys. The adapter holds this same list, so
     * every add or remove must be followed by the matching notify call, or the RecyclerView goes
     * out of step with the data.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var snackAdapter: MessageAdapter
    var layoutSubmit: LinearLayout? = null
    var imgPhone2: ImageView? = null
    lateinit var btnSubmit: SansButton
    lateinit var txWarning8: TextView
    lateinit var tvWarningSmall: TextView
    lateinit var tvWarningCapital: TextView
    lateinit var tvWarningNumber: TextView
    lateinit var tvWarningCharacter: TextView
    lateinit var tvWarning: TextView
    lateinit var edtPassword: EditText
    lateinit var edtPasswordRepeat: EditText
    lateinit var edtCode: EditText
    lateinit var imgPhone: ImageView
    /**
     * Must be assigned before any click reaches callCaptchaService or a request; onCreate does
     * this before its first captcha call.
     */
    lateinit var wSViewModel: FundViewModel
    /**
     * Runs getCaptcha in lifecycleScope, so the work stops when the activity is destroyed. The
     * result is not returned here; it arrives through captchaLiveData. Exceptions are caught so
     * they do not end the scope, and nothing is shown to the user for them.
     */
    fun callCaptchaService() {
        lifecycleScope.launch {
            try {
                wSViewModel.getCaptcha()
            } catch (exception: Exception) {
                exception.message.let { }
            }
        }
    }

    fun validateInput(): Boolean {
        // Fewer than 2 characters, or an answer that is not a number, in the captcha field is
        // rejected with an error message. `!!` throws if captchaInput was never found.
        if (captchaInput?.text!!.length < 2 || captchaInput?.text.toString().toIntOrNull() == null) {
            hashMapOf("message" to "کد امنیتی را وارد کنید", "type" to "error").run {
                showMessage(this)
            }
            // Returning false stops the send-code path before any loading state or request starts.
            // Examples: "7" fails on length, "ab" fails the number parse, and "42" passes.
            return false
        } else
            return true
    }

    /**
     * Both branches append at the end; on an empty queue, index 0 is the end. With two messages
     * queued, the new one goes in at index 2 and only that row is notified.
     */
    fun showMessage(map: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, map)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, map)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * While loading, the overlay is shown and submit is disabled so the same request cannot be
     * sent twice. setLoading(false) always re-enables submit, whatever the password fields hold.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            loadingLayout?.visibility = View.VISIBLE
            btnSubmit.isEnabled = false
        } else {
            loadingLayout?.visibility = View.GONE
            btnSubmit.isEnabled = true
        }
    }

    /**
     * Runs on every edit of edtPassword and checks five rules on its own. For each rule it turns
     * that rule's TextView green with a check mark or dark grey with a cross. It returns nothing
     * and does not block submit.
     */
    fun checkPasswordRules(password: String){


        var flag = false
        val errorList = ArrayList<String>()
        // Counts chars, not code points. Example: "Abcdef1!" passes all five rules; "abc" passes
        // only the lowercase rule.
        if (password.length < 8) {
            txWarning8.setTextColor(applicationContext.resources.getColor(R.color.tranzDarkGrey))
            errorList.add("✖ رمزعبور باید حداقل ۸ حرف داشته باشد")
            txWarning8.text = "✖ رمزعبور باید حداقل ۸ حرف داشته باشد"
        } else {
            errorList.add("\u2714\ufe0f رمزعبور باید حداقل ۸ حرف داشته باشد")
            txWarning8.setTextColor(applicationContext.resources.getColor(R.color.darkGreen))
            txWarning8.text = "\u2714\ufe0f رمزعبور باید حداقل ۸ حرف داشته باشد"
        }

        flag = false
        for (letter in password) {
            // Char.isLowerCase and isUpperCase are Unicode checks, so lowercase and uppercase
            // letters from any script pass these two rules.
            if (letter.isLowerCase()) {
                flag = true
                break
            }
        }
        if (!flag) {
            tvWarningSmall.setTextColor(applicationContext.resources.getColor(R.color.tranzDarkGrey))
            errorList.add("✖ رمزعبور باید شامل حروف کوچک انگلیسی باشد")
            tvWarningSmall.text = "✖ رمزعبور باید شامل حروف کوچک انگلیسی باشد"
        } else {
            tvWarningSmall.setTextColor(applicationContext.resources.getColor(R.color.darkGreen))
            errorList.add("\u2714\ufe0f رمزعبور باید شامل حروف کوچک انگلیسی باشد")
            tvWarningSmall.text = "\u2714\ufe0f رمزعبور باید شامل حروف کوچک انگلیسی باشد"
        }

        flag = false
        for (letter in password) {
            if (letter.isUpperCase()) {
                flag = true
                break
            }
        }
        if (!flag) {
            tvWarningCapital.setTextColor(applicationContext.resources.getColor(R.color.tranzDarkGrey))
            errorList.add("✖ رمزعبور باید شامل حروف بزرگ انگلیسی باشد")
            tvWarningCapital.text = "✖ رمزعبور باید شامل حروف بزرگ انگلیسی باشد"
        } else {
            tvWarningCapital.setTextColor(applicationContext.resources.getColor(R.color.darkGreen))
            errorList.add("\u2714\ufe0f رمزعبور باید شامل حروف بزرگ انگلیسی باشد")
            tvWarningCapital.text = "\u2714\ufe0f رمزعبور باید شامل حروف بزرگ انگلیسی باشد"
        }

        flag = false
        for (letter in password) {
            // isDigit is also Unicode-wide, so digits from other scripts count as numbers.
            if (letter.isDigit()) {
                flag = true
                break
            }
        }
        if (!flag) {
            tvWarningNumber.setTextColor(applicationContext.resources.getColor(R.color.tranzDarkGrey))
            errorList.add("✖ رمزعبور باید شامل حداقل یک عدد باشد")
            tvWarningNumber.text = "✖ رمزعبور باید شامل حداقل یک عدد باشد"
        } else {
            tvWarningNumber.setTextColor(applicationContext.resources.getColor(R.color.darkGreen))
            errorList.add("\u2714\ufe0f رمزعبور باید شامل حداقل یک عدد باشد")
            tvWarningNumber.text = "\ufe0f\ufe0f\u2714\ufe0f رمزعبور باید شامل حداقل یک عدد باشد"
        }

        flag = false
        for (letter in password) {
            // Only the characters inside this literal count as special; the backslash only escapes
            // the dollar sign in Kotlin.
            if ("*.&\$#@!%^)".contains(letter)) {
                flag = true
                break
            }
        }
        if (!flag) {
            tvWarningCharacter.setTextColor(applicationContext.resources.getColor(R.color.tranzDarkGrey))
            errorList.add("✖ رمزعبور باید شامل حروف خاص (*.&$#@!%^) باشد")
            tvWarningCharacter.text = "✖ رمزعبور باید شامل حروف خاص (*.&$#@!%^) باشد"
        } else {
            tvWarningCharacter.setTextColor(applicationContext.resources.getColor(R.color.darkGreen))
            errorList.add("\u2714\ufe0f رمزعبور باید شامل حروف خاص (*.&$#@!%^) باشد")
            tvWarningCharacter.text = "\u2714\ufe0f رمزعبور باید شامل حروف خاص (*.&$#@!%^) باشد"
        }



    }
    /**
     * Finds views and wires them in order: message list, countdown, field listeners, the ViewModel
     * and its observers, then the first captcha request. Observers are registered before
     * callCaptchaService so the first response is not missed.
     */
    @SuppressLint("ClickableViewAccessibility", "RtlHardcoded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)
        llBack = findViewById(R.id.back_layout)
        imgRefresh = findViewById(R.id.refresh_img)
        layoutStepOne = findViewById(R.id.layout_step_one)
        layoutStepTwo = findViewById(R.id.layout_step_two)
        // These aliases point at the same view objects, so a visibility change through either name
        // shows on screen. The !! throws at startup if the layout lacks either step.
        llNational = layoutStepOne!!
        llForgetPass = layoutStepTwo!!
        captchaImage = findViewById(R.id.img_captcha)
        sendCodeButton = findViewById(R.id.btn_next)
        edtPhone = findViewById(R.id.edt_phone)
        // edtUserName and edtPhone are one EditText, so text written through either name is the
        // same text.
        edtUserName = edtPhone!!
        captchaInput = findViewById(R.id.captchaInput)
        imgBackOne = findViewById(R.id.img_back_one)
        imgBackTwo = findViewById(R.id.img_back_two)
        imgClearPhone = findViewById(R.id.img_clear_phone)
        imgClearCaptcha = findViewById(R.id.img_clear_captcha)
        imgPhone = findViewById(R.id.imgPhone)
        recyclerMessages = findViewById(R.id.recyclerMessages)
        //region recycler adapter
        messageQueue = ArrayList()
        recyclerMessages?.visibility = View.VISIBLE
        // Tapping a message removes it. The position passed in is the adapter position at the
        // moment of the tap.
        snackAdapter = MessageAdapter(messageQueue) { position ->
            // position: index of the clicked message
            messageQueue.removeAt(position)
            snackAdapter.notifyItemRemoved(position)
        }

        val colors1 = AppGlobals.positiveColor
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerMessages?.adapter = snackAdapter
        recyclerMessages?.layoutManager = layoutManager
        // With no item animator, inserted and removed messages appear and disappear at once.
        recyclerMessages?.itemAnimator = null
        //endregion
        loadingLayout = findViewById(R.id.loading_layout)
        imgPhone2 = findViewById(R.id.imgPhone2)
        // Hidden at start; its reset handler below clears step two and shows step one only after
        // something makes this icon visible.
        imgPhone2?.visibility = View.GONE
        layoutSubmit = findViewById(R.id.layoutSubmit)
        val layoutBtn = findViewById<FrameLayout>(R.id.layoutBtn)
        btnSubmit = findViewById(R.id.btn_submit)
        btnSendCode = findViewById(R.id.btn_send_code)

        // 180000 ms total, ticking every 1000 ms.
        resendTimer = object : CountDownTimer(3 * 60 * 1000L, 1000L) {
            override fun onTick(p0: Long) {
                // Seconds are not zero-padded: with 125000 ms left, min is 2 and sec is 5, and the
                // button reads "...2:5".
                var min = TimeUnit.MILLISECONDS.toMinutes(p0)
                var sec: Long = TimeUnit.MILLISECONDS.toSeconds(p0) % 60
                btnSendCode.text = "ارسال مجدد ${min}:${sec}"
            }

            // Only the end of the countdown re-enables both buttons and restores the resend text.
            override fun onFinish() {
                btnSendCode.isEnabled = true
                sendCodeButton?.isEnabled = true
                btnSendCode.text = "ارسال مجدد"
            }
        }.start()

        txWarning8 = findViewById(R.id.tvWarning8)
        tvWarningSmall = findViewById(R.id.tvWarningSmall)
        tvWarningCapital = findViewById(R.id.tvWarningCapital)
        tvWarningNumber = findViewById(R.id.tvWarningNumber)
        tvWarningCharacter = findViewById(R.id.tvWarningCharacter)
        edtPassword = findViewById(R.id.edt_password)
        edtPasswordRepeat = findViewById(R.id.edt_password_repeat)
        edtCode = findViewById(R.id.edt_code)
        val rootView = findViewById<LinearLayout>(R.id.root_view)
        tvWarning = findViewById(R.id.tvWarning)
        tvWarning.visibility = View.GONE

        // Leaving through the back layout just finishes; onDestroy then stops the timer.
        llBack.setOnClickListener {
            finish()
        }

        // btn_next switches to step two and restarts the countdown (replaced below by the
        // handler, which asks for the code first).
        sendCodeButton?.setOnClickListener {
            layoutStepOne?.visibility = View.GONE
            layoutStepTwo?.visibility = View.VISIBLE
            resendTimer?.start()
        }

        imgPhone.setOnClickListener {
            callCaptchaService()
        }

        // From step one, back closes the screen; from step two (below), it returns to step one and
        // stops the countdown.
        imgBackOne?.setOnClickListener {
            finish()
        }

        imgBackTwo?.setOnClickListener {
            layoutStepOne?.visibility = View.VISIBLE
            layoutStepTwo?.visibility = View.GONE
            resendTimer?.cancel()

        }

        // This clears edtPhone.
        imgClearPhone?.setOnClickListener { edtPhone?.setText("") }

        imgClearCaptcha?.setOnClickListener { captchaInput?.setText("") }

        // Builds the code request from the captcha answer, the typed national code, and the stored
        // captcha hash and salt. It sends only when validateInput passes, and it restarts the
        // countdown at the moment of sending.
        btnSendCode.setOnClickListener {
            if (validateInput()) {
                setLoading(true)
                var json: JSONObject = JSONObject()
                json.put("code", captchaInput?.text.toString())
                // The national code typed in step one; the password request sends it again.
                nationalId = edtPhone?.text.toString()
                json.put("nationalCode", nationalId)
                // hashedCaptcha and salt come from the last captcha response stored by the
                // captchaLiveData observer.
                json.put("captcha", captchaModel?.hashedCaptcha)
                json.put("salt", captchaModel?.salt)
                resendTimer?.start()
                wSViewModel.getCodeByPhone(this, json.toString())

            }
        }

        // Clears the code and both password fields before going back, so step two starts empty the
        // next time it is shown.
        imgPhone2?.setOnClickListener {
            edtCode?.setText("")
            edtPassword.setText("")
            edtPasswordRepeat.setText("")
            layoutStepTwo?.visibility = View.GONE
            layoutStepOne?.visibility = View.VISIBLE
        }

        // Sends the national code kept from step one together with the one-time code, both
        // passwords and the captcha text.
        btnSubmit.setOnClickListener {
            setLoading(true)
            var json2: JSONObject = JSONObject()
            json2.put("nationalCode", nationalId)
            json2.put("otp", edtCode?.text)
            json2.put("newPassword", edtPassword.text)
            json2.put("confirmPassword", edtPasswordRepeat.text)
            json2.put("captcha", captchaInput?.text)


            wSViewModel.getSetPassword(this, json2.toString())
        }

        // Setting any listener makes the layout clickable, so taps on it are taken here and do not
        // reach views behind it.
        layoutSubmit?.setOnClickListener { }

        // Both steps go through the handler that checks the fields first (national code, captcha,
        // passwords, code) and then calls the identity endpoints.
        sendCodeButton?.setOnClickListener(ForgetPasswordSubmitListener(this, 0))
        btnSendCode.setOnClickListener(ForgetPasswordSubmitListener(this, 0))
        btnSubmit.setOnClickListener(ForgetPasswordSubmitListener(this, 0))

        // The rule display updates on each change, while submit is enabled only when both password
        // fields hold text.
        edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkPasswordRules(edtPassword.text.toString())
            }

            override fun afterTextChanged(p0: Editable?) {
                if (edtPassword.text.isNotEmpty() && (edtPasswordRepeat.text.isNotEmpty())) {
                    btnSubmit.isEnabled = true
                } else {
                    btnSubmit.isEnabled = false
                }
            }
        })
        edtPasswordRepeat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // Submit follows both fields here too, whichever of the two is typed last.
                btnSubmit.isEnabled = edtPassword.text.isNotEmpty() && edtPasswordRepeat.text.isNotEmpty()
                // The mismatch warning is updated only while both fields hold text. Clearing
                // either field leaves the warning as it was, and edits to edtPassword alone do not
                // update it.
                if (edtPassword.text.isNotEmpty() && (edtPasswordRepeat.text.isNotEmpty())) {
                    if (edtPasswordRepeat.text.toString() != edtPassword.text.toString()) {
                        tvWarning.visibility = View.VISIBLE
                    } else {
                        tvWarning.visibility = View.GONE
                    }
                }
            }
        })

        // The current transformation tells whether the password is shown or hidden
        edtPassword.setOnTouchListener(OnTouchListener { v, event ->
            val DRAWABLE_RIGHT = 2
            // Only finger-up is handled, and only when it lands within the right drawable's width
            // from the field's right edge. compoundDrawables[2] must be non-null, so the layout
            // has to give this field a right drawable.
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= edtPassword.right - edtPassword.compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {
                    // Masked text gets the plain-text method and the visibility-off icon; anything
                    // else becomes masked with the visibility icon. Returning true consumes the
                    // tap so it does not also move the cursor.
                    if (edtPassword.transformationMethod !is PasswordTransformationMethod) {
                        edtPassword.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.outline_visibility_white_48dp,
                            0
                        )
                        edtPassword.transformationMethod = PasswordTransformationMethod()
                        return@OnTouchListener true
                    } else {
                        edtPassword.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.outline_visibility_off_white_48dp,
                            0
                        )
                        edtPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        return@OnTouchListener true
                    }

                }
            }
            false
        })

        // Same toggle for the repeat field; each field keeps its own state, so one can be visible
        // while the other is masked.
        edtPasswordRepeat.setOnTouchListener(OnTouchListener { v, event ->
            val DRAWABLE_RIGHT = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= edtPasswordRepeat.right - edtPasswordRepeat.compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {
                    if (edtPasswordRepeat.transformationMethod !is PasswordTransformationMethod) {
                        edtPasswordRepeat.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.outline_visibility_white_48dp,
                            0
                        )
                        edtPasswordRepeat.transformationMethod = PasswordTransformationMethod()
                        return@OnTouchListener true
                    } else {
                        edtPasswordRepeat.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.outline_visibility_off_white_48dp,
                            0
                        )
                        edtPasswordRepeat.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        return@OnTouchListener true
                    }

                }
            }
            false
        })

        // A manual refresh fetches a new captcha; the image and captchaModel change only when the
        // observer receives it.
        imgRefresh.setOnClickListener { callCaptchaService() }

        // The provider ties the ViewModel to this activity's store, so it and its LiveData outlive
        // configuration changes.
        wSViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[FundViewModel::class.java]

        val appContext: Context = applicationContext
        // Fills the holder with the application context and creates its instance only when none
        // exists yet, so later screens reuse the first one.
        AppContextHolder.context = appContext.applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        AppContextHolder.instance!!

        // Each captcha response replaces captchaModel and the image together, so the hash and salt
        // sent next always match the picture on screen.
        wSViewModel.captchaLiveData?.observe(this@ForgetPasswordActivity, Observer {
            if (it != null) {
                setLoading(false)
                captchaModel = it
                // The image arrives as Base64 text and is decoded to bytes, then to a bitmap.
                val imageBytes = Base64.decode(it.captchaByteData, Base64.DEFAULT)
                val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                captchaImage?.setImageBitmap(decodedImage)
            }
        })

        // Answer to the code request: on success, step two appears and the countdown restarts; on
        // failure, the error is shown and a new captcha is requested.
        wSViewModel.forgetPassLiveData.observe(this@ForgetPasswordActivity, Observer {
            if (it != null) {
                setLoading(false)
                // isSuccess is the only thing treated as success on this screen.
                if (it.isSuccess == true) {
                    layoutStepOne?.visibility = View.GONE
                    layoutStepTwo?.visibility = View.VISIBLE
                    resendTimer?.start()
                    // If the server sends text in errorMessage, it is shown as the success
                    // message; otherwise the fixed text is used.
                    hashMapOf("message" to (it.errorMessage ?: "کد تایید ارسال شد"), "type" to "success").run {
                            showMessage(this)
                    }

                } else {
                    hashMapOf("message" to it.errorMessage, "type" to "error").run {
                            showMessage(this)
                    }
                    // Refreshing here means the user must solve a new captcha before trying again.
                    callCaptchaService()
                }
            }

        })

        wSViewModel.forgetPassErrorLiveData.observe(this@ForgetPasswordActivity, Observer {
            if (it != null) {
                setLoading(false)
                hashMapOf("message" to it, "type" to "error").run {
                        showMessage(this)
                }
                // A captcha answers one request only, so the next try needs a fresh one.
                callCaptchaService()
            }

        })

        // On success, step two is hidden and the activity finishes right after the message is
        // queued.
        wSViewModel.registerOtpLiveData.observe(this@ForgetPasswordActivity, Observer {
            if (it != null) {
                setLoading(false)
                if (it.isSuccess == true) {
                    layoutStepTwo?.visibility = View.GONE
                    hashMapOf("message" to "رمزعبور با موفقیت تغییر کرد", "type" to "success").run {
                        showMessage(this)

                    }

                    finish()
                } else {
                    hashMapOf("message" to it.errorMessage, "type" to "error").run {
                            showMessage(this)
                    }
                }
            }

        })

        // Transport-level failures for that request only clear loading and show the text; the
        // captcha is kept.
        wSViewModel.registerOtpErrorLiveData.observe(this@ForgetPasswordActivity, Observer {
            if (it != null) {
                setLoading(false)
                hashMapOf("message" to it, "type" to "error").run {
                    showMessage(this)
                }
            }

        })


        // On success, the message is queued and RunnableDispatcher takes over the navigation; on
        // failure, the server's errorMessage is shown and the user stays on step two.
        wSViewModel.changePassOtpLiveData.observe(this@ForgetPasswordActivity, Observer {
            if (it != null) {
                setLoading(false)
                if (it.isSuccess == true) {
                    layoutStepTwo?.visibility = View.GONE
                    hashMapOf("message" to (it.errorMessage ?: "رمزعبور با موفقیت تغییر کرد"), "type" to "success").run {
                            showMessage(this)
                    }

                    // Back to the login screen, which shows that the password was changed.
                    RunnableDispatcher(11, this).run()
                } else {
                    hashMapOf("message" to it.errorMessage, "type" to "error").run {
                            showMessage(this)
                    }
                }
            }

        })


        // The result of this request is not used on this screen
        wSViewModel.customerRequestsLiveData.observe(this@ForgetPasswordActivity, Observer {
        })


        // The result of this request is not used on this screen
        wSViewModel.onlinePaymentsLiveData.observe(this@ForgetPasswordActivity, Observer {
        })

        // The result of this request is not used on this screen
        wSViewModel.flatFundDividendLiveData.observe(this@ForgetPasswordActivity, Observer {
        })

        // This observer only clears the loading state; the payload is not used here.
        wSViewModel.historicalPositionsLiveData.observe(this@ForgetPasswordActivity, Observer {
            if (it != null) {
                setLoading(false)
                if (it.isError == false) {
                }
            }

        })

        // Errors from the set-password call only clear loading and show the text.
        wSViewModel.setPasswordErrorLiveData.observe(this@ForgetPasswordActivity, Observer {
            if (it != null) {
                setLoading(false)
                hashMapOf("message" to it, "type" to "error").run {
                    showMessage(this)
                }
            }

        })


        // Requested last, once the observers are registered, so the first captcha reaches the
        // captchaLiveData observer.
        callCaptchaService()

        // Starts from the intent extra, or null when there is none; the send-code click path above
        // replaces it with the typed national code.
        nationalId = intent.getStringExtra("nationalId")
    }


    /**
     * The timer is cancelled first so no tick or finish writes to views of a destroyed activity.
     * The job is cancelled last, which ends coroutines launched on this activity's own scope.
     */
    override fun onDestroy() {
        resendTimer?.cancel()
        super.onDestroy()
        job.cancel()
    }

}
