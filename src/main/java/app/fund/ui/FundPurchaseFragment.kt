/*
 * Shows a bottom sheet for buying units of one mutual fund. It picks that fund out of the list
 * passed in, binds the form and connects FundViewModel and HomeViewModel live data to the views.
 * On layout it loads the fund's bank deposits after a short delay and, when online, fetches the
 * payment gateways on an IO coroutine; their results fill the deposit picker, the gateway list and
 * the amount limits. setPurchaseMode switches between three modes and sets the visible sections
 * and the upper limit, then reruns validateAmount. launchImagePicker fills the two receipt image
 * URIs that the activity-result callback passes on.
 */
package app.fund.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ir.alnoro.app.R
import ir.alnoro.app.model.AllBankDepositModel
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.GetAllGatewaysModel
import ir.alnoro.app.ui.views.home.HomeActivity

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.adapter.GatewayAdapter
import app.adapter.MessageAdapter
import app.api.APIClient
import app.callbacks3.DispatchCallback
import app.maps.CallbackDispatcher
import app.callbacks4.DispatchLambda
import app.callbacks4.ResultCallback
import app.callbacks4.ActionCallback
import app.directdebit.BankDepositSheet
import app.format.AmountFormatter
import ui.attrs.ShimmerLayout
import app.text.DigitNormalizer
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel

/**
 * The sheet is built with the fund's id and the list to find it in. With the default null list,
 * onViewLaidOut returns at once, so no view is bound and no observer is attached.
 */
class FundPurchaseFragment(

    @JvmField val mutualFundId: Int = 0,
    private val fundList: List<AllFundDetailModel.Result>? = null

) : BaseBottomSheet() {


    /**
     * Assigned in onViewLaidOut from ViewModelProvider, so any call that reaches it before layout,
     * such as reloadData, fails because the property is not yet initialized.
     */
    lateinit var wSViewModel: FundViewModel
    /**
     * Current mode: 1, 2 or 3, as set by setPurchaseMode. validateAmount also reads it for the
     * per-mode caps.
     */
    @JvmField var purchaseMode=1;
    /**
     * Chooses which receipt URI a picked image goes to: 1 for cameraImageUri1, anything else for
     * cameraImageUri2. It must be set before the picker launches, because the result callback
     * reads it.
     */
    @JvmField var pickerSource = 1

    @JvmField
    var homeViewModel: HomeViewModel? = null
    /**
     * True only in mode 2. It selects maxAmountLimitSub as the limit and the shorter over-limit
     * message.
     */
    private var isSubscriptionMode: Boolean = false
    @JvmField var amountText: String? = null
    @JvmField var descriptionText: String? = null
    @JvmField var fundIdText: String? = null
    @JvmField val bankDepositList: ArrayList<AllBankDepositModel.Result> = ArrayList()
    @JvmField var gatewayList: ArrayList<GetAllGatewaysModel.Result>? = null
    private var tvAmountHint: TextView? = null
    @JvmField var tvCurrencyLabel: TextView? = null
    @JvmField var tvCurrencyUnit: TextView? = null
    @JvmField var tvDepositHint: TextView? = null
    @JvmField var tvMinAmountLabel: TextView? = null
    private var tvUnitsValue: TextView? = null
    @JvmField var tvUnitsLabel: TextView? = null
    private var tvOptionTwoHint: TextView? = null
    private var tvOptionTwoNote: TextView? = null
    private var tvPriceLabel: TextView? = null
    private var tvTargetDescription: TextView? = null
    @JvmField var tvTermsHint: TextView? = null
    private var tvSpecialFundInfo: TextView? = null
    private var tvSpecialFundNote: TextView? = null
    @JvmField var tvPaymentStatus: TextView? = null
    private var tvInfoLink: TextView? = null
    @JvmField var tvFeeDetail: TextView? = null
    private var tvDetailsLink: TextView? = null
    private var tvHelpLink: TextView? = null
    private var tvRulesLink: TextView? = null
    private var tvSnackLink: TextView? = null
    @JvmField var lastOrderId: String? = null
    @JvmField var lastSearchText: String? = null
    private var llRecurring: LinearLayout? = null
    @JvmField var llExtraInfo: LinearLayout? = null
    @JvmField var llExtraFooter: LinearLayout? = null
    lateinit var llImage: LinearLayout
    lateinit var llImage2: LinearLayout
    private var llLumpSum: LinearLayout? = null
    private var llOptionOne: LinearLayout? = null
    private var llOptionTwo: LinearLayout? = null
    private var llOptionThree: LinearLayout? = null
    private var llOptionOneExtra: LinearLayout? = null
    private var llPhotoOne: LinearLayout? = null
    private var titleText: String? = null
    @JvmField var tvTabRedeem: TextView? = null
    @JvmField var tvSubscriptionNav: TextView? = null
    @JvmField var tvRedemptionNav: TextView? = null
    private var tvTabSubscribe: TextView? = null
    @JvmField var tvTabSwitch: TextView? = null
    private lateinit var chkRule: CheckBox
    @JvmField var chkDisclaimer: CheckBox? = null
    @JvmField var chkAutoRenew: CheckBox? = null
    @JvmField
    var selectedFund: AllFundDetailModel.Result? = null

    @JvmField
    var progressBar: ProgressBar? = null
    private var ivProfile: ImageView? = null
    @JvmField var ivPhoto1: ImageView? = null
    @JvmField var ivPhoto2: ImageView? = null
    @JvmField var ivPhoto3: ImageView? = null
    @JvmField var ivPhoto4: ImageView? = null

    private var flContainer: FrameLayout? = null
    @JvmField var rvSecondList: RecyclerView? = null
    lateinit var slList1: ShimmerLayout
    lateinit var slList2: ShimmerLayout

    @JvmField var lastRequestCode = 0
    @JvmField var cameraImageUri1: Uri? = null
    @JvmField var cameraImageUri2: Uri? = null
    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, which the Activity Result API requires before the fragment is started.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a gallery pick is expected to carry a data URI. A camera capture written to
                // EXTRA_OUTPUT usually returns none, so the URI prepared in launchImagePicker
                // stays in place.
                val pickedUri = result.data?.data
                if (pickedUri != null) {
                    // Replaces the camera URI for the slot chosen by pickerSource, so the last
                    // choice wins for that slot.
                    if (pickerSource == 1) cameraImageUri1 = pickedUri else cameraImageUri2 = pickedUri
                }
            }
            // The picked image is checked, scaled and shown, and its file kept for the receipt.
            DispatchCallback(0, this).onActivityResult(result)
        }

    /** The bank account picker, built once the deposits of this fund arrive. */
    @JvmField var infoAdapter: BankDepositSheet? = null
    @JvmField var gatewayAdapter: GatewayAdapter? = null

    /** The continue button: hidden while a request runs and shown again when it ends. */
    @JvmField var tvContinue: TextView? = null
    /**
     * The two option cards of the form, kept for the listener classes that get this fragment.
     */
    @JvmField var cvOption1: CardView? = null
    @JvmField var cvOption2: CardView? = null
    @JvmField
    var etAmount: EditText? = null
    /**
     * Upper amount limit used by validateAmount. It starts effectively unbounded, and
     * setPurchaseMode replaces it for the current mode.
     */
    @JvmField var maxAmountLimit: Long = 9999999999999999L
    /**
     * Limit used in mode 2. It is replaced whenever maxAmountLiveData posts a non-null value, but
     * maxAmountLimit only picks up the new value on the next setPurchaseMode call.
     */
    @JvmField var maxAmountLimitSub: Long = 100000000000L
    /**
     * Formats every amount, NAV and unit count shown in the sheet.
     */
    @JvmField val numberFormatter = AmountFormatter(4)
    @JvmField var lastRequestTag: String? = null
    // the second receipt image: its picker frame and its display name (sent as the "file2" part)
    @JvmField var flChooseImg2: View? = null
    /**
     * Last formatted amount, kept for the listener classes that get this fragment.
     */
    @JvmField var lastDisplayValue: String? = null
    @JvmField var isProcessing = false
    // snack bar
    private var rvSnackbar: RecyclerView? = null
    lateinit var snackAdapter: MessageAdapter
    /**
     * Backing list of snackAdapter. Each entry is one message map; it is created fresh in
     * onViewLaidOut and is appended to or removed from in place.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    /**
     * Last subscription NAV. It is set only for funds with investType 1; validateAmount turns a
     * null into 0.0 before dividing.
     */
    @JvmField var lastNav: Double? = null
    /**
     * Latest deposit response, stored before the deposit handler runs, even when it is null.
     */
    @JvmField var selectedBankDeposit: AllBankDepositModel? = null

    companion object {
        /**
         * Returns false at the first permission not granted. A null context skips the loop and
         * returns true, as does an empty permissions list.
         */
        @JvmStatic
        fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
            if (context != null) {
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
            return true
        }
    }
    @JvmField val permissionRequestCode = 112

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fund_purchase, container, false)
    }

    override fun onViewLaidOut() {
        // No fund list means nothing is bound, including the observers and click listeners below.
        val funds = fundList ?: return
        // The last fund with a matching id wins
        for (fund in funds) {
            // The layout code below dereferences selectedFund with !!, so fundList must contain an
            // entry whose mutualFundId matches this sheet's id.
            if (fund.mutualFundId == this.mutualFundId) {
                selectedFund = fund
            }
        }

        view?.let { view ->
            slList1 = view.findViewById<ShimmerLayout>(R.id.firstSliderList)
            slList2 = view.findViewById<ShimmerLayout>(R.id.secondSliderList)
            // The progress row and both shimmer lists start in the loading state. They are
            // expected to be stopped once data arrives.
            view.findViewById<LinearLayout>(R.id.ll_progress).visibility = View.VISIBLE
            slList1.start()
            slList2.start()
            llLumpSum = view.findViewById(R.id.ll_lump_sum)
            llRecurring = view.findViewById(R.id.ll_recurring)
            tvPriceLabel = view.findViewById(R.id.tv_price_label)
            tvSpecialFundNote=view.findViewById(R.id.tv_special_fund_note)
            tvSpecialFundInfo=view.findViewById(R.id.tv_special_fund_info)

            // investType 2 shows the recurring section in place of the lump-sum one. Within it,
            // the special-fund note and info stay visible only for fundType 5.
            if (selectedFund!!.investType  == 2) {
                llLumpSum?.visibility = View.GONE
                llRecurring?.visibility = View.VISIBLE

                if (selectedFund!!.fundType !=5) {
                    tvSpecialFundInfo?.visibility = View.GONE
                    tvSpecialFundNote?.visibility = View.GONE
                }
            }
            else {
                llLumpSum?.visibility = View.VISIBLE
                llRecurring?.visibility = View.GONE

            }
            rvSnackbar = view.findViewById(R.id.rv_predicted_others)
            rvSecondList = view.findViewById(R.id.rv_predicted_others2)
            progressBar = view.findViewById(R.id.progressBar)
            ivProfile = view.findViewById(R.id.iv_profile)
            tvUnitsLabel = view.findViewById(R.id.tv_units_label)
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            tvUnitsValue = view.findViewById(R.id.tv_units_value)
            etAmount = view.findViewById(R.id.et_amount)
            tvAmountHint = view.findViewById(R.id.tv_amount_hint)
            tvCurrencyLabel = view.findViewById(R.id.tv_currency_label)
            tvMinAmountLabel = view.findViewById(R.id.tv_min_amount_label)
            tvDepositHint = view.findViewById(R.id.tv_deposit_hint)
            tvSubscriptionNav = view.findViewById(R.id.tv_subscription_nav)
            tvRedemptionNav = view.findViewById(R.id.tv_redemption_nav)
            llOptionOneExtra = view.findViewById(R.id.ll_option_one_extra)
            tvOptionTwoHint = view.findViewById(R.id.tv_option_two_hint)
            tvOptionTwoNote = view.findViewById(R.id.tv_option_two_note)
            llOptionOne = view.findViewById(R.id.ll_option_one)
            llOptionTwo = view.findViewById(R.id.ll_option_two)
            llOptionThree = view.findViewById(R.id.ll_option_three)
            tvTabSubscribe = view.findViewById(R.id.tv_tab_subscribe)
            tvTabRedeem = view.findViewById(R.id.tv_tab_redeem)
            tvRulesLink = view.findViewById(R.id.tv_rules_link)

            tvTabSwitch = view.findViewById(R.id.tv_tab_switch)
            tvDetailsLink = view.findViewById(R.id.tv_details_link)
            tvHelpLink = view.findViewById(R.id.tv_help_link)
            chkRule = view.findViewById(R.id.chk_rule)
            chkDisclaimer = view.findViewById(R.id.chk_disclaimer)
            tvContinue = view.findViewById(R.id.tv_amount_error)
            llPhotoOne = view.findViewById(R.id.ll_photo_one)
            llExtraInfo = view.findViewById(R.id.ll_extra_info)
            tvFeeDetail = view.findViewById(R.id.tv_fee_detail)

            ivPhoto3 = view.findViewById(R.id.iv_birth_cert_front)
            ivPhoto4 = view.findViewById(R.id.iv_birth_cert_back)
            ivPhoto1 = view.findViewById(R.id.iv_order_front)
            ivPhoto2 = view.findViewById(R.id.iv_order_back)


            cvOption1 = view.findViewById(R.id.cv_option1)
            cvOption2 = view.findViewById(R.id.cv_option2)
            llImage = view.findViewById(R.id.ll_photo1)
            llImage2 = view.findViewById(R.id.ll_photo2)
            flChooseImg2 = view.findViewById(R.id.fl_choose_img2)
            tvCurrencyUnit = view.findViewById(R.id.tv_currency_unit)
            tvSnackLink = view.findViewById(R.id.tv_snack_link)
            flContainer = view.findViewById(R.id.flContainer)
            tvTermsHint = view.findViewById(R.id.tv_terms_hint)
            llExtraFooter = view.findViewById(R.id.ll_extra_footer)
            tvPaymentStatus = view.findViewById(R.id.tv_payment_status)
            chkAutoRenew = view.findViewById(R.id.chk_auto_renew)
            tvInfoLink = view.findViewById(R.id.tv_info_link)
            tvTargetDescription = view.findViewById(R.id.tv_target_description)


            // The extra target description is shown only when the fund has a non-empty value for
            // it. Otherwise the view keeps its layout visibility.
            if (!selectedFund?.targetDescription2.isNullOrEmpty()) {
                tvTargetDescription?.visibility = View.VISIBLE
                tvTargetDescription?.text = selectedFund?.targetDescription2
            }


            tvTitle.text = selectedFund?.title
            // The hint embeds the fund's minimum price, formatted by numberFormatter, between
            // fixed prefix and suffix texts.
            etAmount?.hint = "\u062d\u062f\u0627\u0642\u0644 \u0645\u0628\u0644\u063a \u0633\u0631\u0645\u0627\u06cc\u0647\u200c\u06af\u0630\u0627\u0631\u06cc " +
                    numberFormatter.formatDouble(selectedFund?.performance?.minPrice) + " \u0631\u06cc\u0627\u0644"

            // Only lump-sum funds (investType 1) show the subscription and redemption NAVs and
            // seed lastNav. For recurring funds, lastNav stays null and the unit count later shows
            // its placeholder.
            if (selectedFund != null && selectedFund?.investType == 1) {
                tvSubscriptionNav?.text = numberFormatter.formatDouble(selectedFund!!.performance.lastSubscriptionNav)
                tvRedemptionNav?.text = numberFormatter.formatDouble(selectedFund!!.performance.lastRedemptionNav)
                lastNav = selectedFund?.performance?.lastSubscriptionNav
            }
            val ivTabBar = view.findViewById<ImageView>(R.id.iv_header_image)
            // The listener classes below are reused across views with different numeric selectors;
            // the action each performs is chosen by that number.
            ivTabBar.setOnClickListener(SubscriptionClickListener(this, 1))
            llImage.setOnClickListener(PermissionClickListener(this, 1))
            llImage2.setOnClickListener(StoragePermissionClickListener(this, 1))
        }
        messageQueue = arrayListOf()
        rvSnackbar?.visibility = View.VISIBLE

        // Tapping a message removes it. The bounds check ignores a position that has gone stale,
        // for example after a double tap during removal.
        snackAdapter = MessageAdapter(messageQueue) { position ->
            if (position in messageQueue.indices) {
                messageQueue.removeAt(position)
                snackAdapter.notifyItemRemoved(position)
            }
        }
        val snackLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvSnackbar?.adapter = snackAdapter
        rvSnackbar?.layoutManager = snackLayoutManager
        // With no item animator, removals and insertions apply at once.
        rvSnackbar?.itemAnimator = null

        // Assumes the host activity is HomeActivity; the cast throws otherwise.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel
        wSViewModel = ViewModelProvider(this)[FundViewModel::class.java]

        wSViewModel.snackMessageLiveData.observe(viewLifecycleOwner) { message ->
            if (message != null) addSnackMessage(message)
        }
        wSViewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            progressBar?.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
        // Any error ends the busy state: the progress bar hides and the continue button comes
        // back, whatever the error value is.
        wSViewModel.errorLiveData.observe(viewLifecycleOwner) { _ ->
            progressBar?.visibility = View.GONE
            tvContinue?.visibility = View.VISIBLE
        }
        // The deposits fill bankDepositList and build the bank account picker.
        wSViewModel.bankDepositLiveData.observe(viewLifecycleOwner) { deposits ->
            selectedBankDeposit = deposits
            if (deposits != null) CallbackDispatcher(3, this).invoke(deposits)
        }

        // The first deposit fetch runs half a second after layout on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ wSViewModel.getAllBankDeposit(mutualFundId.toString()) }, 500)
        // Non-null limits update the mode-2 cap. Null is ignored, so the previous limit stays.
        wSViewModel.maxAmountLiveData.observe(viewLifecycleOwner) { limit ->
            if (limit != null) maxAmountLimitSub = limit
        }
        Handler(Looper.getMainLooper()).postDelayed({}, 500)
        wSViewModel.termsLiveData.observe(viewLifecycleOwner) { terms ->
            tvTermsHint?.text = terms
        }
        wSViewModel.gatewaysLiveData.observe(viewLifecycleOwner) { gateways ->
            gatewayList = gateways?.result?.let { ArrayList(it) }
            // The gateway handler keeps the selectable gateways, the default one and its limit, and shows them.
            if (gateways != null) DispatchLambda(4, this).invoke(gateways)
        }
        // A refresh signal from the home screen reloads the bank deposits.
        homeViewModel?.refreshLiveData?.observe(viewLifecycleOwner) { reloadData() }
        // Submit in the gateway and direct-debit modes: the Sejam status (6) starts the payment
        // (ResultCallback 4), whose gateway address opens in the browser (ActionCallback 3).
        wSViewModel.countLiveData.observe(viewLifecycleOwner) { ResultCallback(4, this).invoke(it) }
        wSViewModel.onlinePaymentGenLiveData.observe(viewLifecycleOwner) { ActionCallback(3, this).invoke(it) }
        wSViewModel.onlinePaymentGenErrorLiveData.observe(viewLifecycleOwner) { app.directdebit.UiResultHandler(3, this).invoke(it) }
        // Submit in the receipt mode: the upload's result (ResultHandler 1) and its error, shown as the payment's.
        wSViewModel.saveSubscriptionLiveData.observe(viewLifecycleOwner, app.callbacks4.ResultHandler(1, this))
        wSViewModel.saveSubscriptionErrorLiveData.observe(viewLifecycleOwner) { app.directdebit.UiResultHandler(3, this).invoke(it) }

        if (isOnline()) {
            // Fetches the payment gateways available for this fund
            val fundId = mutualFundId.toString()
            val gatewaysLiveData = wSViewModel.gatewaysLiveData
            val newOrderErrorLiveData = wSViewModel.newOrderErrorLiveData
            // The API service is a shared singleton, created on first use and reused afterwards.
            if (APIClient.apiService == null) {
                APIClient.apiService = APIClient.createService("https://api.bank.example/api/", 4L)
            }
            val apiService = APIClient.apiService!!
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The response body is posted from the IO thread with postValue, so the
                    // observer above receives it on the main thread. A response with no body posts
                    // null.
                    gatewaysLiveData.postValue(apiService.getAllPaymentGateways(fundId).body())
                } catch (e: Exception) {
                    // A failed call posts only the exception message, to newOrderErrorLiveData.
                    newOrderErrorLiveData.postValue(e.message)
                }
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({}, 200)

        tvTabSubscribe?.setOnClickListener(ContractClickListener(this, 1))
        tvTabRedeem?.setOnClickListener(SubscriptionClickListener(this, 0))
        tvTabSwitch?.setOnClickListener(PermissionClickListener(this, 0))
        tvUnitsLabel?.setOnClickListener(StoragePermissionClickListener(this, 0))
        ivProfile?.setOnClickListener { dismiss() }
        // Opens the fund's detail page on the home screen.
        tvDetailsLink?.setOnClickListener {
            // The event is set before dismiss so the home screen gets the fund id, with 1 as the
            // second value of the pair, even as the sheet closes.
            homeViewModel?.fundDetailEvent?.value = android.util.Pair(mutualFundId, 1)
            dismiss()
        }
        tvHelpLink?.setOnClickListener(ContractClickListener(this, 0))
        // Tapping the rules text flips the checkbox, which also fires its own change listener.
        tvRulesLink?.setOnClickListener { chkRule.isChecked = !chkRule.isChecked }
        tvPriceLabel?.setOnClickListener(PhotoPickClickListener(this, 1))
        tvSpecialFundNote?.setOnClickListener(PhotoClearClickListener(this, 1))

        // Every edit of the amount goes through AmountWordsWatcher.
        etAmount?.addTextChangedListener(AmountWordsWatcher(this))

        chkRule.setOnCheckedChangeListener(ToggleCheckListener(0, this))
        chkDisclaimer?.setOnCheckedChangeListener(ClearErrorCheckListener(this))
        // Checking auto-renew shows the extra footer. setPurchaseMode hides it again without
        // changing the checkbox.
        chkAutoRenew?.setOnCheckedChangeListener { _, isChecked ->
            llExtraFooter?.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        tvContinue?.setOnClickListener(SubscriptionClickListener(this, 2))
        llExtraInfo?.setOnClickListener(PermissionClickListener(this, 2))
        tvFeeDetail?.setOnClickListener(StoragePermissionClickListener(this, 2))
        ivPhoto1?.setOnClickListener(PhotoPickClickListener(this, 0))
        ivPhoto2?.setOnClickListener(PhotoClearClickListener(this, 0))
    }

    /**
     * Refetches the bank deposits, shows the progress bar and hides the continue button until the
     * error observer or a later update brings it back. When offline, it does nothing.
     */
    fun reloadData() {
        if (isOnline()) {
            progressBar?.visibility = View.VISIBLE
            tvContinue?.visibility = View.GONE
            wSViewModel.getAllBankDeposit(mutualFundId.toString())
        }
    }

    /** Submit of the gateway and direct-debit modes: asks the Sejam status, then pays. */
    fun requestPayment() {
        if (isOnline()) {
            progressBar?.visibility = View.VISIBLE
            tvContinue?.visibility = View.GONE
            // The answer arrives through countLiveData, which starts the payment.
            wSViewModel.fetchCount()
        }
    }

    /**
     * Both branches append at the end of the queue. When the queue is empty, size is 0, so the
     * else branch does the same insert at 0. For example, with 2 messages queued, the new one goes
     * to index 2 and index 2 is reported as inserted.
     */
    fun addSnackMessage(messageData: HashMap<String, String>) {
        val currentSize = messageQueue.size
        val lastIndex = messageQueue.size
        if (messageQueue.size > 0) {
            messageQueue.add(currentSize, messageData)
            snackAdapter.notifyItemInserted(lastIndex)
        } else {
            messageQueue.add(0, messageData)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * Mode 1 highlights the subscribe tab, mode 2 the tab held in tvTabRedeem, and mode 3 the
     * switch tab. Any other value highlights none of them and hides all three option sections.
     */
    fun setPurchaseMode(mode: Int) {
        purchaseMode = mode
        val isSubscribe = mode == 1
        isSubscriptionMode = mode == 2
        val isSwitch = mode == 3

        tvTabSubscribe!!.setBackgroundResource( if (isSubscribe) R.drawable.dtabselected else R.drawable.dtabunselected)
        tvTabRedeem!!.setBackgroundResource( if (isSubscriptionMode) R.drawable.dtabselected else R.drawable.dtabunselected )
        tvTabSwitch!!.setBackgroundResource(if (isSwitch) R.drawable.dtabselected else R.drawable.dtabunselected  )
        tvTabSubscribe!!.setTextColor(resources.getColor(if (isSubscribe) R.color.green else R.color.gray))
        // A disabled tab keeps its current text color; only its background follows the mode.
        if (tvTabRedeem!!.isEnabled) {
            tvTabRedeem!!.setTextColor(resources.getColor(if (isSubscriptionMode) R.color.green else R.color.gray))
        }
        if (tvTabSwitch!!.isEnabled) {
            tvTabSwitch!!.setTextColor(resources.getColor(if (isSwitch) R.color.green else R.color.gray))
        }
        llOptionOneExtra?.visibility = if (isSubscribe) View.VISIBLE else View.GONE
        tvOptionTwoHint?.visibility = if (isSubscriptionMode) View.VISIBLE else View.GONE
        llOptionOne?.visibility = if (isSubscribe || isSubscriptionMode) View.VISIBLE else View.GONE
        llOptionTwo?.visibility = if (isSubscriptionMode) View.VISIBLE else View.GONE
        llOptionThree?.visibility = if (isSwitch) View.VISIBLE else View.GONE
        // Mode 1 takes the first gateway's maxPayableAmount, falling back to the default when
        // there is no gateway. Mode 2 takes maxAmountLimitSub, and every other mode takes the
        // default. For example, if the first gateway allows 500000000 in mode 1, any larger amount
        // fails validation.
        maxAmountLimit= if (isSubscribe) gatewayList?.firstOrNull()?.maxPayableAmount ?: 9999999999999999L else if (isSubscriptionMode )  maxAmountLimitSub else 9999999999999999L
        // Each mode change hides the photo section and the footer, whatever state they were in
        // before.
        llPhotoOne?.visibility = View.GONE
        llExtraFooter?.visibility = View.GONE
        // The target description shows only in mode 1 for recurring funds.
        if (mode == 1 && selectedFund?.investType == 2) {
            tvTargetDescription?.visibility = View.VISIBLE
        } else {
            tvTargetDescription?.visibility = View.GONE
        }
        // The entered amount is checked again against the new mode's limit.
        validateAmount()

    }

    /**
     * Returns true only when an amount is entered and it passes, in order, the fund minimum,
     * maxAmountLimit, the mode-3 cap and the mode-2 cap. The first failure writes its message to
     * tvAmountHint and returns false.
     */
    fun validateAmount(): Boolean {
        tvAmountHint?.text = "";
        tvAmountHint?.visibility = View.GONE
        etAmount?.let { editText ->
            if (editText.text != null && editText.text.length >0) {
                // Digits are normalized before parsing; the parse then assumes a plain number.
                val raw = DigitNormalizer.toEnglishDigits(etAmount?.text.toString())
                if (lastNav == null) lastNav = 0.0
                // Units are the amount divided by the last NAV, truncated. For example, 5000000 at
                // a NAV of 12000 gives 416.
                val unit = (raw!!.toDouble() / lastNav!!).toInt()
                // A NAV of zero, including an unset one, shows a fixed placeholder instead of the
                // quotient.
                if (lastNav!! > 0.0) {
                    tvUnitsValue?.setText(numberFormatter.formatInt(unit))
                } else {
                    tvUnitsValue?.setText("\u06f0")
                }
                tvCurrencyLabel?.text = ""
                tvCurrencyLabel?.visibility = View.GONE
                val min = selectedFund!!.performance.minPrice
                // Below the fund's minimum price the amount is rejected first, with the minimum
                // shown in the message. For example, a minimum of 1000000 rejects 500000.
                if (raw.toDouble() < min) {
                    tvAmountHint?.text = "\u062d\u062f\u0627\u0642\u0644 \u0645\u0628\u0644\u063a \u0633\u0631\u0645\u0627\u06cc\u0647\u200c\u06af\u0630\u0627\u0631\u06cc " +
                            numberFormatter.formatDouble(min) + " \u0631\u06cc\u0627\u0644 \u0627\u0633\u062a"
                    tvAmountHint?.visibility = View.VISIBLE
                    return false
                }

                // Mode 2 gets a short message without the limit, while other modes get the
                // formatted limit and a longer note. For example, in mode 2 with the default cap,
                // 200000000000 is stopped here before the mode-2 check further down.
                if (raw.toDouble() > maxAmountLimit) {
                    if (isSubscriptionMode) {
                        tvAmountHint?.text = "\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0632 \u0633\u0642\u0641 \u0645\u062c\u0627\u0632 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0633\u062a"
                    } else {
                        tvAmountHint?.text = "\u062d\u062f\u0627\u06a9\u062b\u0631 \u0645\u0628\u0644\u063a \u0633\u0631\u0645\u0627\u06cc\u0647\u200c\u06af\u0630\u0627\u0631\u06cc " +
                                numberFormatter.formatLong(maxAmountLimit) +
                                " \u0631\u06cc\u0627\u0644 \u0627\u0633\u062a. \u0628\u0631\u0627\u06cc \u0645\u0628\u0627\u0644\u063a \u0628\u06cc\u0634\u062a\u0631 \u0644\u0637\u0641\u0627 \u0627\u0632 \u0631\u0648\u0634 \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u06cc\u06af\u0631\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f."
                    }
                    tvAmountHint?.visibility = View.VISIBLE
                    return false
                }
                tvAmountHint?.text = ""
                tvAmountHint?.visibility = View.GONE
                // These mode caps apply after maxAmountLimit. In mode 2 with the default cap, the
                // earlier check already rejects anything larger.
                if ((purchaseMode==3 &&  raw.toDouble()>10000000000000000)) {
                    tvAmountHint?.visibility = View.VISIBLE
                    tvAmountHint?.text = "\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f\u200c\u0634\u062f\u0647 \u0627\u0632 \u0633\u0642\u0641 \u0645\u062c\u0627\u0632 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0633\u062a."
                    return false
                }
                if ((purchaseMode==2 &&  raw.toDouble()>100000000000) ) {
                    tvAmountHint?.visibility = View.VISIBLE
                    tvAmountHint?.text = "\u0645\u0628\u0644\u063a \u0648\u0627\u0631\u062f\u200c\u0634\u062f\u0647 \u0627\u0632 \u0633\u0642\u0641 \u0645\u062c\u0627\u0632 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0633\u062a."
                    return false
                }
                return true
            }
        }
        // An empty field shows the entry prompt under the currency label and counts as invalid.
        tvCurrencyLabel?.text ="\u0644\u0637\u0641\u0627 \u0645\u0628\u0644\u063a \u0633\u0631\u0645\u0627\u06cc\u0647 \u06af\u0630\u0627\u0631\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"
        tvCurrencyLabel?.visibility = View.VISIBLE
        return false
    }

    /**
     * Prepares a camera target first and then offers a chooser with the gallery pick and the
     * camera as an extra choice. Both paths report through activityResultLauncher.
     */
    fun launchImagePicker(source: Int) {
        pickerSource = source
        val externalFilesDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Each call creates a new empty temp file named with the current time in the app's
        // external pictures directory.
        val photoFile = File.createTempFile("JPEG_" + System.currentTimeMillis(), ".jpg", externalFilesDir)
        // The file is exposed through the app's FileProvider, whose authority is the package name
        // plus ".fileprovider". This URI is what the camera writes to.
        val photoUri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", photoFile)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Source 1 fills the first receipt URI and any other value fills the second, matching how
        // the result callback uses pickerSource.
        if (source == 1) {
            cameraImageUri1 = photoUri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        } else {
            cameraImageUri2 = photoUri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The gallery pick is the chooser's main intent and the camera capture is added through
        // EXTRA_INITIAL_INTENTS.
        val chooser = Intent.createChooser(galleryIntent, "Select Image").apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))

        }
        activityResultLauncher.launch(chooser)

    }

    /**
     * Opens the system screen for all-files access. The result comes back to onActivityResult
     * under the same request code in every branch.
     */
    fun requestAllFilesAccess() {
        // From Android 11 on, it first tries the page for this app, using a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.addCategory("android.intent.category.DEFAULT")
                intent.data = Uri.parse(String.format("package:%s", requireContext().packageName))
                startActivityForResult(intent, 2296)
            } catch (e: Exception) {
                // If the app-specific page cannot be opened, the general all-files access settings
                // page is opened instead.
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                startActivityForResult(intent, 2296)
            }
        } else {
            // below Android 11
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            startActivityForResult(intent, 2296)
        }
    }

}
