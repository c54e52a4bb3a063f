/*
 * Runs a bottom sheet that lists service amounts and contract ranges, takes an account number and
 * a one-time code, and calls callback once createActiveLiveData delivers a non-null value.
 * onViewCreated wires everything in order: it finds the views, builds the message list, registers
 * the FundViewModel observers, then attaches listeners to the fields it assigned first. Each
 * LiveData result goes to a handler object built with this sheet. onDestroyView undoes what
 * outlives the view: the layout listener on the activity root and the resend countdown.
 */
package app.directdebit

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import app.adapter.ClickDispatcher
import app.adapter.MessageAdapter
import app.adapter.StructSelectAdapter
import app.adapters.ViewCallback
import app.callbacks3.MultiCallback
import app.callbacks4.DispatchLambda
import app.callbacks4.ViewUpdateContinuation
import app.di.NotificationPayload
import app.format.AmountFormatter
import app.listeners.ItemClickListener
import app.ui.clicks.ClickHandler
import app.ui.helpers.MiscHelpers
import app.ui.listeners.ActionClickListener
import app.ui.listeners.OnClickDispatcher
import app.ui.listeners.ViewClickListener
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import ir.alnoro.app.R
import ir.alnoro.app.model.ActiveDirectDebitModel
import ir.alnoro.app.model.GetAllServiceAmountsModel
import ir.alnoro.app.model.GetContractRangeModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.views.home.HomeActivity
import ui.fund.FundDetailHandler

/**
 * amountsModel must be non-null with at least one result, because onViewCreated dereferences it
 * with !! and reads its first entry; debitModel and rangeModel may be null.
 */
class DirectDebitSheet3(
    @JvmField
    val debitModel: ActiveDirectDebitModel? = null,
    @JvmField
    val amountsModel: GetAllServiceAmountsModel? = null,
    @JvmField
    val rangeModel: GetContractRangeModel? = null,
    @JvmField val callback: (() -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this) in onViewCreated.
     */
    lateinit var wSViewModel: FundViewModel
    lateinit var toastHelper: AppContextHolder
    @JvmField
    var closeIcon: ImageView? = null
    @JvmField
    var agreeCheckBox: CheckBox? = null
    @JvmField
    var amountAdapter: RangePickerSheet? = null
    lateinit var contractRangeAdapter: StructSelectAdapter
    @JvmField
    var confirmText: TextView? = null
    @JvmField
    var backText: TextView? = null
    @JvmField
    var serialText: TextView? = null
    @JvmField
    var amountText: TextView? = null
    @JvmField
    var helpText: TextView? = null
    @JvmField
    var accountNumberInput: EditText? = null

    /**
     * Backing list of snackAdapter; it is created in onViewCreated, so addMessage called before
     * then throws for an uninitialized lateinit.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    lateinit var snackAdapter: MessageAdapter
    @JvmField
    var snackList: RecyclerView? = null


    @JvmField
    var loadingBar: ProgressBar? = null
    @JvmField
    var contractRangeList: RecyclerView? = null
    @JvmField
    var resultText: TextView? = null
    @JvmField
    var limitText: TextView? = null
    /**
     * The countdown started by the send-code click, kept so onDestroyView can cancel it.
     */
    @JvmField
    var resendTimer: CountDownTimer? = null
    /** The one-time code field. */
    @JvmField var codeInput: EditText? = null
    /** The code of the chosen contract range; the first range until another is tapped. */
    @JvmField var selectedRange: String? = null
    /** The terms box state; the contract is sent only while it is true. */
    @JvmField var isAgreed = false
    @JvmField
    var sendCodeButton: Button? = null
    /**
     * Formats each amount for the picker items and for amountText.
     */
    @JvmField
    val formatter = AmountFormatter(4)
    /**
     * The activity content view and the listener added to it are kept because that tree outlives
     * this sheet's view, so the listener must be removed in onDestroyView.
     */
    private var keyboardRoot: View? = null
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(
                R.layout.bottomsheetdirectdebit3, container, false
          )


    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        dialog?.setOnShowListener(SheetShowListener(this, 1))
        super.onStart()

        // Each start re-applies the styling: no background behind the content, full width,
        // draggable, and set up by MiscHelpers for the expanded state.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
            background = null
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val behavior = BottomSheetBehavior.from(this).apply {
                isDraggable = true
            }
           MiscHelpers.configureBottomSheet(behavior, true, com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) { dismiss(); return }
        // The dialog window resizes for the soft keyboard instead of panning.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val activity = requireActivity()
        val rootView = activity.window.decorView.findViewById<View>(android.R.id.content)
        val bottomSheet = dialog?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // The root height at this moment is handed to the listener, along with a fresh BooleanRef
        // that only this listener holds.
        val originalHeight = rootView.height
        val keyboardResizer = Ref.BooleanRef()
        val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
            KeyboardLayoutListener(rootView, originalHeight, keyboardResizer, bottomSheet, 0)
        keyboardRoot = rootView
        keyboardListener = layoutListener
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)


        // One item per amount, named by its formatted value; amountsModel!! or result!! throws if
        // either is null.
        val activeData = ArrayList<StructModel>()
        for (i in amountsModel!!.result!!.indices) {
            val structModel = StructModel()
            structModel.name = formatter.format(amountsModel.result[i].amount)
            activeData.add(structModel)
        }
        amountAdapter = RangePickerSheet(requireActivity(), activeData, MultiCallback(7, this))
        if (getView() != null) {
            sendCodeButton = getView()!!.findViewById<Button>(R.id.btnSendCode)
            amountText = getView()!!.findViewById<TextView>(R.id.tvAmount)
            contractRangeList = getView()!!.findViewById<RecyclerView>(R.id.rvContractRangeList)
            // The first amount is shown as the default; an empty result throws here.
            amountText?.setText(formatter.format(amountsModel.result[0].amount))
            amountsModel.result[0].amount.toDouble()
            snackList = view.findViewById<RecyclerView>(R.id.snackList)
            loadingBar = view.findViewById<ProgressBar>(R.id.loadingBar)
            closeIcon = view.findViewById<ImageView>(R.id.ivClose)
            val dialogTitle = view.findViewById<TextView>(R.id.tvDialogTitle)
            val description = view.findViewById<TextView>(R.id.tvDescription)
            resultText = view.findViewById<TextView>(R.id.tvResult)
            helpText = view.findViewById<TextView>(R.id.tvHelp)
            val rulesText = view.findViewById<TextView>(R.id.tvRules)
            val rulesTitleText = view.findViewById<TextView>(R.id.tvRulesTitle)
            val okayLayout = view.findViewById<LinearLayout>(R.id.ll_okay)
            accountNumberInput = view.findViewById<EditText>(R.id.etAccountNumber)
            val okayText = view.findViewById<TextView>(R.id.tvBack)
            // This local confirmText exists only inside this block; the click listener further
            // down goes on the field assigned at the end of the block.
            val confirmText = view.findViewById<TextView>(R.id.tvConfirm)
            backText = view.findViewById<TextView>(R.id.tvCancel)
            agreeCheckBox = view.findViewById<CheckBox>(R.id.checkbox)
            limitText = view.findViewById<TextView>(R.id.tvLimit)
            val serialEdit = view.findViewById<EditText>(R.id.etSerialNumber)
            // The one-time code is read from the etSerialNumber view.
            codeInput = serialEdit
            serialText = view.findViewById<TextView>(R.id.tvSerial)
            val unionLayout = view.findViewById<LinearLayout>(R.id.ll_union)
            // The prefill happens before AccountNumberWatcher is attached below, so it is shown
            // without grouping until the next edit.
            if(debitModel?.result!=null) {
                accountNumberInput?.setText(debitModel.result?.accountNumber?.toString())
            }
            this.confirmText = view.findViewById<TextView>(2131362876)
            val infoText = view.findViewById<TextView>(2131362934)
            resultText?.setText(null)
        }
        messageQueue = ArrayList<HashMap<String, String>>()
        snackList?.setVisibility(View.VISIBLE)
        snackAdapter = MessageAdapter(messageQueue, NotificationPayload(6, this))
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
        snackList?.setAdapter(snackAdapter)
        snackList?.setLayoutManager(layoutManager)
        // With no item animator, inserted messages appear without animation.
        snackList?.setItemAnimator(null)
        // The cast requires the host activity to be HomeActivity and throws otherwise.
        val homeActivity = requireActivity() as HomeActivity
        val context = requireContext().applicationContext
        // The holder gets the application context rather than the activity, and its single
        // instance is created on first use and then shared.
        AppContextHolder.context = context
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        toastHelper = AppContextHolder.instance!!
        wSViewModel = ViewModelProvider(this)[FundViewModel::class.java]
        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is registered again with a new view.
        wSViewModel.createActiveLiveData.observe(
            viewLifecycleOwner,
            // A registered contract closes the sheet and tells the host.
            DirectDebitSheet3.LiveDataObserver<Any?> {
                // dismiss is called before callback, and a null value triggers neither.
                if (it != null) {
                    dismiss()
                    callback?.invoke()
                }
            }
        )
        // Errors, challenge state, one-time-code errors and the range list each go to a handler
        // object built with a number and this sheet.
        wSViewModel.createActiveErrorLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(UiResultHandler(0, this))
        )
        wSViewModel.requestChallengeStateLiveData.observe(
            viewLifecycleOwner,
           LiveDataObserver(DispatchLambda(1, this))
        )
        wSViewModel.podOtpErrorLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(ViewUpdateContinuation(2, this))
        )
        wSViewModel.contractRangeLiveData.observe(
            viewLifecycleOwner,
            LiveDataObserver(FundDetailHandler(3, this))
        )

        // Ranges passed in are shown at once; otherwise the view model is asked to fetch them, and
        // contractRangeLiveData is already observed above.
        if(rangeModel!=null)
                setupContractRange(rangeModel)
        else
            wSViewModel.getContractRange()
        helpText?.setOnClickListener(ClickHandler(4, this))
        closeIcon?.setOnClickListener(ClickDispatcher(3, this))
        backText?.setOnClickListener(ActionClickListener(3, this))
        agreeCheckBox?.setOnCheckedChangeListener( TermsCheckListener(0, this))
        amountText?.setOnClickListener(OnClickDispatcher(6, this))
        confirmText?.setOnClickListener(ViewClickListener(5, this))

        accountNumberInput?.addTextChangedListener(AccountNumberWatcher(this))
        // The code is requested and a 120-second countdown keeps the button disabled meanwhile.
        sendCodeButton?.setOnClickListener {
            wSViewModel.requestPodOtp(false)
            // ResendCodeTimer(this) uses the two-minute constructor; start() returns the same
            // timer, which is stored so it can be cancelled.
            resendTimer = ResendCodeTimer(this).start()
        }
    }

    /**
     * The listener is removed from the activity root, which would otherwise keep calling it after
     * the view is gone; the timer is cancelled so it stops writing to the old view's button.
     */
    override fun onDestroyView() {
        keyboardListener?.let { keyboardRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        keyboardRoot = null
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }
    /**
     * Always appends: both branches insert at the current size, and the empty case is the same
     * with size 0. The adapter is told the new last index, so with size 3 the message is inserted
     * and notified at 3.
     */
    fun addMessage(msgHashMap: HashMap<String, String>) {
        messageQueue.size
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, msgHashMap)
            this.snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, msgHashMap)
            this.snackAdapter.notifyItemInserted(0)
        }
    }
    /**
     * Shows the given ranges (passed in or fetched).
     * Requires rangeModel to be non-null. The first range is preselected, and each item carries
     * its code as a string. An empty result leaves nothing selected.
     */
    fun setupContractRange(rangeModel: GetContractRangeModel?) {
        // This local list shadows the contractRangeList field; the RecyclerView is reached through
        // this.contractRangeList below.
        val contractRangeList = ArrayList<StructModel>()
        for (i in rangeModel!!.result.indices) {
            val structModel = StructModel()
            structModel.name = rangeModel.result[i].title
            // Codes are stored as strings in data, the same form selectedRange holds.
            structModel.data = rangeModel.result[i].code.toString()
            structModel.selected = false
            if (i==0){
                structModel.selected = true
                selectedRange = rangeModel.result[i].code.toString()
            }
            contractRangeList.add(structModel)
        }
        // A tap only replaces selectedRange with that item's code; the selected flags set above
        // are not changed here.
        contractRangeAdapter = StructSelectAdapter(contractRangeList, object : ItemClickListener {
            override fun onItemClick(pos: Int) {
                val data = contractRangeList[pos].data
                selectedRange = data
            }
        })
        // Ranges are laid out two per row.
        val layoutManager: GridLayoutManager = GridLayoutManager(requireContext(), 2)
        this.contractRangeList?.setAdapter(contractRangeAdapter)
        this.contractRangeList?.setLayoutManager(layoutManager)
        this.contractRangeList?.setItemAnimator(null)

    }

    // Wraps a function as a LiveData observer; equal when wrapping the same function.
    class LiveDataObserver<T>(val delegate: (T) -> Any?) :
        Observer<T>,
        FunctionAdapter {

        /**
         * Exposes the wrapped function so equals can compare it with another FunctionAdapter's
         * delegate.
         */
        override fun getFunctionDelegate(): Function<*> = delegate

        override fun onChanged(value: T) {
            delegate(value)
        }

        /**
         * Two wrappers around the same function compare equal, so they count as one observer
         * wherever observers are compared with equals.
         */
        override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter && delegate == other.getFunctionDelegate()

        /**
         * Matches equals: equal wrappers share the delegate and therefore its hash code.
         */
        override fun hashCode() = delegate.hashCode()
    }
}
