/*
 * A full-height bottom sheet with an account-number field, a message list and a two-column grid of
 * contract ranges, all driven by a FundViewModel scoped to this fragment. onCreateView only
 * inflates. onStart sets the show listener and styles the container. onViewCreated looks up the
 * views, connects observers and click handlers, builds or requests the range grid, and finally
 * clicks the submit button once. contractRangeModel and directDebitModel are read only in
 * onViewCreated, so an opener must set them before the view is created; onDestroyView undoes the
 * keyboard listener and timer, which would otherwise outlive the view.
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
import app.actions.ActionDispatcher
import app.adapter.ClickDispatcher
import app.adapter.MessageAdapter
import app.adapter.StructSelectAdapter
import app.selection.RangeSelectionListener
import app.ui.clicks.ClickHandler
import app.ui.clicks.ClickListener
import app.ui.helpers.MiscHelpers
import app.ui.listeners.OnClickDispatcher
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.ActiveDirectDebitModel
import ir.alnoro.app.model.GetContractRangeModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.views.home.HomeActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref

class DirectDebitSheet2 : BottomSheetDialogFragment() {
    /**
     * Created in onViewCreated and handed to snackAdapter; calling addMessage before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageQueue: ArrayList<HashMap<String?, String?>>
    @JvmField
    var accountNumberLabel: TextView? = null
    @JvmField
    var accountNumberInput: EditText? = null
    @JvmField
    var bankCodeInput: EditText? = null
    @JvmField
    var bankCodeLabel: TextView? = null
    @JvmField
    var pasteIcon: ImageView? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var statusText: TextView? = null
    @JvmField
    var agreeCheckBox: CheckBox? = null
    @JvmField
    var submitButton: Button? = null
    @JvmField
    var resendLink: TextView? = null
    /**
     * Cancelled and cleared in onDestroyView.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /** The terms box state; the connect click goes on only while it is true. */
    @JvmField
    var isLoading = false

    @JvmField
    var snackList: RecyclerView? = null
    lateinit var snackAdapter: MessageAdapter
    @JvmField
    var contractRangeList: RecyclerView? = null
    lateinit var contractRangeAdapter: StructSelectAdapter

    lateinit var wSViewModel: FundViewModel
    @JvmField
    var sessionManager: AppContextHolder? = null
    @JvmField
    var contractRangeModel: GetContractRangeModel? = null
    @JvmField
    var directDebitModel: ActiveDirectDebitModel? = null
    /**
     * Kept so that onDestroyView can remove the exact listener added to the activity's content
     * view.
     */
    private var keyboardRootView: android.view.View? = null
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? = inflater.inflate(R.layout.item_single, container, false)

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        dialog?.setOnShowListener(
            SheetExpandListener(this)
        )
        super.onStart()
        // Same styling as the picker sheets: transparent container, full width, draggable.
        val sheet = dialog?.findViewById<android.view.View>(R.id.design_bottom_sheet)
        if (sheet != null) {
            sheet.background = null
            sheet.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            with(BottomSheetBehavior.from(sheet)) {
                isDraggable = true
                MiscHelpers.configureBottomSheet(this, true, 3, -1)
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // Asks the dialog window to resize when the keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val rootView: android.view.View = requireActivity().getWindow().getDecorView().findViewById(android.R.id.content)
        val bottomSheet = dialog?.findViewById<android.view.View>(R.id.design_bottom_sheet)
        val layoutListener = KeyboardLayoutListener(rootView, rootView.height, Ref.BooleanRef(), bottomSheet, 1)
        keyboardRootView = rootView
        keyboardLayoutListener = layoutListener
        // The content view belongs to the activity and outlives this sheet, so onDestroyView must
        // remove this listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)

        val sheetView: android.view.View? = view
        if (sheetView != null) {
            titleView = sheetView.findViewById(R.id.txtAddCard)
            submitButton = sheetView.findViewById(R.id.btnConfirm)
            snackList = sheetView.findViewById(R.id.recyclerBranches)
            progressBar = sheetView.findViewById(R.id.idPBLoading)
            pasteIcon = sheetView.findViewById(R.id.imgPaste)
            val txtPodTitle: TextView? = sheetView.findViewById(R.id.txtPodTitle)
            resendLink = sheetView.findViewById(R.id.txtSend)
            val txtPodTitle2: TextView? = sheetView.findViewById(R.id.txtPodTitle2)
            accountNumberInput = sheetView.findViewById(R.id.evtEmail)
            agreeCheckBox = sheetView.findViewById(R.id.chbTerms)
            statusText = sheetView.findViewById(R.id.txtLblTermsofUSe)
            bankCodeInput = sheetView.findViewById(R.id.evtPassword)
            bankCodeLabel = sheetView.findViewById(R.id.txtLblPassword)
            val tilEmail: LinearLayout? = sheetView.findViewById(R.id.tilEmail)
            if (directDebitModel?.result != null) {
                // DashGroupingWatcher is attached only further down, so this prefilled number
                // stays ungrouped until the next edit.
                accountNumberInput?.setText(directDebitModel?.result?.accountNumber?.toString())
            }
            accountNumberLabel = sheetView.findViewById(R.id.txtLblEmail)
            val txtPodSendAgain: TextView? = sheetView.findViewById(R.id.txtPodSendAgain)
        }

        messageQueue = ArrayList()
        snackList?.setVisibility(View.VISIBLE)
        snackAdapter = MessageAdapter(messageQueue, ActionDispatcher(6, this))
        val layoutManager = LinearLayoutManager(requireContext())
        snackList?.setAdapter(snackAdapter)
        snackList?.setLayoutManager(layoutManager)
        snackList?.setItemAnimator(null)

        val activity = requireActivity() as HomeActivity
        // Stores the application context, not the activity, in AppContextHolder; the shared
        // instance is made by the first caller and reused after that.
        AppContextHolder.context = requireContext().getApplicationContext()
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        // The !! holds because the block above fills instance when it is empty.
        sessionManager = AppContextHolder.instance!!

        // The key equals the one ViewModelProvider.get(Class) builds from its default key, so this
        // returns the same FundViewModel that call would. It is scoped to this fragment's own
        // store rather than the activity's.
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = FundViewModel::class
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        wSViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, modelClass)

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed, and a
        // recreated view registers fresh ones.
        wSViewModel.podLiveData.observe(viewLifecycleOwner, FunctionObserver(ResultHandler(6, this)))
        wSViewModel.podOtpErrorLiveData.observe(viewLifecycleOwner, FunctionObserver(SheetResultHandler(this, 1)))
        wSViewModel.traditionalConnectionLiveData
            .observe(viewLifecycleOwner, FunctionObserver(SheetResultHandler(this, 0)))
        wSViewModel.traditionalConnectionErrorLiveData
            .observe(viewLifecycleOwner, FunctionObserver(SheetResultHandler(this, 1)))

        // With a preloaded range model, the grid is built here. Otherwise the ranges are requested
        // and the grid is built when they arrive.
        val rangeList = contractRangeModel
        if (rangeList != null) {
            showContractRanges(rangeList)
        } else {
            // The fetched ranges are shown as soon as they arrive.
            wSViewModel.contractRangeLiveData.observe(viewLifecycleOwner) {
                // Null values are skipped; the fetched model is cached in contractRangeModel.
                if (it != null) {
                    contractRangeModel = it
                    showContractRanges(it)
                }
            }
            wSViewModel.getContractRange()
        }

        resendLink?.setOnClickListener(ClickListener(7, this))
        pasteIcon?.setOnClickListener(ClickHandler(8, this))
        titleView?.setOnClickListener(
            ClickDispatcher(8, this)
        )
        agreeCheckBox?.setOnCheckedChangeListener(QuestionAnswerFragment(2, this))
        // The label moves the focus to its field.
        accountNumberLabel?.setOnClickListener(
            app.callbacks.ClickHandler(3, this)
        )
        accountNumberInput?.addTextChangedListener(DashGroupingWatcher(this))
        // The listener is set first because performClick below runs it.
        submitButton?.setOnClickListener(OnClickDispatcher(9, this))
        // The code is sent as soon as the sheet opens.
        submitButton?.performClick()
    }

    override fun onDestroyView() {
        val listener = keyboardLayoutListener
        if (listener != null) {
            // Without this, the activity's view tree would keep calling the listener after the
            // sheet closes.
            keyboardRootView?.getViewTreeObserver()?.removeOnGlobalLayoutListener(listener)
        }
        keyboardLayoutListener = null
        keyboardRootView = null
        // Stopping the timer keeps it from running on after the view is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Builds the two-column range grid; the first range starts selected.
     */
    fun showContractRanges(rangeList: GetContractRangeModel) {
        val structs = ArrayList<StructModel>()
        // result must not be null; an empty result gives an empty grid with nothing selected.
        for (i in rangeList.result!!.indices) {
            val model = StructModel()
            model.name = rangeList.result!![i].title
            model.data = rangeList.result!![i].code.toString()
            model.selected = false
            if (i == 0) {
                model.selected = true
                rangeList.result!![i].code.javaClass
            }
            structs.add(model)
        }
        // requireView() throws when there is no view; both callers run only while the view exists.
        contractRangeList = requireView().findViewById(R.id.recyclerPanelProjection)
        val selectionListener = RangeSelectionListener()
        selectionListener.owner = this
        // The listener gets the same list object as the adapter.
        selectionListener.items = structs
        contractRangeAdapter = StructSelectAdapter(structs, selectionListener)
        // Two columns: five ranges fill rows of 2, 2 and 1.
        val layoutManager2 = GridLayoutManager(requireContext(), 2)
        contractRangeList?.setAdapter(contractRangeAdapter)
        contractRangeList?.setLayoutManager(layoutManager2)
        contractRangeList?.setItemAnimator(null)
    }

    fun addMessage(item: HashMap<String?, String?>) {
        messageQueue.size
        // Both branches append at the end. On an empty queue the size is 0, so index 0 is also the
        // end. With two messages, the item goes in at 2 and position 2 is reported.
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, item)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, item)
            snackAdapter.notifyItemInserted(0)
        }
    }

    // Wraps a function as an Observer; two wrappers are equal when they wrap the same function.
    class FunctionObserver(val callback: (Any?) -> Any?) :
        Observer<Any?>, FunctionAdapter {
        /**
         * The callback's return value is discarded.
         */
        override fun onChanged(value: Any?) {
            callback(value)
        }

        override fun equals(other: Any?): Boolean {
            // Any Observer that is also a FunctionAdapter with the same delegate counts as equal,
            // not only FunctionObserver instances.
            return (other is Observer<*>) &&
                (other is FunctionAdapter) && (callback == other.getFunctionDelegate())
        }

        override fun getFunctionDelegate(): (Any?) -> Any? = callback

        /**
         * Hashing the callback keeps equal wrappers with equal hashes.
         */
        override fun hashCode(): Int = callback.hashCode()
    }
}
