/*
 * Runs the bottom sheet where a direct debit contract is registered or edited. The user picks an
 * amount and a contract range, enters an account number and a code sent on request, accepts the
 * terms and submits. onViewCreated fills the views from the constructor arguments, and the pickers
 * write selectedAmount and contractCode. Each server answer comes back through a FundViewModel
 * LiveData observer, which hides the progress bar and hands the value to a callback object built
 * with this sheet. Several views and flags are public fields, which ResendCodeTimer2, for one,
 * writes to. onDestroyView removes the activity-level layout listener and stops the countdown.
 */
package app.directdebit

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.adapter.ClickDispatcher
import app.adapter.MessageAdapter
import app.adapter.StructSelectAdapter
import app.format.AmountFormatter
import app.callbacks4.ActionCallback
import app.callbacks4.ResultCallback
import app.callbacks4.ViewUpdateContinuation
import app.ui.helpers.MiscHelpers
import app.ui.listeners.ClickHandler
import app.ui.listeners.OnClickDispatcher
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import app.support.PersianNumberFormat.Companion.toPersianWords as convertNumberToWords
import ir.alnoro.app.R
import ir.alnoro.app.model.ActiveDirectDebitModel
import ir.alnoro.app.model.GetAllServiceAmountsModel
import ir.alnoro.app.model.GetContractRangeModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * amounts must hold at least one entry: onViewCreated dereferences amounts and its result with !!
 * and reads result[0], so a null or empty list throws. isEdit only changes the title and the edit
 * label, and activeDebit only prefills the account number.
 */
class DirectDebitSheet4(
    @JvmField val isEdit: Boolean = false,
    @JvmField
    val activeDebit: ActiveDirectDebitModel? = null,
    private val amounts: GetAllServiceAmountsModel? = null,
    private var contractRanges: GetContractRangeModel? = null,
    @JvmField val onConfirm: (() -> Unit)? = null
): BottomSheetDialogFragment() {

    /**
     * Built once in onViewCreated and shown again on each tap of the amount field; its callback
     * gets the chosen row's index as a string.
     */
    private lateinit var amountAdapter: RangePickerSheet
    private var rv_contractRanges: RecyclerView? = null
    private var rv_messageList: RecyclerView? = null
    /**
     * The plain toString of the chosen amount, while the amount view holds the formatter's text:
     * an amount of 1500000 is kept here as "1500000". It is first set to the first entry, so
     * reading it before onViewCreated throws.
     */
    lateinit var selectedAmount: String
    private var payButton: TextView? = null
    @JvmField
    var btnSendCode: Button? = null
    private var amount: TextView? = null
    private var cancel: TextView? = null
    private var check: CheckBox? = null
    private var tvInvoiceWord: TextView? = null
    private var tvEdit: TextView? = null
    private var tvTitleConfirm: TextView? = null
    private lateinit var contractRangeAdapter: StructSelectAdapter
    /**
     * Backs snackAdapter; each map is one message, and rows are only ever appended through
     * enqueueMessage.
     */
    private lateinit var messageQueue: ArrayList<HashMap<String, String>>
    private lateinit var snackAdapter: MessageAdapter
    /**
     * The code of the selected range, stored as text. setupRv sets it to the first range and a tap
     * sets it to the tapped one. It stays uninitialized while the ranges are still being fetched,
     * or if the list is empty.
     */
    lateinit var contractCode: String
    @JvmField var accountNumberInput: EditText? = null
    // the IBAN (sheba) picked in the account list; it goes into the account number field
    @JvmField var shebaText: TextView? = null
    @JvmField var selectedSheba: String? = null

    /**
     * Writing the field fires its text watchers, including the grouping watcher added in
     * onViewCreated.
     */
    fun onShebaChosen(sheba: String) {
        accountNumberInput?.setText(sheba)
    }
    private var clearAmount: TextView? = null
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField var errorText: TextView? = null
    private var isLoading: Boolean = false
    /** Set by the terms box; the submit click goes on only while it is true. */
    @JvmField var loading: Boolean = false
    @JvmField
    var resendTimer: CountDownTimer? = null
    /**
     * One formatter serves the picker rows, the default value and each later pick, so all of them
     * show the same form.
     */
    private val formatter = AmountFormatter(4)
    @JvmField var codeInput: EditText? = null
    @JvmField var codeHint: TextView? = null
    private var ivCancel: ImageView? = null
    /** The submit text; hidden while a request runs and shown again on an error. */
    @JvmField var cancelText: TextView? = null

    @JvmField var networkHelper: AppContextHolder? = null
    lateinit var wSViewModel: FundViewModel
    /**
     * Both are kept because the listener sits on the activity's content view, which outlives this
     * sheet's view; onDestroyView needs them to detach it.
     */
    private var layoutRoot: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        // attachToRoot is false because the dialog fragment adds the returned view to its own
        // window.
        return inflater.inflate(R.layout.fragment_direct_debit_effect, container, false)
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // Listener variant 2 handles this sheet
        dialog?.setOnShowListener(SheetShowListener(this, 2))
        super.onStart()
        // The Material sheet container is searched for only after super.onStart(), since that call
        // shows the dialog; it is null if the dialog has no such view.
        var bottomSheet = dialog?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        if(bottomSheet!=null) {
            // Clearing the container's default background leaves only the inflated layout's own
            // drawing visible.
            bottomSheet.background = null
            bottomSheet.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = true
            MiscHelpers.configureBottomSheet(behavior, true, BottomSheetBehavior.STATE_EXPANDED, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) { dismiss(); return }
        // With resize mode the window shrinks when the keyboard opens, and the layout listener
        // below detects that shrink.
        dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        val activityRootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content)
        val sheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        // Captured once. A later height below it counts as the keyboard being open: with 2000 px
        // at start and 1200 px after the keyboard appears, the sheet expands. If the content view
        // has not been laid out yet (height 0), no later height is smaller, and the sheet never
        // auto-expands.
        val initialHeight = activityRootView.height
        // Tracks whether the keyboard currently shrinks the content view
        var isKeyboardShown = false

        val layoutChangeListener = ViewTreeObserver.OnGlobalLayoutListener {
            val keyboardShown = activityRootView.height < initialHeight
            // Only a change of state acts, so repeated layout passes with the keyboard open do
            // nothing more. The keyboard closing only updates the flag.
            if (keyboardShown != isKeyboardShown) {
                isKeyboardShown = keyboardShown
                if (keyboardShown && sheet != null) {
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        layoutRoot = activityRootView
        layoutListener = layoutChangeListener
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)


        val arrayList = arrayListOf<StructModel>()

        // Each amount becomes a row whose data is its index as text (the third amount carries
        // "2"); the picker callback parses it back to index into amounts.result.
        for (i in amounts!!.result!!.indices) {
            val  item = StructModel()
            item.name =formatter.formatAmount(amounts.result[i].amount)
            item.data = i.toString()
            arrayList.add(item)
        }

        amountAdapter = RangePickerSheet(
            requireActivity(),
            arrayList
        ) { data, _ ->
            val position = data?.toIntOrNull()
            if (position != null) {
                amount?.setText(formatter.formatAmount(amounts.result[position].amount))
                selectedAmount = amounts.result[position].amount.toString()
                // The words are derived from the displayed, formatted text; updateAmountWords
                // strips its commas first.
                updateAmountWords(amount?.text?.toString())
            }
        }

        view?.let {
            btnSendCode = it.findViewById(R.id.btnSendCode)
            amount = it.findViewById(R.id.amount)
            tvInvoiceWord = it.findViewById(R.id.tvInvoiceNumber)
            rv_contractRanges = it.findViewById(R.id.rv_contractRanges)
            // The first amount is the default: the field, selectedAmount and the words are all set
            // before the user picks anything.
            val amountFormatter = formatter.formatAmount(amounts.result[0].amount)
            amount?.text = amountFormatter
            selectedAmount = amounts.result[0].amount.toString()

            updateAmountWords(amountFormatter)


            rv_messageList = it.findViewById(R.id.rv_messageList)
            progressBar = it.findViewById(R.id.progressBar)
            ivCancel = it.findViewById(R.id.ivCancel)
            tvEdit = it.findViewById(R.id.tvEdit)
            tvTitleConfirm = it.findViewById(R.id.tvTitleConfirm)

            if (isEdit)
            {
                tvEdit?.visibility = View.VISIBLE
                tvTitleConfirm?.text = "ویرایش قرارداد پرداخت مستقیم"
            }
            else
            {
                tvEdit?.visibility = View.GONE
                tvTitleConfirm?.text = "ثبت قرارداد پرداخت مستقیم"
            }

            it.findViewById<TextView>(2131362837)
            clearAmount = it.findViewById(R.id.clearAmount)
            cancelText = it.findViewById(R.id.tvSubmit)
            val tvNationalCode = it.findViewById<TextView>(R.id.tvNationalCode)
            it.findViewById<TextView>(2131362986)
            val llDatePicker = it.findViewById<LinearLayout>(R.id.llDatePicker)
            accountNumberInput = it.findViewById(R.id.et_serialNumber)
            val tvReview = it.findViewById<TextView>(R.id.tvReview)
            it.findViewById<TextView>(2131362887)
            cancel = it.findViewById(R.id.cancel)
            check = it.findViewById(R.id.check)
            errorText = it.findViewById(R.id.errorTxt)
            codeInput = it.findViewById(R.id.et_otp)
            codeHint = it.findViewById(R.id.tvCode)
            val llOtp = it.findViewById<LinearLayout>(R.id.llOtp)
            // This prefill runs before the text watchers are attached further down, so the
            // grouping watcher does not see this first value.
            if (activeDebit != null) {
                if (activeDebit.result != null)
                {
                    accountNumberInput?.setText(activeDebit.result?.accountNumber?.toString())
                }

            }
            payButton = it.findViewById(R.id.payButton)
            val btnConfirm = it.findViewById<TextView>(R.id.btnConfirm)
            clearAmount?.text = null

        }

        // Created only here, so calling enqueueMessage before onViewCreated throws.
        messageQueue = ArrayList()
        rv_messageList?.visibility = View.VISIBLE
        snackAdapter = MessageAdapter(messageQueue) { position ->

        }
        val mLayoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        rv_messageList?.adapter = snackAdapter
        rv_messageList?.layoutManager = mLayoutManager
        // With no item animator, new messages appear without an insert animation.
        rv_messageList?.itemAnimator = null


        // The cast throws ClassCastException when any other activity hosts the sheet.
        val mainActivity: HomeActivity = requireActivity() as HomeActivity
        // Shared session singleton, created on first use
        AppContextHolder.context = requireContext().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        networkHelper = AppContextHolder.instance!!
        // Scoped to this fragment, so the view model and its pending requests last as long as the
        // sheet.
        wSViewModel = ViewModelProvider(this).get(FundViewModel::class.java)

        // Every result or error path below hides the progress bar that submit shows. Only
        // the contract result and its error clear isLoading.
        wSViewModel.createActiveLiveData.observe(viewLifecycleOwner) {
            isLoading = false
            progressBar?.visibility = View.GONE
            // a refusal comes as an answer with isError set: its message is shown like an error
            if (it?.isError == true) ActionCallback(1, this).invoke(it.message ?: "")
            else ResultCallback(1, this).invoke(it)
        }
        wSViewModel.createActiveErrorLiveData.observe(viewLifecycleOwner) {
            isLoading = false
            progressBar?.visibility = View.GONE
            ActionCallback(1, this).invoke(it)
        }
        // The code-request error and answer only hide the progress bar; isLoading is left as it
        // is.
        wSViewModel.podOtpErrorLiveData.observe(viewLifecycleOwner) {
            progressBar?.visibility = View.GONE
            ViewUpdateContinuation(3, this).invoke(it)
        }

        wSViewModel.podLiveData.observe(viewLifecycleOwner) {
            progressBar?.visibility = View.GONE
            UiResultHandler(1, this).invoke(it)
        }

        // A null value is ignored. A new list replaces contractRanges and rebuilds the grid, which
        // moves the selection back to the first range.
        wSViewModel.contractRangeLiveData.observe(viewLifecycleOwner) {
            progressBar?.visibility = View.GONE
            if (it != null) {
                contractRanges = it
                setupRv()
            }
        }

        // Ranges passed in are shown at once. Otherwise they are requested from the view model,
        // and the observer above builds the list when they arrive.
        if (contractRanges != null)
        {
            setupRv()
        }
        else
        {
            wSViewModel.getContractRange()
        }

        // Submitting checks the code and the terms, then sends the contract; the observers above
        // undo the progress.
        cancelText?.setOnClickListener(ClickDispatcher(4, this))


        ivCancel?.setOnClickListener {
            dialog?.dismiss()
        }

        cancel?.setOnClickListener {
            dialog?.dismiss()
        }
        // The terms box drives both the loading flag and whether payButton can be tapped.
        check?.setOnCheckedChangeListener { _, isChecked ->
            loading = isChecked
            payButton?.isEnabled = isChecked
        }

        // The words are refreshed from the current text before the picker opens on the child
        // fragment manager.
        amount?.setOnClickListener {
            updateAmountWords(amount?.text?.toString())
            amountAdapter.show(childFragmentManager, "AmountDialog")
        }
        payButton?.setOnClickListener{
            dialog?.dismiss()
        }

        accountNumberInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {

            }
        })
        // The dash grouping of the account number
        accountNumberInput?.addTextChangedListener(SerialNumberWatcher(this))

        // The code is requested (ClickHandler kind 6), then a 120-second countdown starts.
        // Each tap starts a new countdown, and timer keeps only the latest. The countdown
        // keeps the button disabled until it finishes.
        btnSendCode?.setOnClickListener(ClickHandler(6, this))
    }

    override fun onDestroyView() {
        // Removing the listener stops the activity's view tree from calling into this sheet after
        // its view is gone.
        layoutListener?.let { layoutRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        layoutRoot = null
        // Cancelling stops onTick and onFinish from writing to a button that belongs to the
        // destroyed view.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }

    /**
     * Both branches append at the end, since index 0 is the end of an empty list: with three
     * messages, the new one goes to index 3 and row 3 is reported as inserted.
     */
    fun enqueueMessage(map: HashMap<String, String>) {
        messageQueue.size
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, map)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, map)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * The !! throws if contractRanges is still null. The first range is preselected and becomes
     * contractCode, so a code is chosen even without a tap.
     */
    private fun setupRv() {
        var arrayList = arrayListOf<StructModel>()
        val model = contractRanges!!
        for (i in model.result.indices) {
            val  item = StructModel()
            item.name = model.result[i].title
            item.data = model.result[i].code.toString()
            item.selected =false

            if(i==0) {
                item.selected =true
                contractCode = model.result[i].code.toString()
            }

            arrayList.add(item)
        }

        // A tap clears every flag, marks the tapped row and rebinds the whole grid. The position
        // indexes arrayList, whose data is always the range code as text.
        contractRangeAdapter = StructSelectAdapter(arrayList) { position ->
            if (position != null) {

                for (i in arrayList.indices) {
                    arrayList[i].selected = false
                }
                arrayList[position].selected = true
                contractCode = arrayList[position].data!!
                contractRangeAdapter.notifyDataSetChanged()
            }
        }
        // Two columns per row.
        val mLayoutManager = GridLayoutManager(context, 2)

        rv_contractRanges?.adapter = contractRangeAdapter
        rv_contractRanges?.layoutManager = mLayoutManager
        rv_contractRanges?.itemAnimator = null
    }

    /**
     * Commas are stripped and the rest parsed as a Long. Words are shown only when that number has
     * two or more characters: "1,500,000" becomes 1500000 and shows its words, while "5", an empty
     * string, null or any unparsable text hides the line.
     */
    private fun updateAmountWords(amountFormatter: String?) {
        val amountValue = amountFormatter
            ?.replace(",", "")
            ?.toLongOrNull()

        if (amountValue != null && amountValue.toString().length>1) {
            tvInvoiceWord?.visibility = View.VISIBLE
            val words = convertNumberToWords(amountValue)
            tvInvoiceWord?.text = words
        } else {
            tvInvoiceWord?.visibility = View.GONE
            tvInvoiceWord?.text = ""
        }
    }

}
