package app.callbacks4

import app.adapter.MessageAdapter
import android.graphics.BitmapFactory
import app.ui.listeners.ActionClickListener
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.alnoro.app.R
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivityObserver
import app.viewmodel.FundViewModel

/**
 * Two-step screen: a captcha check first, then entry of the code sent to the user, both handled
 * through FundViewModel.
 * The captcha check sends the code; the steps run in the shared dispatchers (ActionClickListener 2,
 * ViewUpdateContinuation 0, CaptchaLoadHandler, ContinueLoginHandler).
 */
class SecurityCodeFragment(showBackButton: Boolean = false) : Fragment() {
    // Kept in the arguments, which a screen the system rebuilds (rotation, process restore) gets back.
    init { arguments = Bundle().apply { putBoolean("showBackButton", showBackButton) } }
    val showBackButton get() = requireArguments().getBoolean("showBackButton")

    @JvmField
    var viewModel: FundViewModel? = null
    lateinit var rootView: View
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var snackAdapter: MessageAdapter
    lateinit var rvSnack: RecyclerView
    @JvmField
    var captchaModel: CaptchaModel? = null
    @JvmField var processId: String? = null
    var resendTimer: CountDownTimer? = null
    lateinit var imgCaptcha: ImageView
    lateinit var edtCaptcha: EditText
    lateinit var btnContiniue: Button
    lateinit var llLoading: LinearLayout
    lateinit var llCode: LinearLayout
    lateinit var etCode: EditText
    lateinit var llCaptcha: LinearLayout
    lateinit var btnSend: Button
    lateinit var btnHome: Button
    lateinit var imgRefresh: ImageView

    override fun onDestroyView() {
        resendTimer?.cancel()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_security_code, container, false)
        btnHome = rootView.findViewById(R.id.home_btn)
        // With showBackButton, the home button is shown and system back presses go to an empty
        // callback bound to the view lifecycle; the home button sets it aside and goes back.
        var backCallback: OnBackPressedCallback? = null
        if (showBackButton) {
            btnHome.visibility = View.VISIBLE
            // Back presses are consumed while this screen is shown
            backCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            }
        } else {
            btnHome.visibility = View.GONE
        }
        btnHome.setOnClickListener {
            backCallback?.isEnabled = false
            activity?.onBackPressed()
        }
        llCaptcha = rootView.findViewById(R.id.layout_captcha)
        llLoading = rootView.findViewById(R.id.layout_loading)
        imgRefresh = rootView.findViewById(R.id.img_refresh)
        imgRefresh.setOnClickListener {
            viewModel?.getCaptcha()
        }
        llCode = rootView.findViewById(R.id.layout_code)
        imgCaptcha = rootView.findViewById(R.id.img_captcha)
        val tvTime = rootView.findViewById<EditText>(R.id.code_tv_time)
        val tvCode = rootView.findViewById<EditText>(R.id.code_tv_code_verify)
        edtCaptcha = rootView.findViewById(R.id.et_captcha)
        etCode = rootView.findViewById(R.id.et_code)
        btnContiniue = rootView.findViewById(R.id.btn_continue)
        btnSend = rootView.findViewById(R.id.btn_send)
        messageQueue = ArrayList()
        rvSnack = rootView.findViewById(R.id.rv_message)
        val tvPassword = rootView.findViewById<TextView>(R.id.password_tv_otpPassword)
        tvPassword.visibility = View.GONE
        // Tapping an error message removes it. The range change rebinds the rows after it so their
        // index arguments match their new positions.
        snackAdapter = MessageAdapter(messageQueue) { index ->
            val item = messageQueue[index]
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

        // One button serves both steps: ActionClickListener 2 checks the captcha (which sends the
        // code) while the code row is hidden, and the code once it is shown.
        btnContiniue.setOnClickListener(ActionClickListener(2, this))

        // The view model is made once; the observers are registered for every new view, so a view
        // recreated from the back stack is still updated.
        if (viewModel == null) {
            viewModel = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )[FundViewModel::class.java]

            // The first captcha is requested right away.
            viewModel!!.getCaptcha()
        }
        viewModel!!.captchaLiveData.observe(viewLifecycleOwner, HomeActivityObserver(CaptchaLoadHandler(this, 0)))
        // A passed captcha check swaps captcha entry for code entry and starts the countdown.
        viewModel!!.accountStateLiveData.observe(viewLifecycleOwner, HomeActivityObserver(ViewUpdateContinuation(0, this)))
        viewModel!!.accountErrorLiveData.observe(viewLifecycleOwner, HomeActivityObserver(CaptchaLoadHandler(this, 1)))
        // An accepted code saves the customer; once saved the app starts over at WarmUpActivity.
        viewModel!!.turnOverStateLiveData.observe(viewLifecycleOwner, HomeActivityObserver(ContinueLoginHandler(this, 1)))
        // Any turnover error clears the entered code, shows the error text and fetches a fresh
        // captcha.
        viewModel!!.turnOverErrorLiveData.observe(viewLifecycleOwner) {
            btnContiniue.visibility = View.VISIBLE
            llLoading.visibility = View.GONE
            etCode.text.clear()
            addMessage(hashMapOf("message" to viewModel!!.turnOverErrorLiveData.value.toString(), "type" to "error"))
            viewModel!!.getCaptcha()
        }
        viewModel!!.newOrderLiveData.observe(viewLifecycleOwner, HomeActivityObserver(ContinueLoginHandler(this, 0)))
        viewModel!!.newOrderErrorLiveData.observe(viewLifecycleOwner, HomeActivityObserver(CaptchaLoadHandler(this, 1)))

        return rootView
    }

    /**
     * New messages always go to the end of messageQueue, the list snackAdapter displays.
     */
    fun addMessage(message: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.let {
                it.notifyItemInserted(messageQueue.size - 1)
            }
        } else {
            messageQueue.add(0, message)
            snackAdapter.let {
                it.notifyItemInserted(0)
            }
        }
    }
}
