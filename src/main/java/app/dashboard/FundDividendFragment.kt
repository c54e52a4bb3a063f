/*
 * Shows dividend payouts as a scrolling list for a date window, with bottom sheets that choose
 * sort direction and sort field, an optional fund filter, two Persian date pickers and a
 * collapsible filter panel. Every sort change, filter clear and pull-to-refresh goes through
 * fetchData, which reads the shared fields startDate, endDate, sortDirection, sortType and
 * searchFilter, shows shimmer placeholders and asks the activity-scoped FundViewModel for data.
 * The answer comes back through flatFundDividendLiveData, whose observer hands it to
 * FundModelHandler and ends the loading state. onCreateView must run before any other method,
 * since it binds every lateinit view and builds the adapters the others use.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.DividendAdapter
import app.adapter.MessageAdapter
import app.base.BaseFragment
import formatting.DateFormatUtil
import app.ui.helpers.MiscHelpers
import app.directdebit.ContractPickerSheet
import app.directdebit.StructListSheet2
import app.torleza.FidLockAndDateUtil
import app.calendar.PersianCalendar
import app.calendar.PersianDateFormatter
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.FlatFundDividenedModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivity
import ui.attrs.ShimmerLayout
import java.util.Calendar

class FundDividendFragment : BaseFragment() {

    lateinit var flatFundDividenedAdapter: DividendAdapter
    private var rvFundList: RecyclerView? = null
    lateinit var wSViewModel: FundViewModel
    @JvmField
    var homeViewModel: HomeViewModel? = null
    /**
     * Assigned twice in onCreateView; the list that counts is the one created just before
     * MessageAdapter is built, because addSnack appends to this field and notifies that adapter,
     * so both must keep pointing at the same list.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>

    lateinit var mView: View
    lateinit var imgPlaceHolder: ImageView
    lateinit var slList1: ShimmerLayout
    lateinit var slList2: ShimmerLayout
    lateinit var slList3: ShimmerLayout
    lateinit var txtSortType: TextView
    lateinit var txtSortDirection: TextView
    /**
     * Default matches the "desc" entry of the direction sheet, so the first load and the sheet
     * agree until the user picks another entry.
     */
    @JvmField
    var sortDirection: String = "desc"
    lateinit var llSortDirection: LinearLayout
    lateinit var llSortType: LinearLayout
    /**
     * Default matches the "date" entry of the sort-type sheet; the only other value either sheet
     * writes here is "amount".
     */
    @JvmField
    var sortType: String = "date"
    @JvmField
    var searchFilter: String = ""
    @JvmField
    var endDate =
        DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7))
    @JvmField
    var startDate: String

    init {
        // first day of the month that follows the current month three years ago
        val time = Calendar.getInstance().time
        val calendar = Calendar.getInstance()
        calendar.time = time
        // Only date fields are changed, so the time of day of the current moment is carried into
        // the formatted start; for example, a day in May becomes the first of June, three years
        // earlier.
        calendar.add(Calendar.YEAR, -3)
        calendar.add(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", calendar.time)
    }

    @JvmField
    var filterExpanded = false
    lateinit var flFilter: FrameLayout
    lateinit var txtFund: TextView
    lateinit var llFund: LinearLayout
    lateinit var cvFilter: View
    lateinit var imgExpand: ImageView
    lateinit var txtStartDate: TextView
    lateinit var txtEndDate: TextView
    lateinit var startDatePicker: PersianDatePickerDialog
    lateinit var endDatePicker: PersianDatePickerDialog
    @JvmField
    var imgFilter: ImageView? = null

    @JvmField var flatFundModel: FlatFundDividenedModel? = null
    lateinit var rvSnack: RecyclerView
    lateinit var snackAdapter: MessageAdapter
    @JvmField val resultList = arrayListOf<AllFundDetailModel.Result>()
    @JvmField
    var llTitleBar: LinearLayout? = null
    @JvmField
    var txtTitle: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_wallet_dividend, container, false)
        messageQueue = arrayListOf()
        slList1 = mView.findViewById(R.id.slList1)
        slList2 = mView.findViewById(R.id.slList2)
        slList3 = mView.findViewById(R.id.slList3)
        rvFundList = mView.findViewById(R.id.rvFundList)

        imgFilter = mView.findViewById(R.id.imgFilter)
        flFilter = mView.findViewById(R.id.flFilter)
        imgExpand = mView.findViewById(R.id.imgExpand)
        cvFilter = mView.findViewById(R.id.cvFilter)

        llTitleBar = mView.findViewById(R.id.llTitleBar)
        txtTitle = mView.findViewById(R.id.txtTitle)
        llSortDirection = mView.findViewById(R.id.llSortDirection)
        llSortType = mView.findViewById(R.id.llSortType)
        txtSortDirection = mView.findViewById(R.id.txtSortDirection)
        txtSortType = mView.findViewById(R.id.txtSortType)
        imgPlaceHolder = mView.findViewById(R.id.imgFunds)
        txtStartDate = mView.findViewById(R.id.txtStartDate)
        txtEndDate = mView.findViewById(R.id.txtEndDate)
        rvSnack = mView.findViewById(R.id.rvSnack)
        txtFund = mView.findViewById(R.id.txtFund)
        llFund = mView.findViewById(R.id.llFund)

        // The filter icon removes the selected fund, as on the payments screen
        imgFilter?.setOnClickListener {
            imgFilter?.visibility = View.GONE
            txtFund.text = ""
            searchFilter = ""
            // Clearing the filter reloads at once so the list matches the now empty fund filter.
            fetchData()
        }


        // This layout is hidden on every view creation, so nothing in it is reachable here.
        mView.findViewById<LinearLayout>(R.id.filterLayout).visibility = View.GONE

        val items = arrayListOf<StructModel>()
        items.add(StructModel().apply {
            name = "صعودی"
            // The data values are the exact strings stored in sortDirection and passed to the
            // request; the names are only labels.
            data = "asc"
        })
        items.add(StructModel().apply {
            name = "نزولی"
            data = "desc"
        })


        val items2 = arrayListOf<StructModel>()
        items2.add(StructModel().apply {
            name = "تاریخ ثبت"
            data = "date"
        })
        items2.add(StructModel().apply {
            name = "مبلغ"
            data = "amount"
        })

        // One sheet instance is built per view and shared by both llSortDirection and
        // txtSortDirection, so either tap opens the same sheet.
        val structListSheet = StructListSheet2(requireActivity(), items) { data, name ->
            llSortDirection.visibility = View.VISIBLE
            // The sheet hands over the chosen entry's value and label.
            sortDirection = data.toString()
            txtSortDirection.text = name

            fetchData()
        }
        val contractPickerSheet =
            ContractPickerSheet(requireActivity(), items2) { data, name ->
                llSortType.visibility = View.VISIBLE
                // Stored before fetchData so the reload uses the newly chosen field.
                sortType = data.toString()
                txtSortType.text = name

                fetchData()
            }

        with(llSortDirection) {

            setOnClickListener {
                structListSheet.show(
                    requireActivity().supportFragmentManager,
                    StructListSheet2.TAG
                )


            }
        }
        with(llSortType) {

            setOnClickListener {
                contractPickerSheet.show(
                    requireActivity().supportFragmentManager,
                    ContractPickerSheet.TAG
                )


            }
        }
        with(txtSortDirection) {

            setOnClickListener {
                structListSheet.show(
                    requireActivity().supportFragmentManager,
                    StructListSheet2.TAG
                )


            }
        }
        with(txtSortType) {
            setOnClickListener {
                contractPickerSheet.show(
                    requireActivity().supportFragmentManager,
                    ContractPickerSheet.TAG
                )
            }
        }
        // The frame and the arrow both call toggleFilter, so one tap on either flips the panel
        // state once.
        flFilter.setOnClickListener {
            toggleFilter()
        }
        imgExpand.setOnClickListener {
            toggleFilter()
        }
        val startPicker = PersianDatePickerDialog(flFilter.context)
        startPicker.setPositiveButtonString("باشه")
        startPicker.setNegativeButton("بیخیال")
        startPicker.setTodayButton("امروز")
        startPicker.setTodayButtonVisible(true)
        // Choices are bounded from year 1300 up to the current year and day, so a date after today
        // cannot be picked.
        startPicker.setMinYear(1300)
        startPicker.setMaxYear(PersianDatePickerDialog.THIS_YEAR)
        startPicker.setMaxDay(PersianDatePickerDialog.THIS_DAY)
        startPicker.setActionTextColor(-7829368)
        startPicker.setTitleColor(resources.getColor(R.color.greyDark))
        startPicker.setBackgroundColor(resources.getColor(R.color.white))
        startPicker.setPickerBackgroundColor(resources.getColor(R.color.white))
        // typeFace is set on the picker class, not on this instance, so it applies to every
        // PersianDatePickerDialog; setting it again for the end picker stores the same value.
        PersianDatePickerDialog.typeFace = AppGlobals.mediumTypeface
        startPicker.setTitleType(PersianDatePickerDialog.WEEKDAY_DAY_MONTH_YEAR)
        startPicker.setShowInBottomSheet(true)
        startPicker.setListener(DateRangeListener(this, 0))
        startDatePicker = startPicker

        val endPicker = PersianDatePickerDialog(flFilter.context)
        endPicker.setPositiveButtonString("باشه")
        endPicker.setNegativeButton("بیخیال")
        endPicker.setTodayButton("امروز")
        endPicker.setTodayButtonVisible(true)
        endPicker.setMinYear(1300)
        endPicker.setMaxYear(PersianDatePickerDialog.THIS_YEAR)
        endPicker.setMaxDay(PersianDatePickerDialog.THIS_DAY)
        endPicker.setActionTextColor(-7829368)
        endPicker.setTitleColor(resources.getColor(R.color.greyDark))
        endPicker.setBackgroundColor(resources.getColor(R.color.white))
        endPicker.setPickerBackgroundColor(resources.getColor(R.color.white))
        PersianDatePickerDialog.typeFace = AppGlobals.mediumTypeface
        endPicker.setTitleType(PersianDatePickerDialog.WEEKDAY_DAY_MONTH_YEAR)
        endPicker.setShowInBottomSheet(true)
        endPicker.setListener(StartDateListener(this))
        endDatePicker = endPicker

        txtStartDate.setOnClickListener {
            startDatePicker
                .show()
        }
        txtEndDate.setOnClickListener {
            endDatePicker
                .show()
        }
        // The start label comes from FidLockAndDateUtil and is set independently of the startDate
        // field sent with the request.
        txtStartDate.text = FidLockAndDateUtil().getStartDate()
        Calendar.getInstance().time
        val calendar = PersianCalendar()
        PersianDateFormatter("Y/m/d").format(calendar)
        // Parts are joined without zero padding, so month 3 and day 5 appear as 3 and 5, not 03
        // and 05.
        txtEndDate.text =
           calendar.year.toString() + "/" + calendar.month.toString() + "/" + calendar.day.toString()

        val swipeRefreshLayout: SwipeRefreshLayout = mView.findViewById(R.id.swipeLayout)

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener {
            fetchData()
            // The spinner is stopped at once because setLoading shows the shimmer lists as the
            // progress indicator instead.
            swipeRefreshLayout.isRefreshing = false
        }

        // The list starts empty; rows only appear once the dividend observer passes data to
        // FundModelHandler.
        flatFundDividenedAdapter = DividendAdapter(arrayListOf(), {}, 2)
        rvFundList?.apply {
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = flatFundDividenedAdapter
            layoutManager = linearLayoutManager
            addOnScrollListener(FilterScrollListener(this@FundDividendFragment))
        }

        // Scoping to requireActivity() shares one FundViewModel with every fragment of the same
        // activity and keeps it across view recreation.
        wSViewModel = ViewModelProvider(requireActivity())[FundViewModel::class.java]
        // The cast throws if this fragment is hosted by any activity other than HomeActivity.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel
        // The fund list fills the fund picker with the fixed-income funds (FundModelHandler kind 1)
        val fundPickerHandler = FundModelHandler(this, 1)
        homeViewModel?.assetListLiveData?.observe(viewLifecycleOwner) { fundPickerHandler.invoke(it) }

        // A null emission means the request failed, so only an alert is shown and the list is left
        // as it was. A page replaces the rows shown before, each with its date (FundModelHandler kind 0).
        wSViewModel.flatFundDividendLiveData.observe(viewLifecycleOwner, Observer {

            if (it == null) {
                showAlert("در حال حاضر امکان دریافت اطلاعات آماری نمی باشد")
            } else {
                FundModelHandler(this, 0).invoke(it)
            }
            // Runs for both a failed and a successful emission, so the shimmer is always stopped
            // once an answer arrives.
            setLoading(false)
        })


            // Every balance emission is forwarded; showBalance ignores nulls, so a null keeps the
            // last title text.
            homeViewModel?.balanceLiveData?.observe(viewLifecycleOwner, Observer {
                showBalance(it)

        })



        // Observers are registered above before this call, so the answer is delivered to them once
        // the view lifecycle is started.
        fetchData()
       messageQueue= arrayListOf<HashMap<String,String>>()
        rvSnack.visibility = View.VISIBLE

        snackAdapter = MessageAdapter(messageQueue, DateSelectionListener(this, 0))

        // Define LinearLayoutManager
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        rvSnack.adapter = snackAdapter
        rvSnack.layoutManager = layoutManager
        // With no item animator, rows added by addSnack appear without insert animations.
        rvSnack.itemAnimator = null

        return mView
    }

    fun fetchData() {
        // canLoadData comes from BaseFragment; when it returns false nothing changes on screen and
        // no request is sent.
        if(canLoadData()) {
            setLoading(true)

            wSViewModel.getFlatFundDividend(
                startDate,
                endDate,
                sortDirection,
                1000,
                sortType,
                searchFilter
            )
        }
    }

    /**
     * filterExpanded is flipped at the end whether or not an animation is still running, so a
     * second tap mid-animation starts the opposite animation from the current height.
     */
    fun toggleFilter() {
       with(cvFilter) {
           if (filterExpanded) {
               // Collapsing starts from the panel's current measured height; duration is that
               // height in dp as milliseconds, so 300 px at density 2.0 gives 150 ms.
               val initialHeight = measuredHeight
               val a = CollapseAnimation2(this, initialHeight)
               a.duration =
                   (initialHeight / context.resources.displayMetrics.density).toLong()
               startAnimation(a)
               val rotateAnimation = RotateAnimation(
                   180f,
                   0f,
                   Animation.RELATIVE_TO_SELF, 0.5f,
                   Animation.RELATIVE_TO_SELF, 0.5f
               )
               rotateAnimation.duration = 300
               rotateAnimation.fillAfter = true
               imgExpand.startAnimation(rotateAnimation)
           } else {
               // Measuring at the parent's exact width with unbounded height yields the panel's
               // natural height before it is shown.
               measure(
                   View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY),
                   View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
               );
               val targetHeight = measuredHeight;
               // Height is set to zero before the panel becomes visible so it does not flash at
               // full size before the animation grows it.
               layoutParams.height = 0;
               visibility = View.VISIBLE;
               val a = ExpandAnimation2(this, targetHeight)
               a.duration =
                   (targetHeight / context.resources.displayMetrics.density).toLong()
               startAnimation(a)
               val rotateAnimation = RotateAnimation(
                   0f,
                   180f,
                   Animation.RELATIVE_TO_SELF, 0.5f,
                   Animation.RELATIVE_TO_SELF, 0.5f
               )
               rotateAnimation.duration = 300
               // fillAfter keeps the arrow at its end angle, 180 when open and 0 when closed,
               // after the animation finishes.
               rotateAnimation.fillAfter = true
               imgExpand.startAnimation(rotateAnimation)

           }
       }
        filterExpanded = !filterExpanded
    }

    /** The balance from the home view model, shown in the title bar. */
    private fun showBalance(balance: Any?) {
        if (balance != null) txtTitle?.text = balance.toString()
    }


    fun addSnack(snackItem: HashMap<String, String>) {
        // Both branches append at the end: on an empty list index 0 equals the size, so the new
        // row is always the last one and is notified at size minus one.
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, snackItem)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, snackItem)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * Loading hides the list and the placeholder image and starts all three shimmer lists; ending
     * it shows the list again but leaves the placeholder hidden.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            rvFundList?.visibility = View.GONE
            imgPlaceHolder.visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.llShimmerLists).visibility = View.VISIBLE
            slList1.startShimmer()
            slList2.startShimmer()
            slList3.startShimmer()
        } else {
            slList1.stopShimmer()
            slList2.stopShimmer()
            slList3.stopShimmer()
            mView.findViewById<LinearLayout>(R.id.llShimmerLists).visibility = View.GONE
            rvFundList?.visibility = View.VISIBLE
        }
    }
}
