/*
 * Shows a bottom sheet where the user picks debit days, a fund and an amount for a direct-debit
 * schedule, prefilled from scheduleModel when it has entries. onViewCreated binds the views,
 * builds the day grid and gets FundViewModel from the sheet's own store. It then hands the fund,
 * schedule and error LiveData and the click and check events to handler objects constructed with
 * this sheet. AmountTextWatcher and addMessage use fields that onViewCreated sets, so they depend
 * on it having run first. onDestroyView removes the layout listener registered on the activity's
 * content view and cancels any countdown timer.
 */
package app.directdebit

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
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
import app.adapter.ClickDispatcher
import app.adapter.MessageAdapter
import app.adapter.StructListAdapter
import app.callbacks2.CallbackAdapter
import app.callbacks3.MultiCallback
import app.callbacks4.DispatchLambda
import app.callbacks4.ResultCallback
import app.ui.helpers.MiscHelpers
import app.ui.listeners.ClickHandler
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.alnoro.app.R
import ir.alnoro.app.model.ScheduleDirectDebitModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.PDFActivity
import selection.ItemSelectionListener
import kotlin.jvm.internal.FunctionAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.fund.FundDetailHandler
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Bottom sheet for creating or editing a direct-debit schedule. While scheduleModel or its result
 * is still null, no day is preselected and the amount is not prefilled.
 */
class DirectDebitSheet(
    @JvmField
    val editMode: Boolean = false,
    @JvmField
    val scheduleModel: ScheduleDirectDebitModel? = null,
    @JvmField val scheduleListener: (() -> Unit)? = null
) :
    BottomSheetDialogFragment() {

    /**
     * Backs snackAdapter's list and is created in onViewCreated. Calling addMessage before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var messageQueue: java.util.ArrayList<HashMap<String, String>>
    lateinit var snackAdapter: MessageAdapter
    /**
     * Shows the text from PersianNumberFormat that AmountTextWatcher sets. It is bound in
     * onViewCreated before the watcher is attached, because the watcher reads it without a null
     * check.
     */
    lateinit var tvToman: TextView
    lateinit var txtFund: TextView
    @JvmField
    var emptyHint: TextView? = null

    /**
     * Nothing in this class starts it. onDestroyView cancels it and clears it so that it cannot
     * fire after the view is gone.
     */
    @JvmField
    var countDownTimer: CountDownTimer? = null
    @JvmField var networkHelper: AppContextHolder? = null
    lateinit var wSViewModel: FundViewModel

    @JvmField
    var sharedViewModel: HomeViewModel? = null

    @JvmField
    var autoCheck: CheckBox? = null
    @JvmField
    var termsCheck: CheckBox? = null

    @JvmField
    var statusText: TextView? = null

    @JvmField
    var dateKey: String? = null
    @JvmField
    var notesEdit: EditText? = null

    @JvmField
    var resultText: TextView? = null

    /**
     * AmountTextWatcher dereferences this with !!, so it must be bound before any text change
     * reaches the watcher, including the prefill in onViewCreated.
     */
    @JvmField
    var amountHint: TextView? = null

    @JvmField
    var confirmButton: TextView? = null
    @JvmField
    var submitButton: TextView? = null

    @JvmField
    var progressBar: ProgressBar? = null

    @JvmField
    var backButton: ImageView? = null

    @JvmField
    var dateButton: TextView? = null

    @JvmField
    var nextButton: TextView? = null
    @JvmField
    var clearText: TextView? = null

    @JvmField
    var amountEdit: EditText? = null

    @JvmField
    var feeText: TextView? = null

    @JvmField
    var dayLabel: TextView? = null
    lateinit var llFund: LinearLayout
    @JvmField
    var dayRecycler: RecyclerView? = null
    @JvmField
    var dayAdapter: StructListAdapter? = null
    /**
     * Holds the 29 numbered days followed by one last-day entry, 30 items that the day grid shows
     * in this order.
     */
    @JvmField
    val dayItems = ArrayList<StructModel>()
    @JvmField
    var listener: StructListSheet? = null

    @JvmField
    var messageRecycler: RecyclerView? = null

    @JvmField
    var editNotice: TextView? = null
    @JvmField
    var actionTitle: TextView? = null
    @JvmField
    var editing: Boolean = false

    /**
     * These two fields hold the listener that onViewCreated registers on the activity's content
     * view, which outlives this sheet's view. onDestroyView uses them to unregister it; without
     * that, the callback would keep running and resizing a detached sheet.
     */
    private var globalLayoutRoot: View? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Holds the day of each existing schedule entry as text, filled in onViewCreated.
     */
    lateinit var selectedList: java.util.ArrayList<String>

    init {
        val format: NumberFormat = NumberFormat.getInstance(Locale.US)
        (format as DecimalFormat).applyPattern("#,###,###,###.##")
    }

    /**
     * Appends the entry at the end of the queue and notifies snackAdapter of that last position.
     * The empty case inserts at 0, which is also the end. For example, with 2 messages queued the
     * new one goes to index 2 and position 2 is notified.
     */
    fun addMessage(hashMap: HashMap<String, String>) {
        messageQueue.size
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, hashMap)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, hashMap)
            snackAdapter.notifyItemInserted(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        return inflater.inflate(R.layout.bottom_sheet_direct_debit, container, false)
    }

    override fun onDestroyView() {
        // Unregisters the listener with the same root it was added to, then drops both references
        // so a later call does nothing.
        globalLayoutListener?.let { globalLayoutRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null
        globalLayoutRoot = null
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        val dialog1 = this.dialog
        dialog1?.setOnShowListener(ExpandOnShowListener2(this, 0))
        super.onStart()
        val dialog = this.dialog
        // The material dialog wraps the inflated layout in this container. Its default background
        // is removed and its width set to span the parent before the behavior is set up.
        val bottomSheet = dialog?.findViewById<View?>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background = null
            bottomSheet.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = true


            MiscHelpers.configureBottomSheet(behavior, true, 3, -1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which the layout listener
        // below sees as a change in the content view's height.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val rootView = requireActivity().window.decorView.findViewById<View>(android.R.id.content)
        val bottomSheet = dialog?.findViewById<View?>(R.id.design_bottom_sheet)
        // This can be 0 if the content view has not been laid out yet. The first callback then
        // only records the height and leaves the sheet unchanged.
        var layoutHeight = rootView.height
        var keyboardShown = false
        // resizes the sheet when the visible height changes, e.g. when the keyboard opens or closes
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {

            // The difference is taken before layoutHeight is updated, so a negative value means
            // the content view shrank. For example, 2000 to 1200 gives -800, so the keyboard
            // counts as shown and the sheet becomes 600 high. Going back to 2000 gives +800 and a
            // height of 1700.
            val heightDiff: Int = rootView.getHeight() - layoutHeight
            if (layoutHeight == 0) {
                layoutHeight = rootView.height
            } else if (layoutHeight != rootView.height) {
                layoutHeight = rootView.height
                keyboardShown = heightDiff <= 0
                if (bottomSheet != null) {
                    val layoutParams = bottomSheet.layoutParams
                    if (keyboardShown) {
                        layoutParams.height = (layoutHeight * 0.50).toInt()
                    } else {
                        layoutParams.height = (layoutHeight * 0.85).toInt()
                    }
                    bottomSheet.layoutParams = layoutParams
                }
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        globalLayoutRoot = rootView
        globalLayoutListener = layoutListener

        // The cast requires the sheet to be hosted by HomeActivity; any other host throws
        // ClassCastException here.
        sharedViewModel = (this.requireActivity() as HomeActivity).mainViewModel
        AppContextHolder.appContext = this.requireContext().applicationContext


        // Creates the shared AppContextHolder instance on first use; later sheets reuse it.
        if (AppContextHolder.instance == null) {
            val instance: AppContextHolder = AppContextHolder()
            AppContextHolder.instance = instance
        }



        networkHelper = AppContextHolder.instance!!
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        // The provider uses this fragment's viewModelStore, so the FundViewModel lives as long as
        // this sheet, not the activity.
        val lookup = ViewModelProvider(store, factory, defaultViewModelCreationExtras)
        val modelClass = FundViewModel::class
        val className = modelClass.qualifiedName
        if (className == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // The key follows the form that the one-argument ViewModelProvider.get builds from the
        // class name, so both ways of asking reach the same stored instance.
        wSViewModel = lookup.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className,
            modelClass.java
        ) as FundViewModel

        selectedList = ArrayList()

        // Days 1 to 29 each get the number as name and data. A day is preselected if any schedule
        // entry falls on it. For example, entries on days 5 and 20 preselect just those two cells.
        for (i in 1..29) {

            val day = StructModel()
            day.name = i.toString()
            day.data = i.toString()
            day.selected = false

            if (scheduleModel?.result != null) {
                for (ii in 0..scheduleModel.result!!.size - 1) {

                    if (scheduleModel.result!![ii].dayOfMonthJalali != null
                        && i == scheduleModel.result!![ii].dayOfMonthJalali
                    ) {
                        day.selected = true

                    }
                }
            }
            dayItems.add(day)
        }

        // The last-day entry carries 31 as its data, and an entry whose day is 31 preselects it.
        // No numbered cell goes past 29, so an entry on day 30 preselects nothing.
        val lastDay: Int = 31
        val lastDayModel = StructModel()
        lastDayModel.name = "روز آخر ماه"
        lastDayModel.data = lastDay.toString()
        lastDayModel.selected = false

        // Collects the day of every existing entry as text, not only the last-day one.
        // Nothing is preselected while the schedule has not arrived yet.
        if (scheduleModel?.result != null)
        for (i in 0..scheduleModel!!.result!!.size - 1) {

            selectedList.add(scheduleModel.result!![i].dayOfMonthJalali.toString())
            if (scheduleModel.result!![i].dayOfMonthJalali != null
                && scheduleModel.result!![i].dayOfMonthJalali == lastDay
            ) {
                lastDayModel.selected = true
            }
        }
        dayItems.add(lastDayModel)
        val dayListView = view?.findViewById<RecyclerView?>(R.id.dayPicker)
        dayRecycler = dayListView
        dayAdapter =
            StructListAdapter(dayItems, ItemSelectionListener(5, this))
        dayRecycler?.setAdapter(dayAdapter)
        // The grid has 8 columns, and LastItemSpanLookup decides how many columns each position
        // takes.
        val dayLayoutManager = GridLayoutManager(requireContext(), 8)
        dayLayoutManager.spanSizeLookup = LastItemSpanLookup(this)
        dayRecycler?.setLayoutManager(dayLayoutManager)


        val mainView = view
        // view is a non-null parameter, so this block always runs. It binds the lateinit views
        // llFund, txtFund and tvToman that the rest of this method uses.
        if (mainView != null) {
            llFund = mainView.findViewById<LinearLayout>(R.id.fundLayoutPeriod)
            txtFund = mainView.findViewById<TextView>(R.id.fundName)

            messageRecycler = mainView.findViewById<RecyclerView?>(R.id.message_list)
            progressBar = mainView.findViewById<ProgressBar?>(R.id.progressBar)
            backButton = mainView.findViewById<ImageView?>(R.id.backButton)
            editNotice = mainView.findViewById<TextView?>(R.id.editNotice)
            actionTitle = mainView.findViewById<TextView?>(R.id.actionTitle)
            tvToman = mainView.findViewById<TextView>(R.id.amountToMoney)


            // editMode only changes the notice and the title. Prefilling depends on scheduleModel
            // instead.
            if (editMode) {
                editNotice?.visibility = View.VISIBLE
                actionTitle?.text = "ویرایش قرارداد پرداخت خودکار"

            } else {
                editNotice?.visibility = View.GONE
                actionTitle?.text = "ثبت قرارداد پرداخت خودکار"
            }


            confirmButton = mainView.findViewById<TextView?>(R.id.confirmButton)
            val headerText = mainView.findViewById<TextView?>(R.id.headerText)
            clearText = mainView.findViewById<TextView?>(R.id.clearTextLabel)
            nextButton = mainView.findViewById<TextView?>(R.id.nextButton)
            dayLabel = mainView.findViewById<TextView?>(R.id.dayValue)

            emptyHint = mainView.findViewById<TextView?>(R.id.emptyHint)
            feeText = mainView.findViewById<TextView?>(R.id.feeAmount)
            val amountLabel = mainView.findViewById<TextView?>(R.id.amountLabel)
            val feeLayout = mainView.findViewById<LinearLayout?>(R.id.feeLayout)
            amountEdit = mainView.findViewById<EditText?>(R.id.amountInput)
            val dismissButton = mainView.findViewById<TextView?>(R.id.dismissButton)
            val dialogTitle = mainView.findViewById<TextView?>(R.id.dialogTitle)
            submitButton = mainView.findViewById<TextView?>(R.id.submitButton)
            autoCheck = mainView.findViewById<CheckBox?>(R.id.autoPayText)
            termsCheck = mainView.findViewById<CheckBox?>(R.id.termsCheckbox)
            statusText = mainView.findViewById<TextView?>(R.id.statusText)
            notesEdit = mainView.findViewById<EditText?>(R.id.notesInput)
            resultText = mainView.findViewById<TextView?>(R.id.resultMessage)
            val manualTitle = mainView.findViewById<LinearLayout?>(R.id.manualTitle)
            dateButton = mainView.findViewById<TextView?>(R.id.dateText)
            val termsText = mainView.findViewById<TextView?>(R.id.termsTitle)
            amountHint = mainView.findViewById<TextView>(R.id.hintAmount)

            clearText?.text = null
        }


        // The fund list feeds the fund picker; it is loaded here unless the home screen already has it.
        sharedViewModel?.allFundDetailModel?.observe(viewLifecycleOwner, ObserverWrapper(MainFragment(this, 0)))
        // Funds are loaded only when the LiveData has no value yet. Otherwise the observer
        // receives the existing value once the view lifecycle becomes active.
        if (sharedViewModel?.allFundDetailModel?.value == null) {
            sharedViewModel?.loadFunds()
        }

        // Created after the fund observer is registered. LiveData delivers only to active
        // observers, and the view lifecycle is not started until after this method returns, so no
        // callback sees it uninitialized.
        messageQueue = java.util.ArrayList()
        messageRecycler?.visibility = View.VISIBLE
        snackAdapter = MessageAdapter(
            messageQueue, CallbackAdapter(
                4, this
            )
        )

        val messageLayoutManager = LinearLayoutManager(requireContext())

        messageRecycler?.setAdapter(snackAdapter)

        messageRecycler?.setLayoutManager(messageLayoutManager)
        // Without an item animator, inserted messages appear at once with no animation.
        messageRecycler?.setItemAnimator(null)

        // Each LiveData gets its own handler object built with this sheet. Because they observe
        // with viewLifecycleOwner, they stop receiving values when the view is destroyed.
        wSViewModel.podLiveData
            .observe(viewLifecycleOwner, ObserverWrapper(DispatchLambda(2, this)))
        wSViewModel.podOtpErrorLiveData
            .observe(viewLifecycleOwner, ObserverWrapper(MainFragment(this, 1)))
        wSViewModel.createScheduleLiveData
            .observe(viewLifecycleOwner, ObserverWrapper(FundDetailHandler(5, this)))
        (wSViewModel.createScheduleErrorLiveData
            .observe(viewLifecycleOwner, ObserverWrapper(ResultCallback(2, this))))

        nextButton?.setOnClickListener(SheetClickListener(this, 1))
        backButton?.setOnClickListener(SheetActionListener(this, 1))

        // Attached before the prefill below, so the setText there runs the watcher and the hints
        // and tvToman match the prefilled amount.
        amountEdit?.addTextChangedListener(
            AmountTextWatcher(
                this
            )
        )

        // Only the first schedule entry supplies the amount and the fund. Its amount is cut to a
        // whole number before it becomes text, so 2500000.0 becomes "2500000".
        if (scheduleModel?.result != null) {
            if (scheduleModel.result!!.size > 0) {
                if (amountEdit != null) {
                    amountEdit!!.setText(scheduleModel.result?.get(0)?.amount?.toLong().toString())

                }
                // and its fund, as if picked from the fund list
                scheduleModel.result!![0].let { MultiCallback(5, this).onPicked(it.mutualFundId?.toString(), it.mutualFundSymbol as String?, it.mutualFundId) }
            }
        }

        // The submit button, the auto-pay check and the terms check each hand this sheet to their
        // own handler object.
        submitButton?.setOnClickListener(ClickDispatcher(5, this))
        autoCheck?.setOnCheckedChangeListener(QuestionAnswerFragment(1, this))
        termsCheck?.setOnClickListener(ClickHandler(7, this))

        // Opens the direct-debit contract text.
        dateButton?.setOnClickListener {
            val intent = Intent(context, PDFActivity::class.java)
            intent.putExtra("url", "https://app.bank.example/docs/Direct_Debit_Contract.pdf")
            startActivity(intent)
        }

        // The fund name and its surrounding row get the same kind of listener with the same
        // argument, so tapping either one has the same effect.
        txtFund.setOnClickListener(SheetClickListener(this, 0))

        llFund.setOnClickListener(SheetClickListener(this, 0))

        // The confirm and back buttons share SheetActionListener, told apart only by the second
        // argument.
        confirmButton?.setOnClickListener(SheetActionListener(this, 0))

    }

    /**
     * Adapts a plain function to LiveData's Observer. Equality and hash follow the wrapped
     * function, so LiveData treats two wrappers around one function as the same observer, for
     * example when removing it.
     */
    class ObserverWrapper(val function: (Any?) -> Any?) :
        Observer<Any?>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(obj: Any?) {
            function.invoke(obj)
        }

        /**
         * Matches only objects that are both an Observer and a FunctionAdapter, comparing their
         * function delegates. Anything else is unequal even if it wraps the same function.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.getFunctionDelegate()
            } else false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
