package app.callbacks4

import app.adapter.MessageAdapter
import app.callbacks2.CallbackAdapter
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.maps.CallbackDispatcher
import app.ui.clicks.ClickListener
import ui.fund.FundDetailHandler
import ir.alnoro.app.model.CaptchaModel
import ir.alnoro.app.ui.views.home.HomeActivity
import kotlin.jvm.internal.FunctionAdapter
import app.ui.listeners.OnClickDispatcher
import app.ui.listeners.RunnableDispatcher
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel

class PaymentFragment(@JvmField var type: String? = null, private val initialData: HashMap<String, String>? = null) : Fragment() {
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var snackAdapter: MessageAdapter
    lateinit var llLoading: LinearLayout
    lateinit var llFunds: RadioGroup
    lateinit var rbEft : RadioButton
    lateinit var rbPod: RadioButton
    @JvmField
    var viewModel: FundViewModel? = null
    private lateinit var view: View
    @JvmField
    var index = 0
    @JvmField
    var podSelected = false
    val guidePrefix = "\u0628\u0631\u0627\u06cc \u062c\u0632\u0626\u06cc\u0627\u062a \u0628\u06cc\u0634\u062a\u0631\u060c"
    val guideLinkText = " \u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u062d\u0633\u0627\u0628 "
    private val guideSuffix = "\u0631\u0627 \u0645\u0637\u0627\u0644\u0639\u0647 \u06a9\u0646\u06cc\u062f."
    lateinit var llCaptcha: FrameLayout
    lateinit var homeCallback: HomeViewModel
    lateinit var btnHome: Button
    lateinit var btnSend: Button
    lateinit var edtCode: EditText
    lateinit var llCode: LinearLayout
    lateinit var captchaImage: ImageView
    @JvmField var captchaModel : CaptchaModel? = null
    lateinit var tvGuide: TextView
    lateinit var edtCaptcha: EditText
    lateinit var btnContiniue: Button
    lateinit var rvSnack: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558517, container, false)
        this.view = view
        btnHome = view.findViewById(2131361910)
        llFunds = view.findViewById(2131362316)
        tvGuide = view.findViewById(2131362782)
        rbEft = view.findViewById(2131362562)
        rbPod = view.findViewById(2131362563)
        // Type "11168" preselects the POD option and hides EFT. Every other type preselects EFT.
        if(type == "11168"){
            podSelected = true
            rbPod.isChecked = true
            rbEft.visibility = View.GONE
        } else{
            when(type){
                null,"11168" -> rbPod.visibility = View.VISIBLE
                else -> rbPod.visibility = View.GONE
            }
            podSelected = false
            rbEft.isChecked = true
            // A null type keeps the POD option visible and then takes the code of the checked EFT
            // option ("12365", as NetworkSelectionListener sets it), so this reassignment must stay
            // after the visibility check above.
            if(type == null){
                type = "12365"
            }
        }
        btnHome.visibility = View.GONE
        btnHome.setOnClickListener(ClickListener(4, this))
        llLoading = view.findViewById(2131362331)
        lateinit var imgRefresh: ImageView
        imgRefresh = view.findViewById(2131362224)
        imgRefresh.setOnClickListener(ClickHandler(1, this))
        llCode = view.findViewById(2131362283)
        llCaptcha = view.findViewById(2131362277)
        captchaImage = view.findViewById(2131362179)
        val captchaCard = view.findViewById<EditText>(2131362056)
        val capDes = view.findViewById<EditText>(2131362058)
        edtCaptcha = view.findViewById(2131362052)
        edtCode = view.findViewById(2131362050)
        btnContiniue = view.findViewById(2131361908)
        btnSend = view.findViewById(2131361915)
        // The queue must exist before the adapter that takes it is built.
        messageQueue = ArrayList()
        rvSnack = view.findViewById(2131362591)
        lateinit var tvWarning: TextView
        tvWarning = view.findViewById(2131362809)
        tvWarning.visibility = View.GONE
        snackAdapter = MessageAdapter(messageQueue, CallbackAdapter(9, this))
        val layout = LinearLayoutManager(requireContext())
        rvSnack.adapter = (snackAdapter)
        rvSnack.layoutManager = (layout)
        rvSnack.itemAnimator = null
        btnContiniue.setOnClickListener(OnClickDispatcher(5, this))
        // Like continue in the captcha step: checks the captcha and requests the code.
        btnSend.setOnClickListener(OnClickDispatcher(5, this))
        llFunds.setOnCheckedChangeListener(NetworkSelectionListener(this))
        val textli = "<p>$guidePrefix <a href=\"https://academy.bank.example/updating-sejam-data/\">$guideLinkText</a>${guideSuffix}</p>"
        tvGuide.text = Html.fromHtml(textli, 0)
        // Without LinkMovementMethod the anchor in the guide text renders but does not respond to
        // taps.
        tvGuide.movementMethod = LinkMovementMethod.getInstance()
        // ViewModel lookup and the first captcha request happen only while viewModel is still
        // null; the observers are registered for every new view, so a view recreated from the
        // back stack is still updated.
        if (viewModel == null){
            viewModel = ViewModelProvider(this)[FundViewModel::class.java]
            viewModel!!.getCaptcha()
        }
        run {
            // The cast throws unless the fragment is hosted by HomeActivity.
            homeCallback = (requireActivity() as HomeActivity).mainViewModel!!
            // Observers are bound to the view lifecycle, so they stop receiving values once this
            // view is destroyed.
            viewModel!!.notificationStateLiveData.observe(viewLifecycleOwner, FunctionObserver(FundLoginHandler(this, 0)))
            viewModel!!.notificationErrorLiveData.observe(viewLifecycleOwner, FunctionObserver { CallbackDispatcher(1, this).invoke(it) })
            viewModel!!.challengeStateLiveData.observe(viewLifecycleOwner, FunctionObserver(ResultHandler(0, this)))
            viewModel!!.challengeErrorLiveData.observe(viewLifecycleOwner, FunctionObserver(FundLoginHandler(this, 1)))
            viewModel!!.accountConnectionStateLiveData.observe(viewLifecycleOwner, FunctionObserver(DispatchLambda(0, this)))
            // The captcha stream may be absent
            val captchaCallback = viewModel!!.captchaLiveData
            if (captchaCallback != null) {
                captchaCallback.observe(viewLifecycleOwner, FunctionObserver(ViewUpdateContinuation(1, this)))
            }
            // The Sejam (Ryan) process: the captcha-step check (which sends the code), the code
            // sent by Ryan, the code-step result and the errors of the check, the code send, the code
            // step and the account connection.
            viewModel!!.ryanProcessLiveData.observe(viewLifecycleOwner, FunctionObserver(FundDetailHandler(2, this)))
            viewModel!!.ryanSecondLiveData.observe(viewLifecycleOwner, FunctionObserver(ResultCallback(0, this)))
            viewModel!!.ryanThirdLiveData.observe(viewLifecycleOwner, FunctionObserver(ActionCallback(0, this)))
            viewModel!!.ryanProcessErrorLiveData.observe(viewLifecycleOwner, FunctionObserver { CallbackDispatcher(1, this).invoke(it) })
            viewModel!!.ryanSecondErrorLiveData.observe(viewLifecycleOwner, FunctionObserver { CallbackDispatcher(1, this).invoke(it) })
            viewModel!!.ryanThirdErrorLiveData.observe(viewLifecycleOwner, FunctionObserver(FundLoginHandler(this, 1)))
            viewModel!!.accountConnectionErrorLiveData.observe(viewLifecycleOwner, FunctionObserver(FundLoginHandler(this, 1)))
        }
        // An initial message is added only when non-null and non-empty, after the adapter is
        // attached, so it goes through the same path as later messages.
        if(!initialData.isNullOrEmpty())
            addMessage(initialData)
        return this.view
    }

    /**
     * Adapts a function to a LiveData [Observer]; equal to any adapter wrapping an equal function.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        public override fun getFunctionDelegate() : (Any?) -> Unit = function
        public override fun onChanged(value: Any?)  = function.invoke(value)
        /**
         * Matching any Observer that is also a FunctionAdapter by its delegate lets a fresh
         * wrapper around the same function find and remove an already registered observer.
         */
        public override fun equals(other: Any?) = (other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate())
        /**
         * Hashing the wrapped function keeps hashCode consistent with equals.
         */
        public override fun hashCode() = function.hashCode()
    }

    /**
     * Messages are always appended at the end, and the adapter is told the new last index. With
     * two queued messages, the new one lands at index 2.
     */
    fun addMessage(data: HashMap<String, String>) {
        if(messageQueue.size > 0){
            messageQueue.add(messageQueue.size, data)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else{
            messageQueue.add(0, data)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /** After the Sejam (Ryan) process succeeds, this screen is closed (popped off the back stack). */
    fun ryanPayment() {
        RunnableDispatcher(5, this).run()
    }
}
