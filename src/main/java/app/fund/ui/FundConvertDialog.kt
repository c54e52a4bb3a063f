/*
 * Shows a bottom sheet for converting a customer's holding in one fund into another fund.
 * onViewLaidOut finds the source fund and its evidence by fundId and binds the views. It computes
 * the convertible amount from the source price and redeemable volume, picks destinations from
 * funds, and enables or dims the form by subscription permits. onSourceFundPicked redoes that work
 * for a fund chosen in the source picker. FundViewModel and HomeViewModel live data reach the
 * dialog through LiveDataObserver wrappers, and submitRequest sends the typed amount to
 * FundViewModel.convert. onSourceFundPicked, addMessage, refreshViewModel and submitRequest read
 * lateinit fields that onViewLaidOut assigns, so it must run first.
 */
package app.fund.ui

import app.text.DigitNormalizer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.api.ApiConfig
import app.adapter.MessageAdapter
import app.callbacks2.CallbackAdapter
import app.callbacks4.ActionCallback
import app.callbacks4.ViewUpdateContinuation
import app.directdebit.FundEvidenceSheet
import app.directdebit.ResultHandler
import app.directdebit.SheetShowListener2
import app.directdebit.StructSheet
import app.directdebit.UiResultHandler
import app.format.AmountFormatter
import app.maps.CallbackDispatcher
import app.milenix.RedeemHandler
import app.support.PersianNumberFormat as AmountText
import app.ui.listeners.ActionClickListener
import app.ui.clicks.ClickListener
import app.ui.listeners.OnClickDispatcher
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.GetFundAttachmentModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.views.home.HomeActivity
import ui.fund.FundDetailHandler
import callbacks.HomeRefreshListener
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.Job
import java.util.ArrayList
import java.util.HashMap

/**
 * FundConvertDialog — تبدیل وجه
 */
class FundConvertDialog(
    @JvmField
    var fundId: Int = 0,
    @JvmField
    val assetComposition: CustomerAssetCompositionModel? = null,
    @JvmField
    val evidences: List<CustomerEvidencesModel.Result>? = null,
    @JvmField
    val eligibleFrom: List<AllFundDetailModel.Result> = emptyList(),
    @JvmField
    val funds: List<AllFundDetailModel.Result>? = null,
    @JvmField val listener: HomeRefreshListener? = null
) : BaseBottomSheet() {

    /**
     * Shows the source evidence's voidableVolume; it is set in onViewLaidOut and again on each
     * source pick.
     */
    @JvmField
    var txtVoidableVolume: TextView? = null
    /**
     * Shows the source evidence's watingRedemptiomVolume, set once in onViewLaidOut.
     */
    @JvmField
    var txtWaitingVolume: TextView? = null
    /**
     * Shows the source evidence's gageVolume, set once in onViewLaidOut.
     */
    @JvmField
    var txtPledgeVolume: TextView? = null
    /**
     * Backing list of snackAdapter; addMessage appends to it and then notifies the adapter of the
     * new position, so the list and the adapter must change together.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var snackAdapter: MessageAdapter
    /**
     * Obtained from this dialog's own ViewModelStore in onViewLaidOut, so it is scoped to the
     * sheet, not to the activity.
     */
    lateinit var wSViewModel: FundViewModel
    @JvmField
    var homeViewModel: HomeViewModel? = null
    /**
     * Range 0 to 100, handled by ConvertSeekListener, and disabled together with the rest of the
     * form when conversion is not offered.
     */
    lateinit var priceSeek: SeekBar
    lateinit var txtFundFrom: TextView
    lateinit var txtConvert: TextView
    lateinit var txtFundTo: TextView
    /**
     * The eligibleFrom entries whose mutualFundId equals fundId; it is assigned only after a match
     * is found, so it is never empty.
     */
    lateinit var visibleFrom: ArrayList<AllFundDetailModel.Result>
    lateinit var txtFromPrice: TextView
    /**
     * Destination candidates; element 0 is the destination that is shown and checked for
     * subscription permits.
     */
    lateinit var visibleTo: ArrayList<AllFundDetailModel.Result>
    lateinit var txtConvertPrice: TextView
    lateinit var imgFrom: ImageView
    lateinit var txtToPrice: TextView
    lateinit var imgTo: ImageView
    @JvmField
    var isUpdating = false
    /**
     * Source price times redeemable volume, both parsed back from their formatted texts; for
     * example, texts that normalize to 1000 and 50 give 50000.
     */
    @JvmField
    var convertAmount: Long = 0L
    @JvmField
    var txtAmountHint: TextView? = null
    /** The destination fund's unit count for the typed amount. */
    @JvmField var txtCountTo: TextView? = null
    @JvmField var pendingTask: Job? = null
    @JvmField
    var fundSpinnerAdapter: StructSheet? = null
    @JvmField
    var convertController: FundEvidenceSheet? = null
    @JvmField
    var txtConvertTitle: TextView? = null
    @JvmField
    var layoutSubscribe: LinearLayout? = null
    @JvmField
    var layoutRedeem: LinearLayout? = null
    @JvmField
    var layoutAmount: LinearLayout? = null
    @JvmField
    var layoutEmpty: LinearLayout? = null
    lateinit var txtFundStateFrom: TextView
    lateinit var txtFundStateTo: TextView
    @JvmField
    var layoutForm: LinearLayout? = null
    @JvmField
    var layoutResult: LinearLayout? = null
    @JvmField
    var txtConvertMax: TextView? = null
    @JvmField
    var txtConvertMin: TextView? = null
    @JvmField
    var txtConvertResult: TextView? = null
    @JvmField
    var txtConvertShortcut: TextView? = null
    @JvmField
    var txtBankAccount: TextView? = null
    @JvmField
    var txtFundDescription: TextView? = null
    /**
     * The source fund; submitRequest sends its seoRegisterNumber.
     */
    @JvmField
    var selectedFund: AllFundDetailModel.Result? = null
    /**
     * The source fund's evidence, or null when evidences holds no entry for it.
     */
    @JvmField
    var selectedEvidence: CustomerEvidencesModel.Result? = null
    @JvmField
    var etAmountTo: EditText? = null
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var txtHelp: TextView? = null
    @JvmField
    var recyclerMessages: RecyclerView? = null
    @JvmField
    var layoutMessages: LinearLayout? = null
    @JvmField
    var txtNote: TextView? = null
    @JvmField
    var isLoading = false
    @JvmField
    var checkboxAgreement: CheckBox? = null
    @JvmField var txtLimitNote: TextView? = null
    /** The amount checks' message. */
    @JvmField var txtFeeNote: TextView? = null
    @JvmField
    var txtSubscriptionNav: TextView? = null
    @JvmField
    var txtRedemptionNav: TextView? = null
    @JvmField
    var etAmount: EditText? = null
    @JvmField
    var layoutInvestType2: LinearLayout? = null
    @JvmField
    var layoutConvert: LinearLayout? = null
    @JvmField
    var imgInfo: ImageView? = null
    @JvmField
    var txtConvertInfo: TextView? = null

    @JvmField
    var redemptionNav: Double? = 0.0
    /**
     * Shared by every amount and NAV text, so changing it also changes the strings that
     * getFundPrice and getRedeemableVolume return and that convertAmount is parsed from.
     */
    @JvmField
    val formatter = AmountFormatter(4)
    /**
     * Read only when FundEvidenceSheet is built in onViewLaidOut; a Boolean is passed by value, so
     * later changes do not reach that sheet.
     */
    @JvmField
    var isAutoSelect = true
    /** The terms box state (TermsCheckedListener); the request is sent only while it is true. */
    @JvmField var isInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout without attaching it to the container; the fragment attaches the
        // returned view itself.
        return inflater.inflate(2131558473, container, false)
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // If dialog is null, no show listener is attached.
        dialog?.setOnShowListener(SheetShowListener2(this, 1))
        super.onStart()
    }

    /**
     * Returns before binding anything when eligibleFrom is empty or funds is null. Past that
     * point, assetComposition and evidences must be non-null, since the !! operators throw
     * otherwise. An eligibleFrom entry must also match fundId, because visibleFrom is read when
     * FundEvidenceSheet is built.
     */
    override fun onViewLaidOut() {
        if (eligibleFrom.isEmpty()) return
        val fundList = funds ?: return

        // There is no break, so with duplicate ids the last match wins.
        for (i in eligibleFrom.indices) {
            if (fundId == eligibleFrom[i].mutualFundId) {
                selectedFund = eligibleFrom[i]
            }
        }
        val assetInfo = assetComposition!!
        for (i in assetInfo.result.indices) {
            if (fundId == assetInfo.result[i].mutualFundId) {
                val result = assetInfo.result[i]
            }
        }
        val evidenceList = evidences!!
        // The last match wins here too, as with lastOrNull in onSourceFundPicked;
        // getRedeemableVolume and getFundPrice take the first match instead, which differs only
        // when evidences holds the same fund twice.
        for (i in evidenceList.indices) {
            if (fundId == evidenceList[i].mutualFundId) {
                selectedEvidence = evidenceList[i]
            }
        }

        // The local copy of the Fragment's view property lets the null check smart-cast it for the
        // whole block.
        val view = view
        if (view != null) {
            view.findViewById<ImageView>(2131362175).setOnClickListener(FundDialogClickListener(this, 1))

            layoutSubscribe = view.findViewById(2131362314)
            layoutRedeem = view.findViewById(2131362385)
            layoutAmount = view.findViewById(2131362284)
            txtFundStateFrom = view.findViewById(2131362873)
            txtFundStateTo = view.findViewById(2131362874)
            layoutEmpty = view.findViewById(2131362395)
            layoutForm = view.findViewById(2131362352)
            layoutResult = view.findViewById(2131362299)
            txtConvertMax = view.findViewById(2131362862)
            txtConvertMin = view.findViewById(2131362879)
            val txtLabel = view.findViewById<TextView>(2131362861)
            // The form starts visible and the result panel hidden.
            layoutForm?.visibility = View.VISIBLE
            layoutResult?.visibility = View.GONE
            txtConvertTitle = view.findViewById(2131362918)
            recyclerMessages = view.findViewById(2131362591)
            txtHelp = view.findViewById(2131362952)
            // The send-code button: the code is requested and a countdown runs on it.
            txtHelp?.setOnClickListener(OnClickDispatcher(10, this))
            progressBar = view.findViewById(2131362539)
            imgInfo = view.findViewById(2131362183)
            txtFundDescription = view.findViewById(2131362838)
            txtCountTo = view.findViewById(2131362840)
            txtBankAccount = view.findViewById(2131362824)
            txtConvertInfo = view.findViewById(2131362829)
            txtVoidableVolume = view.findViewById(2131362933)
            txtWaitingVolume = view.findViewById(2131362990)
            txtPledgeVolume = view.findViewById(2131362877)
            txtFeeNote = view.findViewById(2131362981)
            val txtIdRes = view.findViewById<TextView>(2131362986)
            val layoutPurchaseFund = view.findViewById<LinearLayout>(2131362288)
            val layoutRedeemFund = view.findViewById<LinearLayout>(2131362365)
            layoutInvestType2 = view.findViewById(2131362261)
            layoutConvert = view.findViewById(2131362738)
            etAmount = view.findViewById(2131362061)
            txtSubscriptionNav = view.findViewById(2131362888)
            txtRedemptionNav = view.findViewById(2131362887)
            txtLimitNote = view.findViewById(2131362931)
            checkboxAgreement = view.findViewById(2131361937)
            txtNote = view.findViewById(2131362983)
            etAmountTo = view.findViewById(2131362052)
            val txtWaitingRedemption = view.findViewById<TextView>(2131362980)
            layoutMessages = view.findViewById(2131362343)
            txtFundFrom = view.findViewById(2131362872)
            txtFundTo = view.findViewById(2131362875)
            txtFromPrice = view.findViewById(2131362869)
            txtConvertPrice = view.findViewById(2131362836)
            txtToPrice = view.findViewById(2131362954)
            // This is provisional: the source loop below overwrites it with the price of the fund
            // that matches fundId.
            txtFromPrice.text = getFundPrice(eligibleFrom[0])

            imgFrom = view.findViewById(2131362208)
            imgTo = view.findViewById(2131362229)
            txtConvert = view.findViewById(2131362835)
            txtAmountHint = view.findViewById(2131362806)

            view.findViewById<TextView>(2131362555).setOnClickListener(PdfOrDialogClickListener(this, 1))
            view.findViewById<LinearLayout>(2131362315).setOnClickListener(FundDialogClickListener(this, 2))

            txtFundFrom.setOnClickListener(FundSheetClickListener(this, 1))
            if (etAmount != null) {
                // The hint offers the source fund's minPrice plus 10000; without performance data,
                // minAmount is null.
                val minAmount = selectedFund?.performance?.minPrice?.plus(10000)
                etAmount?.hint = "حداقل مبلغ تبدیل ${formatter.format(minAmount)} ریال"
            }

            txtVoidableVolume?.text = formatter.format(selectedEvidence?.voidableVolume)
            txtConvertResult = view.findViewById(2131362876)
            txtConvertShortcut = view.findViewById(2131362934)

            // Shows the fund's information sheet.
            layoutConvert?.setOnClickListener(ClickListener(8, this))
            txtConvertResult?.setOnClickListener(RedeemClickListener(this, 1))
            txtConvertShortcut?.setOnClickListener(ClickDispatcher(10, this))
            txtConvertMax?.setOnClickListener(ActionClickListener(4, this))
            txtConvertMin?.setOnClickListener(PdfOrDialogClickListener(this, 0))

            // Only investType 1 evidences fill both NAV texts; for other types those texts keep
            // whatever the layout holds.
            if (selectedEvidence?.investType == 1) {
                txtSubscriptionNav?.text = formatter.format(selectedFund?.performance?.lastSubscriptionNav ?: 0.0)
                txtRedemptionNav?.text = formatter.format(selectedFund?.performance?.lastRedemptionNav ?: 0.0)
                // This applies only to investType 1 and falls back to 0.0 like the two lines
                // above. redemptionNav keeps its initial 0.0 for other types.
                val redemptionValue = selectedFund?.performance?.lastRedemptionNav ?: 0.0
                redemptionNav = redemptionValue
            }

            txtWaitingVolume!!.text = formatter.format(selectedEvidence?.watingRedemptiomVolume)
            txtPledgeVolume!!.text = formatter.format(selectedEvidence?.gageVolume)
            // This uses the fund's investType, not the evidence's investType that the NAV branch
            // above checks.
            layoutInvestType2?.visibility =
                if (selectedFund?.investType == 2) LinearLayout.VISIBLE else LinearLayout.GONE
            txtBankAccount?.text = selectedEvidence?.bankAccountDescription

            priceSeek = view.findViewById(2131362551)
            // SeekBar.setMin exists only from API 26; below that the minimum is fixed at 0, so
            // only the progress is reset.
            if (Build.VERSION.SDK_INT >= 26) {
                val seekBar = priceSeek
                seekBar.min = 0
            } else {
                priceSeek.progress = 0
            }
            priceSeek.max = 100
            priceSeek.setOnSeekBarChangeListener(ConvertSeekListener(this))
        }

        // messageQueue and snackAdapter are assigned here, before any observer is registered, so
        // any callback that reaches addMessage finds them initialized.
        messageQueue = ArrayList()
        recyclerMessages?.visibility = RecyclerView.VISIBLE
        snackAdapter = MessageAdapter(messageQueue, CallbackAdapter(5, this))

        val layoutManager = LinearLayoutManager(requireContext())
        recyclerMessages?.setAdapter(snackAdapter)
        recyclerMessages?.setLayoutManager(layoutManager)
        // A null item animator turns off the insert animations as messages are appended.
        recyclerMessages?.setItemAnimator(null)

        // Throws ClassCastException if the host activity is not a HomeActivity.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel
        val viewModelStore = viewModelStore
        val factory = defaultViewModelProviderFactory
        // The key matches the one ViewModelProvider.get(Class) builds by default, so this returns
        // the same FundViewModel as any other default lookup in this dialog's store.
        val factoryWrapper = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val viewModelClass = FundViewModel::class
        // qualifiedName is null only for local or anonymous classes, hence the throw.
        val className = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        wSViewModel = factoryWrapper.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className,
            FundViewModel::class.java
        )

        // These observers are bound to viewLifecycleOwner, so LiveData removes them when the
        // sheet's view is destroyed.
        wSViewModel.resultLiveData.observe(viewLifecycleOwner, LiveDataObserver(ResultHandler(2, this)))
        wSViewModel.stateLiveData.observe(viewLifecycleOwner, LiveDataObserver(ViewUpdateContinuation(5, this)))
        wSViewModel.detailLiveData.observe(viewLifecycleOwner, LiveDataObserver(FundDetailHandler(8, this)))
        wSViewModel.messageLiveData.observe(viewLifecycleOwner, LiveDataObserver(ActionCallback(2, this)))
        wSViewModel.convertLiveData.observe(viewLifecycleOwner, LiveDataObserver(UiResultHandler(2, this)))

        // The funds' best limits fill the NAV texts.
        homeViewModel?.dataLiveData?.observe(viewLifecycleOwner, LiveDataObserver(CallbackDispatcher(2, this)))

        // Each eligibleFrom fund becomes a picker item, with its symbol as the name and its id as
        // text in data; onSourceFundPicked parses that text back.
        val fundItems = ArrayList<StructModel>()
        for (i in eligibleFrom.indices) {
            val item = StructModel()
            item.name = eligibleFrom[i].symbol
            item.data = eligibleFrom[i].mutualFundId.toString()
            fundItems.add(item)

            // Only an entry matching fundId fills the source and destination views; duplicate
            // matches repeat the same work.
            if (eligibleFrom[i].mutualFundId == fundId) {
                txtFundFrom.text = item.name
                val fromFunds = ArrayList<AllFundDetailModel.Result>()
                for (j in eligibleFrom.indices) {
                    if (eligibleFrom[j].mutualFundId == fundId) {
                        fromFunds.add(eligibleFrom[j])
                    }
                }
                visibleFrom = fromFunds

                val fromPrice = getFundPrice(fromFunds[0])
                // Both texts pass through DigitNormalizer.remove before toLong, so the product is
                // built from the same values the screen shows.
                val volume = DigitNormalizer.remove(getRedeemableVolume(fundId)).toLong()
                val price = DigitNormalizer.remove(fromPrice).toLong()
                convertAmount = price * volume

                txtFromPrice.text = fromPrice
                txtConvertPrice.text = formatter.formatLong(convertAmount)

                loadFundImage(imgFrom, visibleFrom)

                // Destinations are all funds except the source, in the order of funds; the first
                // one is shown.
                val toFunds = ArrayList<AllFundDetailModel.Result>()
                for (fund in fundList) {
                    if (fund.mutualFundId != fundId) {
                        toFunds.add(fund)
                    }
                }
                visibleTo = toFunds

                if (toFunds.isNotEmpty()) {
                    txtFundTo.text = visibleTo[0].symbol
                    txtToPrice.text = getFundPrice(visibleTo[0])
                    loadFundImage(imgTo, visibleTo)
                }
            }
        }

        // Each pick calls onSourceFundPicked with the item's data and name.
        fundSpinnerAdapter = StructSheet(requireActivity(), fundItems) { data, name -> onSourceFundPicked(data, name) }

        // Built from the first source entry and the evidences list, with ConvertPriceUpdater as
        // its callback.
        convertController = FundEvidenceSheet(
            visibleFrom[0],
            visibleFrom[0].mutualFundId,
            evidences,
            isAutoSelect,
            ConvertPriceUpdater(this)
        )

        // Same filter as toFunds above, repeated here outside the per-fund loop.
        val remainingFunds = ArrayList<AllFundDetailModel.Result>()
        for (fund in fundList) {
            if (fund.mutualFundId != fundId) {
                remainingFunds.add(fund)
            }
        }

        // The subscription permit comes from the customer's asset entry for the first destination;
        // with no destination or no such entry, canSubscribe ends up false.
        val firstRemaining = remainingFunds.getOrNull(0)
        val fromAsset = assetInfo.result
        var fromAssetItem: CustomerAssetCompositionModel.Result? = null
        if (fromAsset != null) {
            for (item in fromAsset) {
                if (item.mutualFundId == firstRemaining?.mutualFundId) {
                    fromAssetItem = item
                    break
                }
            }
        }

        // All three checks must hold. For example, a permitted asset whose fund has
        // isAllowSubscription false still disables the form.
        val canSubscribe = fromAssetItem?.subscriptionPermit == true && remainingFunds.size > 0 && remainingFunds[0].isAllowSubscription == true
        layoutSubscribe?.isEnabled = canSubscribe
        layoutRedeem?.isEnabled = canSubscribe
        layoutAmount?.isEnabled = canSubscribe
        txtConvert.isEnabled = canSubscribe
        etAmount?.isEnabled = canSubscribe
        priceSeek.isEnabled = canSubscribe

        // Disabled parts are dimmed to 0.4 and the convert button to 0.6; enabled ones are fully
        // opaque.
        layoutSubscribe?.alpha = if (canSubscribe) 1f else 0.4f
        layoutRedeem?.alpha = if (canSubscribe) 1f else 0.4f
        layoutAmount?.alpha = if (canSubscribe) 1f else 0.4f
        txtConvert.alpha = if (canSubscribe) 1f else 0.6f

        // Finds the source fund's asset entry, which supplies its redemption permit.
        val fromAsset2 = assetInfo.result
        var fromAssetItem2: CustomerAssetCompositionModel.Result? = null
        if (fromAsset2 != null) {
            for (item in fromAsset2) {
                if (item.mutualFundId == selectedFund?.mutualFundId) {
                    fromAssetItem2 = item
                    break
                }
            }
        }

        // Order matters here: both calls set the shared layoutEmpty, so the destination call,
        // which runs second, decides its final visibility.
        updateStatusBadge(
            txtFundStateFrom,
            fromAssetItem2?.redemptionPermit == true,
            selectedFund?.isAllowRedemption == true
        )

        updateStatusBadge(
            txtFundStateTo,
            fromAssetItem?.subscriptionPermit == true,
            remainingFunds.size > 0 && remainingFunds[0].isAllowSubscription == true
        )

        // The amount, checkbox and convert listeners are attached last, after the fields and lists
        // they read have been set.
        txtConvertInfo?.setOnClickListener(FundDialogClickListener(this, 0))
        imgInfo?.setOnClickListener(FundSheetClickListener(this, 0))
        etAmount?.addTextChangedListener(ConvertAmountWatcher(this))
        checkboxAgreement?.setOnCheckedChangeListener(TermsCheckedListener(this))
        txtConvert.setOnClickListener(RedeemClickListener(this, 0))
    }

    /**
     * A source fund picked in fundSpinnerAdapter: the dialog switches to that fund, and its name,
     * price, image, redeemable volume and convertible amount follow.
     */
    fun onSourceFundPicked(data: String?, name: String?) {
        // Non-numeric data, or an id absent from eligibleFrom, leaves the dialog unchanged.
        val id = data?.toIntOrNull() ?: return
        val fromFunds = ArrayList(eligibleFrom.filter { it.mutualFundId == id })
        if (fromFunds.isEmpty()) return
        // fundId changes only after both checks pass.
        fundId = id
        txtFundFrom.text = name
        visibleFrom = fromFunds
        // This takes the first match, whereas the loop in onViewLaidOut keeps the last.
        selectedFund = fromFunds[0]
        selectedEvidence = evidences?.lastOrNull { it.mutualFundId == id }
        val fromPrice = getFundPrice(fromFunds[0])
        // Same price-times-volume product as in onViewLaidOut, now for the picked id.
        convertAmount = DigitNormalizer.remove(fromPrice).toLong() * DigitNormalizer.remove(getRedeemableVolume(id)).toLong()
        txtFromPrice.text = fromPrice
        txtConvertPrice.text = formatter.formatLong(convertAmount)
        txtVoidableVolume?.text = formatter.format(selectedEvidence?.voidableVolume)
        txtBankAccount?.text = selectedEvidence?.bankAccountDescription
        loadFundImage(imgFrom, visibleFrom)
        // The destinations are the sheet's eligible funds that the picked source converts to, as
        // RedeemHandler narrows them for the first source, and the conversion is offered only
        // toward a first destination that takes subscriptions.
        val eligibleTo = homeViewModel?.redeemResponse?.value?.eligibleItemsTo.orEmpty()
        visibleTo = ArrayList(RedeemHandler.allowedTargets((requireActivity() as HomeActivity).fundConversions, id, eligibleTo).orEmpty().filter { it.mutualFundId != id })
        // Permit of the first destination's asset entry; it is false when visibleTo is empty or no
        // entry matches.
        val toPermit = assetComposition?.result?.firstOrNull { it.mutualFundId == visibleTo.getOrNull(0)?.mutualFundId }?.subscriptionPermit == true
        val toAllowed = visibleTo.getOrNull(0)?.isAllowSubscription == true
        txtConvert.isEnabled = toPermit && toAllowed
        txtConvert.alpha = if (txtConvert.isEnabled) 1f else 0.6f
        // The rest of the form copies the button's state, so the enabling rule is computed once.
        layoutSubscribe?.isEnabled = txtConvert.isEnabled
        layoutRedeem?.isEnabled = txtConvert.isEnabled
        layoutAmount?.isEnabled = txtConvert.isEnabled
        etAmount?.isEnabled = txtConvert.isEnabled
        priceSeek.isEnabled = txtConvert.isEnabled
        layoutSubscribe?.alpha = if (txtConvert.isEnabled) 1f else 0.4f
        layoutRedeem?.alpha = if (txtConvert.isEnabled) 1f else 0.4f
        layoutAmount?.alpha = if (txtConvert.isEnabled) 1f else 0.4f
        // The source fund's redemption permit from its asset entry.
        val fromPermit = assetComposition?.result?.firstOrNull { it.mutualFundId == id }?.redemptionPermit == true
        updateStatusBadge(txtFundStateFrom, fromPermit, selectedFund?.isAllowRedemption == true)
        // The destination call again runs last, so its permit decides layoutEmpty.
        updateStatusBadge(txtFundStateTo, toPermit, toAllowed)
        if (visibleTo.isNotEmpty()) {
            txtFundTo.text = visibleTo[0].symbol
            txtToPrice.text = getFundPrice(visibleTo[0])
            loadFundImage(imgTo, visibleTo)
        } else {
            txtFundTo.text = ""
            txtToPrice.text = ""
        }
    }

    /**
     * A conversion has been registered: the listener (the home screen) is told, as after a
     * redemption.
     */
    fun onConverted() {
        // Does nothing when no listener was passed to the constructor.
        listener?.onSuccess()
    }

    fun refreshViewModel() {
        // The refresh is skipped while isOnline() is false; nothing here retries it.
        if (isOnline()) {
            wSViewModel.refresh()
        }
    }

    /**
     * Returns the formatted voidableVolume of the first evidence for fundId. It returns the text 0
     * when evidences is null or empty, when no entry matches, or when that entry's voidableVolume
     * is null.
     */
    fun getRedeemableVolume(fundId: Int): String {
        if (evidences == null || evidences.isEmpty()) return "0"

        var evidence: CustomerEvidencesModel.Result? = null
        for (item in evidences) {
            if (item.mutualFundId == fundId) {
                evidence = item
                break
            }
        }
        return if (evidence != null && evidence.voidableVolume != null) {
            formatter.format(evidence.voidableVolume)
        } else {
            "0"
        }
    }

    /**
     * The price source depends on the fund id: id 1 reads lastRedemptionNav from the fund's
     * performance, ids 2 to 4 read sellPrice from the first evidence for that fund, and any other
     * id gives 0.
     */
    fun getFundPrice(fund: AllFundDetailModel.Result): String {
        var evidence: CustomerEvidencesModel.Result? = null

        if (evidences != null) {
            for (item in evidences) {
                if (item.mutualFundId == fund.mutualFundId) {
                    evidence = item
                    break
                }
            }
        }

        return when (fund.mutualFundId) {
            1 -> {
                val price = fund.performance?.lastRedemptionNav
                // When the price is absent this branch yields the Int 0; toString turns either
                // branch into text, so callers get a String either way.
                val formatted = if (price != null) {
                    formatter.format(price.toDouble())
                } else {
                    0
                }
                formatted.toString()
            }
            2, 3, 4 -> {
                val price = evidence?.sellPrice
                val formatted = if (evidence != null && price != null) {
                    formatter.format(price.toDouble())
                } else {
                    0
                }
                formatted.toString()
            }
            else -> {
                "0"
            }
        }
    }

    /**
     * Both branches append at the end: at index 0 when the queue is empty, otherwise at its size.
     * For example, with three messages the new one goes to index 3, and position 3 is notified.
     */
    fun addMessage(message: HashMap<String, String>) {
        if (!messageQueue.isEmpty()) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, message)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * Only while online does it show progress, hide the limit note and send; otherwise nothing
     * happens. etAmount and selectedFund must be non-null, since !! throws otherwise.
     */
    fun submitRequest() {
        if (isOnline()) {
            progressBar?.visibility = ProgressBar.VISIBLE
            txtLimitNote?.visibility = TextView.GONE
            // Sends the amount text after DigitNormalizer.remove, the constant text 1, and the
            // source fund's seoRegisterNumber.
            wSViewModel.convert(
                DigitNormalizer.remove(etAmount!!.text.toString()),
                "1",
                selectedFund!!.seoRegisterNumber
            )
        }
    }

    /**
     * allow alone picks the text, color and background, while permit alone drives layoutEmpty,
     * which is shown when permit is false.
     */
    fun updateStatusBadge(view: TextView, permit: Boolean, allow: Boolean) {
        if (allow) {
            view.setTextColor(requireContext().getColor(2131099792))
            view.background = requireContext().getDrawable(2131231489)
            view.setText("فعال")
        } else {
            view.setTextColor(requireContext().getColor(2131099705))
            view.background = requireContext().getDrawable(2131231488)
            view.setText("موقتا غیر فعال")
        }

        if (!permit) {
            layoutEmpty?.visibility = LinearLayout.VISIBLE
        } else {
            layoutEmpty?.visibility = LinearLayout.GONE
        }
    }

    /**
     * Commas are stripped before parsing. For example, 1,250 becomes 1250, which is four
     * characters long, so the hint shows AmountText.of(1250). A single digit such as 5, a null
     * amount or text that does not parse hides and clears the hint.
     */
    fun updateAmountHint(amount: String?) {
        val value: Long? = if (amount != null) {
            amount.replace(",", "").toLongOrNull()
        } else {
            null
        }
        if (value != null && value.toString().length > 1) {
            txtAmountHint?.visibility = View.VISIBLE
            txtAmountHint?.text = AmountText.of(value)
        } else {
            txtAmountHint?.visibility = View.GONE
            txtAmountHint?.text = ""
        }
    }

    /**
     * Adapts a Kotlin lambda to a LiveData Observer; FunctionAdapter exposes the lambda, so equals
     * and hashCode follow it rather than the wrapper's identity.
     */
    class LiveDataObserver(private val callback: (Any?) -> Any?) :
        Observer<Any?>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = callback

        override fun onChanged(value: Any?) {
            callback.invoke(value)
        }

        /**
         * Two wrappers around the same callback compare equal, so an equals-based lookup of
         * observers treats them as one observer.
         */
        override fun equals(other: Any?): Boolean {
            if (!(other is Observer<*> && other is FunctionAdapter)) return false
            return callback == other.getFunctionDelegate()
        }

        /**
         * Hashes the same callback that equals compares, which keeps the two consistent.
         */
        override fun hashCode(): Int = callback.hashCode()
    }

    companion object {
        /**
         * عکس با categoryId == 1 از اولین صندوق لیست در view بارگذاری می‌شود.
         */
        @JvmStatic
        fun loadFundImage(view: ImageView, funds: List<AllFundDetailModel.Result>) {
            // funds must not be empty, because element 0 is read; each caller in this class passes
            // a non-empty list.
            val photo: GetFundAttachmentModel.Result? =
                funds[0].photos?.firstOrNull { it.categoryId == 1 }

            // Without a matching photo or a download link, the view keeps whatever image it
            // already had.
            if (photo?.downloadLink != null) {
                // The download link is appended to a fixed API base, and the result then passes
                // through ApiConfig.url.
                val imageUrl = "https://api.bank.example/api/".plus(photo.downloadLink)
                val imageLoader = Coil.imageLoader(view.context)
                val requestBuilder = ImageRequest.Builder(view.context)
                requestBuilder.data(ApiConfig.url(imageUrl))
                requestBuilder.target(view)
                // Hardware bitmaps are turned off, so Coil decodes a software bitmap; memory and
                // disk caching are both enabled, so repeat loads of the same link can be served
                // from cache.
                requestBuilder.allowHardware(false)
                requestBuilder.crossfade(true)
                requestBuilder.memoryCachePolicy(CachePolicy.ENABLED)
                requestBuilder.diskCachePolicy(CachePolicy.ENABLED)
                imageLoader.enqueue(requestBuilder.build())
            }
        }
    }
}
