package app.callbacks4

import app.adapter.MessageAdapter
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.alnoro.app.R
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.ui.AppGlobals
import app.viewmodel.FundViewModel

/**
 * Two-step screen: a captcha check first, then entry of the code sent to the user, both handled
 * through FundViewModel.
 */
class SecurityCodeFragment(val showBackButton: Boolean) : Fragment() {

    var viewModel: FundViewModel? = null
    lateinit var rootView: View
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var snackAdapter: MessageAdapter
    lateinit var rvSnack: RecyclerView
    var captchaModel: CaptchaModel? = null
    lateinit var imgCaptcha: ImageView
    lateinit var etCaptcha: EditText
    lateinit var btnContinue: Button
    lateinit var llCaptcha: LinearLayout
    lateinit var llCode: LinearLayout
    lateinit var etCode: EditText
    lateinit var flCaptcha: FrameLayout
    lateinit var btnSend: Button
    lateinit var btnHome: Button
    lateinit var imgRefresh: ImageView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_security_code, container, false)
        btnHome = rootView.findViewById(R.id.home_btn)
        // With showBackButton, the home button is shown and system back presses go to an empty
        // callback bound to the view lifecycle.
        if (showBackButton) {
            btnHome.visibility = View.VISIBLE
            // Back presses are consumed while this screen is shown
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            }
        } else {
            btnHome.visibility = View.GONE
        }
        btnHome.setOnClickListener {
            activity?.onBackPressed()
        }
        llCaptcha = rootView.findViewById(R.id.layout_captcha)
        imgRefresh = rootView.findViewById(R.id.img_refresh)
        flCaptcha = rootView.findViewById(R.id.pg_captcha)
        imgRefresh.setOnClickListener {
            viewModel?.getCaptcha()
        }
        llCode = rootView.findViewById(R.id.layout_code)
        imgCaptcha = rootView.findViewById(R.id.img_captcha)
        val tvTime = rootView.findViewById<EditText>(R.id.code_tv_time)
        val tvCode = rootView.findViewById<EditText>(R.id.code_tv_code_verify)
        etCaptcha = rootView.findViewById(R.id.et_captcha)
        etCode = rootView.findViewById(R.id.et_code)
        btnContinue = rootView.findViewById(R.id.btn_continue)
        btnSend = rootView.findViewById(R.id.btn_send)
        messageQueue = ArrayList()
        rvSnack = rootView.findViewById(R.id.rv_message)
        val tvPassword = rootView.findViewById<TextView>(R.id.password_tv_otpPassword)
        tvPassword.visibility = View.GONE
        // Tapping an error message removes it. The range change rebinds the rows after it so their
        // index arguments match their new positions.
        snackAdapter = MessageAdapter(messageQueue) { index, _, item ->
            if (item["type"] == "error") {
                messageQueue.removeAt(index)
                snackAdapter.let {
                    it.notifyItemRemoved(index)
                    it.notifyItemRangeChanged(index, messageQueue.size)
                }
            }
        }
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvSnack.adapter = snackAdapter

        rvSnack.layoutManager = llm
        rvSnack.itemAnimator = null

        // An empty captcha is refused. Otherwise captchaModel must already be loaded, or the `!!`
        // throws.
        btnContinue.setOnClickListener {
            when {
                etCaptcha.text.toString() == "" -> addMessage(hashMapOf("message" to "لطفا کد امنیتی را وارد کنید", "type" to "error"))
                else -> {
                    viewModel!!.accountLogin(
                        captchaModel!!.captchaKey.toString(),
                        etCaptcha.text.toString()
                    )
                }
            }

        }
        // The enabled state selects the step. Enabled means the captcha step; disabled, set once a
        // code was sent, means the code step.
        btnSend.setOnClickListener {
            when {
                btnSend.isEnabled -> {
                    when {
                        TextUtils.isEmpty(etCaptcha.text.toString()) -> addMessage(hashMapOf("message" to "لطفا کد امنیتی را وارد کنید", "type" to "error"))
                        // A captcha shorter than 5 characters is refused before any request.
                        etCaptcha.text.toString().length < 5 -> addMessage(hashMapOf("message" to "طول کد امنیتی کوتاه است", "type" to "error"))
                        else -> {
                            viewModel!!.biometricLogin(captchaModel!!.captchaKey.toString(), etCaptcha.text.toString())
                        }
                    }

                }
                else -> {
                    when {
                        TextUtils.isEmpty(etCode.text.toString()) -> addMessage(hashMapOf("message" to "لطفا کدی را که برای شما ارسال شده است وارد کنید", "type" to "error"))
                        // The code must have at least 5 characters.
                        etCode.text.toString().length < 5 -> addMessage(hashMapOf("message" to "تعداد ارقام کد نادرست است", "type" to "error"))
                        etCaptcha.text.toString() == "" -> addMessage(hashMapOf("message" to "لطفا کد امنیتی را وارد کنید", "type" to "error"))
                        else -> {
                            // addUsername runs before userCensorship. AppGlobals.phoneData must be
                            // non-null here.
                            viewModel?.addUsername(
                                AppGlobals.phoneData!!.mobileNo,
                                AppGlobals.phoneData!!.nationalCode
                            )
                            viewModel?.userCensorship(etCode.text.toString())
                        }
                    }
                }
            }
        }

        // The view model and every observer below are set up only while viewModel is still null.
        // The first captcha is requested right away.
        if (viewModel == null) {
            viewModel = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )[FundViewModel::class.java]

            viewModel!!.getCaptcha()
            viewModel!!.turnOverStateLiveData.observe(viewLifecycleOwner) {
                captchaModel = viewModel!!.turnOverStateLiveData.value
                // The captcha image arrives as Base64 text. Once it is shown, the progress frame
                // is hidden.
                val imageBytes = Base64.decode(captchaModel!!.captchaImage!!, Base64.DEFAULT)
                imgCaptcha.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
                flCaptcha.visibility = View.INVISIBLE
                imgCaptcha.visibility = View.VISIBLE
            }
            // Any turnover error clears the entered code, shows the error text and fetches a fresh
            // captcha.
            viewModel!!.turnOverErrorLiveData.observe(viewLifecycleOwner) {
                etCode.text.clear()
                addMessage(hashMapOf("message" to viewModel!!.turnOverErrorLiveData.value.toString(), "type" to "error"))
                viewModel!!.getCaptcha()
            }

            viewModel!!.biometricStateLiveData.observe(viewLifecycleOwner) {
                etCaptcha.text.clear()
                // A passed captcha check starts the five-minute countdown and swaps captcha entry
                // for code entry.
                ResendCountDownTimer(this).start()
                btnSend.isEnabled = false
                btnSend.background = AppGlobals.appContext!!.getDrawable(R.drawable.bg_btn_disable)
                llCaptcha.visibility = View.GONE
                llCode.visibility = View.VISIBLE
            }
            viewModel!!.biometricErrorLiveData.observe(viewLifecycleOwner) {
                etCaptcha.text.clear()
                // The shown text is the "message" field of the error body. The captcha is then
                // cleared and fetched again.
                addMessage(hashMapOf("message" to viewModel!!.biometricErrorLiveData.value!!.getErrorBody().getString("message"), "type" to "error"))
                viewModel!!.getCaptcha()
            }

            // Same switch to code entry as after the biometric check.
            viewModel!!.accountStateLiveData.observe(viewLifecycleOwner) {
                etCaptcha.text.clear()
                ResendCountDownTimer(this).start()
                btnSend.isEnabled = false
                btnSend.background = AppGlobals.appContext!!.getDrawable(R.drawable.bg_btn_disable)
                llCaptcha.visibility = View.GONE
                llCode.visibility = View.VISIBLE
            }

            // captchaLiveData is nullable, and while it is null no observer is attached.
            viewModel!!.captchaLiveData?.observe(viewLifecycleOwner) {
                etCaptcha.text.clear()
                addMessage(hashMapOf("message" to viewModel!!.captchaLiveData!!.value!!.getErrorBody().getString("message"), "type" to "error"))
                viewModel!!.getCaptcha()
            }
        }

        return rootView
    }

    /**
     * New messages always go to the end of messageQueue, the list snackAdapter displays.
     */
    fun addMessage(message: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.let {
                it.notifyItemInserted(messageQueue.size)
            }
        } else {
            messageQueue.add(0, message)
            snackAdapter.let {
                it.notifyItemInserted(0)
            }
        }
    }
}
