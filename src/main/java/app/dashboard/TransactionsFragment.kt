/*
 * Shows a filterable list of online payments and drives its loads through FundViewModel. The
 * filter fields (startDate, endDate, sortDirection, sortType, fundFilter, statusFilter) are
 * changed by picker sheets, date pickers and click listeners, and each change is followed by
 * loadPayments, which sends them all to getOnlinePayments in one call. Results come back through
 * onlinePaymentsLiveData into tempRequest, the list paymentAdapter holds, while
 * subscriptionStateLiveData ends the skeleton loading state. Messages from HomeViewModel are
 * queued into messageQueue for the snack RecyclerView, and toggleFilter animates the filter card
 * open and shut. Views and observers are set up in onCreateView, so the lateinit view fields are
 * usable only after it runs.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.MessageAdapter
import app.adapter.PaymentsAdapter
import app.callbacks4.DispatchLambda
import app.base.BaseFragment
import app.ui.helpers.MiscHelpers
import app.directdebit.AccountPickerSheet
import app.directdebit.ContractPickerSheet
import app.directdebit.StructListSheet
import app.directdebit.StructListSheet2
import app.torleza.FidLockAndDateUtil
import formatting.DateFormatUtil
import app.calendar.PersianCalendar as JalaliDate
import app.calendar.PersianDateFormatter as JalaliDateFormat
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.alnoro.app.R
import ir.alnoro.app.model.OnlinePaymentsModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivity
import ui.attrs.ShimmerLayout
import androidx.fragment.app.FragmentActivity
import app.callbacks4.ResultHandler
import app.ui.clicks.ClickListener
import java.util.Calendar
import java.util.HashMap

class TransactionsFragment : BaseFragment() {
    lateinit var mView: View
    @JvmField
    val spinnerItems = ArrayList<StructModel>()
    lateinit var txtSortType: TextView
    lateinit var txtSortDirection: TextView
    // First day of next month, three years back
    @JvmField
    var startDate = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        Calendar.getInstance().let { cal ->
            cal.time = Calendar.getInstance().time
            // Worked example: with today on the 20th of month M in year Y, the steps give year
            // Y-3, then month M+1 (rolling into the next year after the twelfth month), then day 1
            // of that month.
            cal.add(Calendar.YEAR, -3)
            cal.add(Calendar.MONTH, 1)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.time
        })
    @JvmField
    var sortDirection: String = "desc"
    @JvmField
    var sortType: String = "date"
    @JvmField
    var statusFilter: String = "-1"
    @JvmField
    var fundFilter: String = ""
    @JvmField
    var statusAdapter: AccountPickerSheet? = null
    @JvmField
    var sortTypeAdapter: ContractPickerSheet? = null
    @JvmField
    var sortDirectionAdapter: StructListSheet2? = null
    @JvmField
    var spinnerAdapter: StructListSheet? = null
    lateinit var paymentAdapter: PaymentsAdapter
    /**
     * The same list object is given to paymentAdapter, so results are cleared and refilled in
     * place rather than by assigning a new list.
     */
    lateinit var tempRequest: ArrayList<OnlinePaymentsModel.Result>
    lateinit var wSViewModel: FundViewModel
    @JvmField
    var activityViewModel: HomeViewModel? = null
    @JvmField
    var paymentsModel: OnlinePaymentsModel? = null
    lateinit var imgPlaceHolder: ImageView
    lateinit var slList1: ShimmerLayout
    lateinit var slList2: ShimmerLayout
    lateinit var slList3: ShimmerLayout
    lateinit var pullToRefresh: SwipeRefreshLayout
    @JvmField
    var rvTransactions: RecyclerView? = null
    @JvmField
    var btnBack: ImageView? = null
    lateinit var rvSnack: RecyclerView
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    @JvmField
    var flProgress: FrameLayout? = null
    @JvmField
    var imgFilter: ImageView? = null
    /**
     * Seven days after the moment the fragment is constructed, formatted like startDate.
     */
    @JvmField
    var endDate = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7)
    )
    /**
     * Tracks whether cvFilter is open; toggleFilter reads it to pick expand or collapse and then
     * flips it, so it has to start in step with the card's initial visibility.
     */
    @JvmField
    var filterExpanded = false
    lateinit var cvFilter: View
    lateinit var txtStartDate: TextView
    lateinit var txtEndDate: TextView
    lateinit var startDayPicker: PersianDatePickerDialog
    lateinit var endDayPicker: PersianDatePickerDialog
    lateinit var snackAdapter: MessageAdapter
    lateinit var llFund: LinearLayout
    lateinit var txtFund: TextView
    lateinit var llSortDirection: LinearLayout
    lateinit var llSortType: LinearLayout
    lateinit var imgExpand: ImageView
    var llFilterToggle: LinearLayout? = null
    lateinit var flFilter: FrameLayout
    var txtReset: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists; onCreateView replaces it with a fresh list each time the
        // view is built.
        messageQueue = ArrayList()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_transactions, container, false)
        pullToRefresh = mView.findViewById(R.id.pullToRefresh)
        btnBack = mView.findViewById(R.id.btnBack)
        btnBack?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        slList1 = mView.findViewById(R.id.sl_list_1)
        slList2 = mView.findViewById(R.id.sl_list_2)
        slList3 = mView.findViewById(R.id.sl_list_3)
        imgFilter = mView.findViewById(R.id.img_filter)
        flFilter = mView.findViewById(R.id.fl_filter)
        imgExpand = mView.findViewById(R.id.img_expand)
        cvFilter = mView.findViewById(R.id.cvFilter)
        llFund = mView.findViewById(R.id.ll_fund)
        txtFund = mView.findViewById(R.id.txt_fund)
        llSortDirection = mView.findViewById(R.id.ll_sort_direction)
        llSortType = mView.findViewById(R.id.ll_sort_type)
        txtSortDirection = mView.findViewById(R.id.txt_sort_direction)
        txtSortType = mView.findViewById(R.id.txt_sort_type)
        imgPlaceHolder = mView.findViewById(R.id.imgPlaceHolder)
        flProgress = mView.findViewById(R.id.flProgress)
        llFilterToggle = mView.findViewById(R.id.ll_filter_toggle)
        txtReset = mView.findViewById(R.id.txt_reset)
        flProgress?.visibility = View.VISIBLE
        // Status choices: each StructModel's data is the exact value stored in statusFilter, with
        // -1 as the first item.
        val statusList = ArrayList<StructModel>()
        val item1 = StructModel()
        item1.name = "همه"
        item1.data = "-1"
        val item2 = StructModel()
        item2.name = "موفق"
        item2.data = "1"
        val item3 = StructModel()
        item3.name = "ناموفق"
        item3.data = "2"
        statusList.add(item1)
        statusList.add(item2)
        statusList.add(item3)

        // Direction and sort-type choices likewise carry the exact strings sortDirection and
        // sortType hold: asc/desc and date/amount.
        val sortList = ArrayList<StructModel>()
        val sortItem1 = StructModel()
        sortItem1.name = "صعودی"
        sortItem1.data = "asc"
        val sortItem2 = StructModel()
        sortItem2.name = "نزولی"
        sortItem2.data = "desc"
        sortList.add(sortItem1)
        sortList.add(sortItem2)
        val sortTypeList = ArrayList<StructModel>()
        val sortTypeItem1 = StructModel()
        sortTypeItem1.name = "تاریخ ثبت"
        sortTypeItem1.data = "date"
        val sortTypeItem2 = StructModel()
        sortTypeItem2.name = "مبلغ"
        sortTypeItem2.data = "amount"
        sortTypeList.add(sortTypeItem1)
        sortTypeList.add(sortTypeItem2)
        // Each sheet callback stores the picked data, falling back to the field's default on null,
        // then reloads at once, so one pick leads to one request.
        statusAdapter = AccountPickerSheet(requireActivity(), statusList) { data, _ ->
            statusFilter = data ?: "-1"
            loadPayments()
        }
        imgFilter?.setOnClickListener(ClearFundOrStartDateClickListener(this, 0))
        sortDirectionAdapter = StructListSheet2(requireActivity(), sortList) { sortDirection1, _ ->
            sortDirection = sortDirection1 ?: "desc"
            loadPayments()
        }
        sortTypeAdapter = ContractPickerSheet(requireActivity(), sortTypeList) { sortType1, _ ->
            sortType = sortType1 ?: "date"
            loadPayments()
        }
        txtStartDate = mView.findViewById(R.id.txt_start_date)
        txtEndDate = mView.findViewById(R.id.txt_end_date)
        val startDateWithat = FidLockAndDateUtil().startDate
        txtStartDate.setText(startDateWithat)
        Calendar.getInstance().time
        val today = JalaliDate()
        JalaliDateFormat("Y/m/d").format(today)
        val endDateText = "${today.year}/${today.month}/${today.day}"
        txtEndDate.setText(endDateText)
        tempRequest = ArrayList()
        rvTransactions = mView.findViewById(R.id.rv_transactions)
        paymentAdapter = PaymentsAdapter(tempRequest, AttachmentListener(this), 2)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(rvTransactions?.context)
        rvTransactions?.adapter = paymentAdapter
        rvTransactions?.layoutManager = layoutManager
        rvTransactions?.addOnScrollListener(ScrollPagingListener(this))
        // The cast requires the host activity to be HomeActivity; any other host throws
        // ClassCastException here.
        activityViewModel = (requireActivity() as HomeActivity).mainViewModel
        // Scoped to the activity, so this is the same FundViewModel instance any other fragment
        // gets when it asks ViewModelProvider for it with the same activity.
        wSViewModel = ViewModelProvider(requireActivity()).get(FundViewModel::class.java)
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered anew on each onCreateView. A message equal in content to one already in
        // messageQueue is skipped, since HashMap equality compares entries.
        activityViewModel?.messageLiveData?.observe(viewLifecycleOwner) { t ->
            if (t != null && !messageQueue.contains(t)) {
                showSnack(t)
            }
        }
        // The fund list fills the fund sheet (ResultHandler kind 4)
        val fundListHandler = ResultHandler(4, this)
        activityViewModel?.assetListLiveData?.observe(viewLifecycleOwner) { fundListHandler.invoke(it) }
        // Replaces the list contents with the new result; a null value or null result leaves the
        // list empty before DispatchLambda receives the value, and the refresh spinner is stopped
        // in every case.
        wSViewModel.onlinePaymentsLiveData.observe(viewLifecycleOwner) {
            tempRequest.clear()
            it?.result?.let { result -> tempRequest.addAll(result) }
            DispatchLambda(8, this).invoke(it)
            pullToRefresh.isRefreshing = false
        }
        // Any emission here ends the skeleton state started by loadPayments and stops the
        // pull-to-refresh spinner.
        wSViewModel.subscriptionStateLiveData.observe(viewLifecycleOwner) {
            setLoading(false)
            pullToRefresh.isRefreshing = false
        }
        loadPayments()
        pullToRefresh.setOnRefreshListener {
            // Clearing and notifying first removes the old rows at once, before the new request is
            // made.
            tempRequest.clear()
            paymentAdapter.notifyDataSetChanged()
            loadPayments()
        }
        txtFund.setOnClickListener(DirectionAndFundClickListener(this, 1))
        llFund.setOnClickListener(SortAndFundClickListener(this, 1))
        llSortDirection.setOnClickListener(StateAndDirectionClickListener(this, 1))
        llSortType.setOnClickListener(SortAndEndDateClickListener(this, 0))
        txtSortDirection.setOnClickListener(DirectionAndFundClickListener(this, 0))
        txtSortType.setOnClickListener(SortAndFundClickListener(this, 0))
        llFilterToggle?.setOnClickListener(StateAndDirectionClickListener(this, 0))
        // Reset restores only statusFilter to -1 and reloads; the dates, sort fields and
        // fundFilter keep their values.
        txtReset?.setOnClickListener {
            statusFilter = "-1"
            loadPayments()
        }
        flFilter.setOnClickListener {
            toggleFilter()
        }
        imgExpand.setOnClickListener {
            toggleFilter()
        }
        // Both pickers share one setup: years from 1300 up to the library's THIS_YEAR, days capped
        // at THIS_DAY, shown in a bottom sheet. typeFace is assigned through the class, so it
        // applies to every PersianDatePickerDialog, not only this one.
        endDayPicker = PersianDatePickerDialog(flFilter.context).apply {
            setPositiveButtonString("باشه")
            setNegativeButton("بیخیال")
            setTodayButton("امروز")
            setTodayButtonVisible(true)
            setMinYear(1300)
            setMaxYear(PersianDatePickerDialog.THIS_YEAR)
            setMaxDay(PersianDatePickerDialog.THIS_DAY)
            setActionTextColor(-7829368)
            setTitleColor(this@TransactionsFragment.resources.getColor(R.color.text_primary))
            setBackgroundColor(this@TransactionsFragment.resources.getColor(R.color.colorPrimaryDark))
            setPickerBackgroundColor(this@TransactionsFragment.resources.getColor(R.color.colorPrimaryDark))
            PersianDatePickerDialog.typeFace = AppGlobals.mediumTypeface
            setTitleType(PersianDatePickerDialog.WEEKDAY_DAY_MONTH_YEAR)
            setShowInBottomSheet(true)
            // DateSelectionListener kind 0 sets the end date
            setListener(DateSelectionListener(this@TransactionsFragment, 0))
        }
        startDayPicker = PersianDatePickerDialog(flFilter.context).apply {
            setPositiveButtonString("باشه")
            setNegativeButton("بیخیال")
            setTodayButton("امروز")
            setTodayButtonVisible(true)
            setMinYear(1300)
            setMaxYear(PersianDatePickerDialog.THIS_YEAR)
            setMaxDay(PersianDatePickerDialog.THIS_DAY)
            setActionTextColor(-7829368)
            setTitleColor(this@TransactionsFragment.resources.getColor(R.color.text_primary))
            setBackgroundColor(this@TransactionsFragment.resources.getColor(R.color.colorPrimaryDark))
            setPickerBackgroundColor(this@TransactionsFragment.resources.getColor(R.color.colorPrimaryDark))
            PersianDatePickerDialog.typeFace = AppGlobals.mediumTypeface
            setTitleType(PersianDatePickerDialog.WEEKDAY_DAY_MONTH_YEAR)
            setShowInBottomSheet(true)
            // EndDateListener sets the start date
            setListener(EndDateListener(this@TransactionsFragment))
        }
        txtStartDate.setOnClickListener(ClearFundOrStartDateClickListener(this, 1))
        // The CSV export of the listed payments (ClickListener kind 16)
        mView.findViewById<ImageView>(R.id.imgCSV).setOnClickListener(ClickListener(16, this))
        txtEndDate.setOnClickListener(SortAndEndDateClickListener(this, 1))
        // A fresh list for this view, handed to snackAdapter below; showSnack mutates this exact
        // list, so it must not be reassigned once the adapter holds it.
        messageQueue = ArrayList()
        rvSnack = mView.findViewById(R.id.recycler_snack)
        rvSnack.visibility = View.VISIBLE
        snackAdapter = MessageAdapter(messageQueue, DateRangeListener(this, 2))
        val layoutManagerSnck = LinearLayoutManager(requireContext())
        rvSnack.adapter = snackAdapter
        rvSnack.layoutManager = layoutManagerSnck
        // With no item animator, inserted messages appear without the default RecyclerView
        // animation.
        rvSnack.setItemAnimator(null)
        return mView
    }

    /**
     * Sends every current filter field in one request. When offline, only the refresh spinner is
     * stopped: no request is made and the loading state is left as it was.
     */
    fun loadPayments() {
        if (isNetworkAvailable()) {
            // The skeletons stay up until subscriptionStateLiveData emits and its observer calls
            // setLoading(false).
            setLoading(true)
            wSViewModel.getOnlinePayments(1000, startDate, endDate, sortDirection, sortType, fundFilter, statusFilter)
        } else {
            pullToRefresh.isRefreshing = false
        }
    }

    /** The host activity, as the fund-list handler reaches it. */
    fun getHelper(): FragmentActivity = requireActivity()

    /**
     * expand and collapse are private, so filterExpanded stays in step with the card as long as it
     * is only opened or shut through here.
     */
    fun toggleFilter() {

        if (filterExpanded) collapse(cvFilter) else expand(cvFilter)
        filterExpanded = !filterExpanded
    }

    private fun expand(v: View) {
        // Measures at the parent's exact width with unbounded height to get the card's natural
        // height even while it is hidden; this needs the parent to be a View that has already been
        // laid out.
        v.measure(
            View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = v.measuredHeight
        // Starting at zero height and made visible, the card is then grown by the animation up to
        // targetHeight.
        v.layoutParams.height = 0
        v.visibility = View.VISIBLE
        val a: Animation = ExpandAnimation3(v, targetHeight)
        // Duration is one millisecond per dp of height: a 300 px card at density 2.0 gives 150 ms.
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)

        val rotate = RotateAnimation(
            0f, 180f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 300
        // fillAfter keeps the arrow at 180 degrees once the animation ends; collapse turns it back
        // from 180 to 0.
        rotate.fillAfter = true
        imgExpand.startAnimation(rotate)
    }

    private fun collapse(view: View) {
        // Starts from the height of the last measure or layout pass; the duration follows the same
        // pixels-over-density rule as expand.
        val initialHeight = view.measuredHeight
        val a: Animation = CollapseAnimation3(view, initialHeight)
        a.duration = (initialHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(a)

        val rotate = RotateAnimation(
            180f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true
        imgExpand.startAnimation(rotate)
    }

    fun showSnack(map: HashMap<String, String>) {
        // Both branches append, since on an empty queue index 0 is also the end. With two queued
        // messages the new one goes to index 2 and the adapter is told of an insert at 2.
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, map)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)

        } else {
            messageQueue.add(0, map)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * true hides the list and placeholder and shows the filter layout and the three shimmer
     * skeletons; false undoes all of it except the placeholder, which keeps whatever visibility it
     * had.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            rvTransactions?.visibility = View.GONE
            imgPlaceHolder.visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.filter).visibility = View.VISIBLE
            slList1.showSkeleton()
            slList2.showSkeleton()
            slList3.showSkeleton()
        } else {
            slList1.showOriginal()
            slList2.showOriginal()
            slList3.showOriginal()
            mView.findViewById<LinearLayout>(R.id.filter).visibility = View.GONE
            rvTransactions?.visibility = View.VISIBLE
        }
    }

}
