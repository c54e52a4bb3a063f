/*
 * Shows a bottom sheet for one fund holding, where the user sees its unit values and volumes and
 * sends a redemption amount. onViewLaidOut picks the fund and evidence that match fundId from the
 * constructor lists, binds the views, attaches click and text listeners, and observes
 * FundViewModel and the activity's HomeViewModel. Price refreshes and redemption submits both show
 * progressBar and hide submitButton before calling the view model, and the observers set up in
 * onViewLaidOut receive the replies. Messages go into messageQueue, which addMessage and
 * removeMessage keep in step with the MessageAdapter shown in the recycler.
 */
package app.fund.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.FundConfirmClickListener
import app.adapter.MessageAdapter
import callbacks.FundCallback
import app.callbacks4.ActionCallback
import app.callbacks4.FundClickListener
import app.callbacks4.ResultCallback
import app.callbacks4.ViewUpdateContinuation
import app.directdebit.SoftInputShowListener
import app.directdebit.TermsCheckListener
import app.directdebit.UiResultHandler
import app.format.AmountFormatter
import app.messages.MessageActionListener
import app.navigation.FundFragmentClickListener
import app.navigation.FundHistoryClickListener
import app.text.DigitNormalizer
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * When funds is given, assetComposition and evidences must be given too, because onViewLaidOut
 * asserts both non-null. fundId must also match an entry in funds, since the layout branch
 * dereferences selectedFund with !!.
 */
class FundDetailSheet(
    private val fundId: Int = 0,
    private val assetComposition: CustomerAssetCompositionModel? = null,
    private val evidences: List<CustomerEvidencesModel.Result>? = null,
    private val funds: List<AllFundDetailModel.Result>? = null,
    @JvmField val callback: FundCallback? = null,
) : BaseBottomSheet() {

    /**
     * Null until onViewLaidOut runs. The search loop does not break, so if several funds share
     * fundId, the last one in the list is kept.
     */
    @JvmField
    var selectedFund: AllFundDetailModel.Result? = null
    /**
     * Found the same way as selectedFund, so the last evidence with a matching mutualFundId wins.
     * It stays null when none matches, and the labels below then format null values.
     */
    @JvmField
    var selectedEvidence: CustomerEvidencesModel.Result? = null
    /**
     * Starts at 0.0 and is overwritten only when the selected evidence has investType 1. It falls
     * back to 0.0 when the fund has no performance data.
     */
    @JvmField var lastRedemptionNav: Double? = 0.0

    /**
     * Set in onViewLaidOut, so calling refreshPrices or submitRedemption before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var wSViewModel: FundViewModel
    @JvmField
    var homeViewModel: HomeViewModel? = null

    @JvmField
    var volumeText: TextView? = null
    /** The unit price label, read by the amount watcher and the submit checks. */
    @JvmField var unitPriceText: TextView? = null
    private var confirmButton: TextView? = null
    private var titleText: TextView? = null
    private var dateText: TextView? = null
    private var specialHint: TextView? = null
    @JvmField var unitsText: TextView? = null
    private var pledgeText: TextView? = null
    private var detailsButton: TextView? = null
    private var historyButton: TextView? = null
    private var sellButton: TextView? = null
    @JvmField var subscriptionNavText: TextView? = null
    @JvmField var redemptionNavText: TextView? = null
    @JvmField var changeButton: TextView? = null
    private var closeIcon: ImageView? = null
    @JvmField
    var submitButton: TextView? = null
    private var waitingRedemptionText: TextView? = null
    @JvmField var amountInput: EditText? = null
    @JvmField var otpInput: EditText? = null
    private var otpHintText: TextView? = null
    @JvmField var fundNameText: TextView? = null
    private var bankAccountText: TextView? = null
    @JvmField var minAmountText: TextView? = null
    private var messageRecycler: RecyclerView? = null
    @JvmField
    var progressBar: ProgressBar? = null
    private var investType2Layout:LinearLayout? = null
    private var detailsLayout:LinearLayout? = null
    private var termsCheckBox: CheckBox? = null
    @JvmField var infoLayout:LinearLayout? = null
    private var normalLayout:LinearLayout? = null
    private var specialLayout:LinearLayout? = null
    @JvmField var isAgreed = false

    /**
     * One shared formatter gives the volume, pledge, waiting and NAV labels the same number
     * format.
     */
    @JvmField val amountFormatter = AmountFormatter(4)
    /**
     * Each entry holds "message" and "type" keys, as the ticket observer builds them. The adapter
     * holds this same list, so every change must be followed by a matching notify call.
     */
    private lateinit var messageQueue: ArrayList<HashMap<String, String>>
    private lateinit var snackAdapter: MessageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_buy_fund, container, false)

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // A new show listener is set on each start, so it replaces any earlier one.
        dialog?.setOnShowListener(SoftInputShowListener(this, 1))
        super.onStart()
    }

    /**
     * Does all binding in one pass: selection, layout choice, view lookup, listeners, the message
     * list and then the LiveData observers. The observers come last, so any value they deliver
     * finds the views and messageQueue ready.
     */
    override fun onViewLaidOut() {
        // Without funds the method does nothing, so no listeners or observers exist and
        // wSViewModel and messageQueue stay uninitialised.
        if (funds == null) return

        for (fund in funds) {
            if (fund.mutualFundId == fundId) {
                selectedFund = fund
            }
        }

        for (asset in assetComposition!!.result) {
            if (asset.mutualFundId == fundId) {
                val matchedAsset = asset
            }
        }
        for (evidence in evidences!!) {
            if (evidence.mutualFundId == fundId) {
                selectedEvidence = evidence
            }
        }

        view?.apply {
            normalLayout = findViewById(R.id.layout_main)
            specialLayout = findViewById(R.id.layout_special)
            sellButton = findViewById(R.id.textviewL_cancel)
            dateText = findViewById(R.id.textviewL_date)
            specialHint = findViewById(R.id.textviewL__date_caption)
            // A fund with this register number always gets the special layout, and the date and
            // its caption are hidden too. This check runs before the fundType check.
            if (selectedFund!!.seoRegisterNumber == "12365"){
                normalLayout?.visibility = View.GONE
                specialLayout?.visibility = View.VISIBLE
                specialHint?.visibility = View.GONE
                dateText?.visibility = View.GONE
            }else
            if (selectedFund!!.fundType != null) {
                if (selectedFund!!.fundType == 5) {
                    normalLayout?.visibility = View.GONE
                    specialLayout?.visibility = View.VISIBLE
                } else {
                    normalLayout?.visibility = View.VISIBLE
                    specialLayout?.visibility = View.GONE
                }
            } else {
                normalLayout?.visibility = View.VISIBLE
                specialLayout?.visibility = View.GONE
            }

            messageRecycler = findViewById(R.id.recycler_buyRedeem_messageList)

            changeButton = findViewById(R.id.textviewL_submit_symbol)
            changeButton?.setOnClickListener(RefreshClickListener(this@FundDetailSheet, 0))
            progressBar = findViewById(R.id.progressBar_buyRedeem)
            closeIcon = findViewById(R.id.imageview_close)
            fundNameText = findViewById(R.id.textviewL_name)
            bankAccountText = findViewById(R.id.textviewL_bank_account)
            confirmButton = findViewById(R.id.textviewL_confirm_and_see_fund)
            titleText = findViewById(R.id.textviewL_symbol)
            volumeText = findViewById(R.id.textviewL_sell_units)
            waitingRedemptionText = findViewById(R.id.textviewL_userFund_waitingSellUnits)
            pledgeText = findViewById(R.id.textviewL_userFund_reservedUnits)
            minAmountText = findViewById(R.id.textviewL_buy_units)
            unitPriceText =
                findViewById<TextView>(R.id.textView_unitPrice)
            findViewById<LinearLayout>(2131362288)
            findViewById<LinearLayout>(2131362365)
            investType2Layout = findViewById(R.id.detail_amounts_layout)
            detailsLayout = findViewById(R.id.layout_fund_details_clicks)
            amountInput = findViewById(R.id.edittext_sellAmount)
            subscriptionNavText = findViewById(R.id.textviewL_userFund_lastBuyUnitValue)
            redemptionNavText = findViewById(R.id.textviewL_userFund_lastSellUnitValue)
            submitButton = findViewById(R.id.textviewL_submit_button)
            termsCheckBox = findViewById(R.id.checkbox_terms)
            unitsText = findViewById(R.id.textviewL_units)
            otpInput = findViewById(R.id.edittext_otpcode)
            otpHintText = findViewById(2131362980)
            infoLayout = findViewById(R.id.layout_buyRedeemFragment_currentSellUnitWarning)
            volumeText?.text = amountFormatter.format(selectedEvidence?.voidableVolume)
            titleText?.text = selectedFund?.title
            detailsButton = findViewById(R.id.textviewL_fund_details)
            historyButton = findViewById(R.id.textviewL_fund_navHistory)
            detailsLayout?.setOnClickListener(ValidateClickListener(this@FundDetailSheet, 0))
            detailsButton?.setOnClickListener(FundClickListener(5, this@FundDetailSheet))
            historyButton?.setOnClickListener(FundHistoryClickListener(11, this@FundDetailSheet))
            sellButton?.setOnClickListener(FundFragmentClickListener(10, this@FundDetailSheet))
            dateText?.setOnClickListener { openFundDetail() }

            // The NAV labels are filled only for evidence with investType 1. In every other case
            // they keep their layout text and lastRedemptionNav stays 0.0.
            if (selectedEvidence != null){
                if (selectedEvidence!!.investType == 1){

                    subscriptionNavText?.text = amountFormatter.format(selectedFund?.performance?.lastSubscriptionNav ?: 0.0)
                    redemptionNavText?.text = amountFormatter.format(selectedFund?.performance?.lastRedemptionNav ?: 0.0)
                    lastRedemptionNav = selectedFund?.performance?.lastRedemptionNav ?: 0.0
                }
            }
            // The !! requires both views to exist in fragment_buy_fund.
            waitingRedemptionText!!.text = amountFormatter.format(selectedEvidence?.watingRedemptiomVolume)
            pledgeText!!.text = amountFormatter.format(selectedEvidence?.gageVolume)
            // This uses the fund's investType, not the evidence's. The amounts layout shows only
            // for investType 2 and stays hidden when no fund was selected.
            investType2Layout?.visibility = when{
                selectedFund != null -> if (selectedFund!!.investType == 2){
                    View.VISIBLE
                }else View.GONE

                else -> {
                    View.GONE
                }
            }
            bankAccountText?.text = selectedEvidence?.bankAccountDescription
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dismiss()
            }
        }

        // Created only here, so addMessage and removeMessage fail if they are called before
        // onViewLaidOut has bound the sheet.
        messageQueue = ArrayList()
        messageRecycler?.visibility = View.VISIBLE
        snackAdapter = MessageAdapter(messageQueue, MessageActionListener(7, this))
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        messageRecycler?.apply {
            adapter = snackAdapter
            layoutManager = linearLayoutManager
            // With no item animator, inserted and removed message rows appear and vanish at once.
            itemAnimator = null

        }

        // The cast needs the sheet to be hosted by HomeActivity. With any other host it throws
        // ClassCastException.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel

        // The owner is this sheet, so the view model and its pending requests last as long as the
        // fragment, not the activity.
        wSViewModel = ViewModelProvider(this , defaultViewModelProviderFactory)[FundViewModel::class.java]
        // Observers are tied to viewLifecycleOwner, so they stop delivering once the sheet's view
        // is destroyed.
        wSViewModel.countLiveData.observe(viewLifecycleOwner , ViewUpdateContinuation(7, this))
        // The redemption code has been sent.
        wSViewModel.ticketStateLiveData.observe(viewLifecycleOwner) {
            if (it != null) addMessage(hashMapOf("message" to "کد برای شما ارسال شد", "type" to "message"))
        }
        wSViewModel.saveRedemptionLiveData.observe(viewLifecycleOwner , ResultCallback(5, this))
        wSViewModel.saveRedemptionErrorLiveData.observe(viewLifecycleOwner , ActionCallback(4, this))
        homeViewModel?.dataLiveData?.observe(viewLifecycleOwner , UiResultHandler(4, this))

        confirmButton?.setOnClickListener(FundConfirmClickListener(10, this@FundDetailSheet))
        closeIcon?.setOnClickListener(RefreshClickListener(this@FundDetailSheet, 1))
        amountInput?.addTextChangedListener(
            EvidenceCountWatcher(this@FundDetailSheet)
        )
        submitButton?.setOnClickListener(ValidateClickListener(this@FundDetailSheet, 1))
        termsCheckBox?.setOnCheckedChangeListener(
            TermsCheckListener(1, this@FundDetailSheet)
        )
    }

    /**
     * Opens the fund's detail page on the home screen and closes the sheet.
     */
    fun openFundDetail() {
        // When no fund was selected the method returns without dismissing, so the sheet stays
        // open.
        val fundId = selectedFund?.mutualFundId ?: return
        homeViewModel?.fundDetailEvent?.value = android.util.Pair(fundId, 1)
        dismiss()
    }

    /**
     * Does nothing when offline, and no message is shown. Otherwise the progress bar replaces the
     * submit button until the countLiveData observer handles the reply.
     */
    fun refreshPrices() {
        if (isOnline()) {
            progressBar?.visibility = View.VISIBLE
            submitButton?.visibility = View.GONE
            wSViewModel.fetchCount()
        }
    }

    fun addMessage(message: HashMap<String, String>) {
        val filterListSize = messageQueue.size
        // Both branches append at the end, since for an empty list size is 0. With two messages
        // queued, the new one goes to index 2 and notifyItemInserted(2) is sent.
        if (messageQueue.isNotEmpty()) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)

        } else {
            messageQueue.add(0, message)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /** A dismissed message row is dropped from the queue. */
    fun removeMessage(index: Int) {
        // An index outside the list is ignored, so a stale position after an earlier removal
        // cannot throw.
        if (index in messageQueue.indices) {
            messageQueue.removeAt(index)
            snackAdapter.notifyItemRemoved(index)
        }
    }

    /**
     * Needs onViewLaidOut to have run and a fund to be selected. Offline calls return silently and
     * leave the button visible.
     */
    fun submitRedemption() {
        if (isOnline()) {
            progressBar?.visibility = View.VISIBLE
            submitButton?.visibility = View.GONE
            val context = AppGlobals.context
            // The flag is read from the preferences file named by token_file_key. A missing key
            // reads as false, which means no OTP.
            val isOtpRequired = context.getSharedPreferences(context.resources.getString(R.string.token_file_key), Context.MODE_PRIVATE)
                .getBoolean("isRedemptionOtpRequired", false)
            // When no OTP is required the fixed value "1" is sent. Otherwise the typed text is
            // sent as is, even when it is empty.
            val otp = if (isOtpRequired) otpInput!!.text.toString() else "1"
            // The amount text goes through DigitNormalizer.remove before sending, together with
            // the fund's register number. The result arrives on saveRedemptionLiveData or
            // saveRedemptionErrorLiveData, which are observed in onViewLaidOut.
            wSViewModel.saveRedemptionRequest(
                DigitNormalizer.remove( amountInput!!.text.toString()),
                otp,
                selectedFund!!.seoRegisterNumber
            )
        }
    }
}
