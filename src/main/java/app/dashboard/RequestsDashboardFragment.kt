/*
 * Shows the customer requests dashboard: a request list, a totals chart, a collapsible filter card
 * and a stats section. onCreateView binds views, takes the activity's HomeViewModel and an
 * activity-scoped FundViewModel, registers observers on the view lifecycle and then starts the
 * first load. loadRequests sends the current date range, sort, search and filter fields to
 * FundViewModel and starts the shimmer placeholders; the customerRequestsLiveData observers fill
 * the adapter and stop them. Filter and sort state lives in public mutable fields that listeners
 * set before calling loadRequests or reload. toggleSection collapses the other section whenever it
 * opens one.
 */
package app.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.charts.BarChart
import app.base.BaseFragment
import app.util.AppContextHolder
import formatting.DateFormatUtil
import app.ui.helpers.MiscHelpers
import app.adapter.CustomerRequestsAdapter
import app.adapter.MessageAdapter
import app.adapter.NoOpListener
import app.callbacks4.ViewUpdateContinuation
import app.maps.CallbackDispatcher
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.alnoro.app.R
import ir.alnoro.app.model.CustomerRequestsModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.home.HomeActivityObserver
import ir.alnoro.app.ui.views.PDFActivity
import ui.attrs.ShimmerLayout
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import java.io.File
import java.util.Calendar

class RequestsDashboardFragment : BaseFragment() {

    /**
     * Root of the inflated layout; setLoading looks up chartsLayout through it, so setLoading must
     * not run before onCreateView assigns it.
     */
    lateinit var mView: View
    /**
     * The list handed to the adapter at creation; the request observer replaces adapter.items with
     * a copy of each result, so this list is not updated here.
     */
    lateinit var requests: ArrayList<CustomerRequestsModel.Result>
    @JvmField
    var filterExpanded = false  // Filter starts collapsed
    /**
     * Starts true, so the stats section (filterLayout, turned by imgStatsExpand) begins open while
     * the filter card is closed; toggleSection flips both flags.
     */
    @JvmField
    var statsExpanded = true
    @JvmField
    var filterLayout: FrameLayout? = null
    lateinit var cvFilter: View
    lateinit var imgExpand: ImageView
    @JvmField
    var statsLayout: LinearLayout? = null
    @JvmField
    val customerRequestsList = ArrayList<StructModel>()
    lateinit var requestAdapter: CustomerRequestsAdapter
    lateinit var wSViewModel: FundViewModel
    lateinit var expandIcon: ImageView
    @JvmField
    var imgStatsExpand: ImageView? = null
    @JvmField
    var homeViewModel: HomeViewModel? = null
    lateinit var snackAdapter: MessageAdapter
    /**
     * Holds the last value delivered by customerRequestsLiveData, null included.
     */
    @JvmField
    var requestsModel: CustomerRequestsModel? = null

    /**
     * Placeholders that setLoading starts and stops together; onCreateView colours them from
     * AppGlobals before the first load.
     */
    lateinit var slList1: ShimmerLayout
    lateinit var slList2: ShimmerLayout
    lateinit var slList3: ShimmerLayout
    lateinit var slChart: ShimmerLayout

    // Views and sheets of the filter card, wired by ViewUpdateContinuation (kind 11) once the
    // fund list arrives, and read by the filter, sort and export listeners.
    lateinit var rvSnack: RecyclerView
    lateinit var imgCSV: ImageView
    lateinit var imgPDF: ImageView
    lateinit var pbCsv: ProgressBar
    lateinit var pbPdf: ProgressBar
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var llFilter: LinearLayout
    lateinit var flFilter: FrameLayout
    lateinit var txtStartDate: TextView
    lateinit var txtEndDate: TextView
    lateinit var txtFund: TextView
    lateinit var llFund: LinearLayout
    lateinit var llSortDirection: LinearLayout
    lateinit var llSortType: LinearLayout
    lateinit var txtSortDirection: TextView
    lateinit var txtSortType: TextView
    lateinit var llType: LinearLayout
    lateinit var txtType: TextView
    lateinit var llState: LinearLayout
    lateinit var txtState: TextView
    lateinit var imgCloseState: ImageView
    @JvmField var fundIcon: ImageView? = null
    @JvmField var typeOptionButton: View? = null
    @JvmField var typeMenuButton: View? = null
    @JvmField var filterResetButton: View? = null
    @JvmField var ivFilterIcon: ImageView? = null
    lateinit var persianDatePickerStart: PersianDatePickerDialog
    lateinit var persianDatePickerEnd: PersianDatePickerDialog
    lateinit var sortOrderSheet: DialogFragment
    lateinit var sortFieldSheet: DialogFragment
    lateinit var typeSheet: DialogFragment
    lateinit var statusSheet: DialogFragment
    // The fund picked in the fund sheet (FundListContainer); reload() applies it as the fund filter
    @JvmField var selectedFundCode: String = ""

    /**
     * Passed to the query as sort direction and field; the flatFundStateLiveData observer puts
     * back these defaults.
     */
    @JvmField
    var sortOrder: String = "desc"
    @JvmField
    var sortField: String = "date"
    /**
     * Sent as the search argument of every query; reload() overwrites it with selectedFundCode, so
     * the fund filter and a typed search share this one value.
     */
    @JvmField
    var searchText: String = ""
    /**
     * Backing list for the message list; showSnack appends to it, and onCreateView replaces it
     * with a new list after the first load request.
     */
    @JvmField
    var snackItems: ArrayList<HashMap<String, String>> = ArrayList()

    /**
     * Start of the query range, computed once when the fragment is constructed: now moved back
     * three years and forward one month, then pinned to day 1, keeping the current time of day. On
     * the 20th of month 6 of year Y, this gives the 1st of month 7 of year Y-3.
     */
    @JvmField
    var startDate = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        Calendar.getInstance().run {
            time = Calendar.getInstance().time
            add(Calendar.YEAR, -3)
            add(Calendar.MONTH, 1)
            set(Calendar.DAY_OF_MONTH, 1)
            time
        })
    /**
     * End of the query range, computed once at construction from the current time via
     * MiscHelpers.addToDate with DAY_OF_YEAR and 7, in the same pattern as startDate.
     */
    @JvmField
    var endDate = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        MiscHelpers.addToDate(
            Calendar.getInstance().time,
            Calendar.DAY_OF_YEAR,
            7
        )
    )

    @JvmField
    var typeFilter = "-1"  // Default to show all
    @JvmField
    var statusFilter = "-1"  // Default to show all

    /**
     * Also stored as fundIcon and filterResetButton in onCreateView, so these three names refer to
     * one view.
     */
    lateinit var refreshIcon: ImageView
    @JvmField
    var filterIcon: ImageView? = null
    // The PDF export icon and the CSV export icon, as the request-result handler names them
    @JvmField
    var sortArrow: ImageView? = null
    @JvmField var dateIcon: ImageView? = null

    lateinit var barChart: BarChart
    // The chart and its unit label, as the request-result handler names them
    @JvmField var requestChart: View? = null
    @JvmField var doneCountText: View? = null
    var progressBar: ProgressBar? = null
    var progressBar2: ProgressBar? = null
    var sortLayout: LinearLayout? = null
    var filterHeader: FrameLayout? = null
    var cardLayout: FrameLayout? = null
    var summaryLayout: LinearLayout? = null
    var txtTotalCount: TextView? = null
    var totalLayout: LinearLayout? = null
    var pendingLayout: LinearLayout? = null
    var rowLayout: LinearLayout? = null
    var txtPendingCount: TextView? = null
    var txtDoneCount: TextView? = null
    /**
     * Shown by the request observer when the adapter holds no rows, hidden otherwise.
     */
    lateinit var emptyView: TextView
    var txtExpenseCount: TextView? = null
    @JvmField
    var sortIcon: ImageView? = null
    @JvmField
    var searchIcon: ImageView? = null
    /**
     * Only hidden, by setLoading(false); setLoading(true) does not show it.
     */
    lateinit var loadingSpinner: ProgressBar
    var totalCount: TextView? = null
    var pendingCount: TextView? = null
    var doneCount: TextView? = null
    var recyclerView: RecyclerView? = null

    /**
     * Publishes the application context to AppContextHolder on every creation, and creates the
     * shared AppContextHolder instance only while none exists, before any view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppContextHolder.context = requireActivity().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_request_dashboard, container, false)

        pullToRefresh = mView.findViewById(R.id.swipeRefresh)

        barChart = mView.findViewById(R.id.chart)
        requestChart = barChart
        doneCountText = mView.findViewById(R.id.txtChartUnit)
        // An empty string, so a chart without data draws no message.
        barChart.setNoDataText("")

        filterIcon = mView.findViewById(R.id.filterIcon)

        slList1 = mView.findViewById(R.id.slList1)
        slList2 = mView.findViewById(R.id.slList2)
        slList3 = mView.findViewById(R.id.slList3)
        slChart = mView.findViewById(R.id.slChart)

        slList1.setMaskColor(AppGlobals.backgroundColor)
        slList1.setShimmerColor(AppGlobals.cardColor)
        slList2.setMaskColor(AppGlobals.backgroundColor)
        slList2.setShimmerColor(AppGlobals.cardColor)
        slList3.setMaskColor(AppGlobals.backgroundColor)
        slList3.setShimmerColor(AppGlobals.cardColor)
        slChart.setMaskColor(AppGlobals.backgroundColor)
        slChart.setShimmerColor(AppGlobals.cardColor)

        refreshIcon = mView.findViewById(R.id.refreshIcon)
        expandIcon = mView.findViewById(R.id.expandIcon)
        imgCSV = mView.findViewById(R.id.imgCSV)
        imgPDF = mView.findViewById(R.id.imgPDF)
        dateIcon = imgCSV
        sortArrow = imgPDF
        pbCsv = mView.findViewById(R.id.pbCsv)
        pbPdf = mView.findViewById(R.id.pbPdf)
        rvSnack = mView.findViewById(R.id.rvSnack)
        llFilter = mView.findViewById(R.id.llFilter)
        flFilter = mView.findViewById(R.id.flFilter)
        txtStartDate = mView.findViewById(R.id.txtStartDate)
        txtEndDate = mView.findViewById(R.id.txtEndDate)
        txtFund = mView.findViewById(R.id.txtFund)
        llFund = mView.findViewById(R.id.llFund)
        // One icon clears the fund filter: shown when a fund is picked, tapped to clear it, hidden then
        fundIcon = refreshIcon
        filterResetButton = refreshIcon
        llSortDirection = mView.findViewById(R.id.llSortDirection)
        llSortType = mView.findViewById(R.id.llSortType)
        txtSortDirection = mView.findViewById(R.id.txtSortDirection)
        txtSortType = mView.findViewById(R.id.txtSortType)
        llType = mView.findViewById(R.id.llType)
        txtType = mView.findViewById(R.id.txtType)
        llState = mView.findViewById(R.id.llState)
        txtState = mView.findViewById(R.id.txtState)
        imgCloseState = mView.findViewById(R.id.imgCloseState)
        progressBar = mView.findViewById(R.id.progressBar)
        progressBar2 = mView.findViewById(R.id.progressBar2)
        sortLayout = mView.findViewById(R.id.sortLayout)
        filterHeader = mView.findViewById(R.id.filterHeader)
        imgExpand = mView.findViewById(R.id.imgExpand)
        cvFilter = mView.findViewById(R.id.cvFilter)
        cardLayout = mView.findViewById(R.id.cardLayout)
        imgStatsExpand = mView.findViewById(R.id.imgStatsExpand)
        filterLayout = mView.findViewById(R.id.filterLayout)
        summaryLayout = mView.findViewById(R.id.summaryLayout)
        txtTotalCount = mView.findViewById(R.id.txtTotalCount)
        totalLayout = mView.findViewById(R.id.totalLayout)
        pendingLayout = mView.findViewById(R.id.pendingLayout)
        statsLayout = mView.findViewById(R.id.statsLayout)
        rowLayout = mView.findViewById(R.id.rowLayout)
        txtPendingCount = mView.findViewById(R.id.txtPendingCount)
        txtDoneCount = mView.findViewById(R.id.txtDoneCount)
        emptyView = mView.findViewById(R.id.emptyView)
        txtExpenseCount = mView.findViewById(R.id.txtExpenseCount)
        sortIcon = mView.findViewById(R.id.sortIcon)
        searchIcon = mView.findViewById(R.id.searchIcon)
        loadingSpinner = mView.findViewById(R.id.loadingSpinner)
        totalCount = mView.findViewById(R.id.totalCount)
        pendingCount = mView.findViewById(R.id.pendingCount)
        doneCount = mView.findViewById(R.id.doneCount)

        // Initialize ViewModel
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel
        // Like the HomeActivity cast above, this ties the fragment to its host: the FundViewModel
        // is activity-scoped, so its LiveData values outlive this view and are shared with any
        // other fragment of the same activity that requests it.
        wSViewModel =
            ViewModelProvider(requireActivity())[FundViewModel::class.java]

        // Starts empty; the adapter shows nothing until the first result arrives.
        requests = ArrayList()

        recyclerView = mView.findViewById(R.id.recyclerView)
        requestAdapter =
            CustomerRequestsAdapter(requests, NoOpListener(),2)
        val linearLayoutManager = LinearLayoutManager(recyclerView?.context)

        recyclerView?.run {
            adapter = requestAdapter
            layoutManager = linearLayoutManager
            addOnScrollListener(RequestsScrollListener(this@RequestsDashboardFragment))


        }

        // Bound to the view's lifecycle, so a re-created view does not add a second observer.
        wSViewModel.customerRequestsLiveData.observe(viewLifecycleOwner, Observer {
            // Runs on every delivery; a null model clears the list to empty instead of leaving old
            // rows.
            requestsModel = it
            // ArrayList(...) copies the result, so the adapter holds its own list rather than the
            // model's.
            requestAdapter.items = ArrayList(it?.result ?: emptyList())
            requestAdapter.notifyDataSetChanged()

            // When the view is re-created, the activity-scoped LiveData redelivers its last value
            // once the view starts, after the loadRequests call below, so the old rows show and
            // loading ends before the new result arrives.
            setLoading(false)
            emptyView.visibility = if (requestAdapter.itemCount == 0) View.VISIBLE else View.GONE
        })
        // CallbackDispatcher kind 9 does the rest: rows shown with their dates, the placeholder, the totals chart, the export icons
        wSViewModel.customerRequestsLiveData.observe(viewLifecycleOwner, HomeActivityObserver(CallbackDispatcher(9, this)))

        // The exported PDF (PdfExportClickListener kind 0) opens in the viewer and the icon comes back
        wSViewModel.fileLiveData.observe(viewLifecycleOwner, Observer { body ->
            pbPdf.visibility = View.GONE
            imgPDF.visibility = View.VISIBLE
            if (body != null) {
                // Cleared before use so a later view observer does not open the same body again;
                // this null reaches this observer once more, which then only restores the icon.
                wSViewModel.fileLiveData.value = null
                // A time-stamped name, so each export writes a new file in the app's internal
                // files directory, and its absolute path goes to PDFActivity as filePath.
                val file = File(requireActivity().filesDir, "temp_data_" + System.currentTimeMillis() + ".pdf")
                file.writeBytes(body.bytes())
                startActivity(Intent(requireActivity(), PDFActivity::class.java).putExtra("filePath", file.absolutePath))
            }
        })

        // A non-null fund state resets sort, search and both filters to their defaults and
        // reloads; the date range and selectedFundCode keep their current values.
        wSViewModel.flatFundStateLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                sortOrder = "desc"
                sortField = "date"
                searchText = ""
                typeFilter = "-1"
                statusFilter = "-1"
                loadRequests()
            }
        })

        homeViewModel?.homeLiveData?.observe(viewLifecycleOwner, Observer {
            // Stores each value in the global AppGlobals.fondName.
            AppGlobals.fondName = it
        })

        // The fund list fills the fund sheet and wires the filter card, its sheets, pickers and
        // the export buttons.
        homeViewModel?.assetListLiveData?.observe(viewLifecycleOwner, HomeActivityObserver(ViewUpdateContinuation(11, this)))

        // First load, with the default range and filters; without a network the screen stays as
        // inflated.
        loadRequests()
        // showSnack reports inserts into this list to snackAdapter, so that adapter is expected to
        // read from this same list.
        snackItems = ArrayList()

        return mView
    }

    /** Applies the fund picked in the fund sheet as the fund filter and reloads. */
    fun reload() {
        // Replaces any typed search, since the fund code takes its place in the search argument.
        searchText = selectedFundCode
        loadRequests()
    }

    /** The pull-to-refresh loading state (SortChangeListener). */
    fun showLoading(isLoading: Boolean) {
        setLoading(isLoading)
    }

    /**
     * Sends the current range, sort and filter fields to FundViewModel, and the result comes back
     * through customerRequestsLiveData. Without a network nothing happens: no request, no loading
     * state and no message. The arguments go in getCustomerRequests' order: 1000, dates, sort
     * order and field, search, status, then type.
     */
    fun loadRequests() {
        if (isNetworkAvailable()) {
            setLoading(true)
            wSViewModel.getCustomerRequests(
                1000,
                startDate,
                endDate,
                sortOrder,
                sortField,
                searchText,
                statusFilter,
                typeFilter
            )
        }
    }

    /**
     * Section 1 is the filter card (cvFilter, imgExpand); any other value is the stats section
     * (filterLayout, imgStatsExpand). Opening a section also closes the other if it is open,
     * through one nested call that always takes the closing branch, so recursion stops at depth
     * one. Example: with the filter closed and stats open, toggleSection(1) expands cvFilter,
     * calls toggleSection(2), which collapses filterLayout and sets statsExpanded false, then sets
     * filterExpanded true. Icons turn from 0 to 180 degrees on open and back on close.
     */
    fun toggleSection(section: Int) {
        if (section == 1) {
            if (filterExpanded) {
                collapseView(cvFilter)
                rotateIcon(imgExpand, 180f, 0f)
            } else {
                expandView(cvFilter)
                rotateIcon(imgExpand, 0f, 180f)
                if (statsExpanded) toggleSection(2)
            }
            // Flipped only after the nested call, which reads only the other section's flag.
            filterExpanded = !filterExpanded
        } else {
            if (statsExpanded) {
                // filterLayout and imgStatsExpand are nullable; the !! throws if the layout lacks
                // them.
                collapseView(filterLayout!!)
                rotateIcon(imgStatsExpand!!, 180f, 0f)
            } else {
                expandView(filterLayout!!)
                rotateIcon(imgStatsExpand!!, 0f, 180f)
                if (filterExpanded) toggleSection(1)
            }
            statsExpanded = !statsExpanded
        }
    }

    /**
     * Appends message at the end of snackItems and reports that one position to snackAdapter; both
     * branches insert at index size, which is 0 for an empty list. snackAdapter is lateinit, so a
     * call before it is assigned throws UninitializedPropertyAccessException.
     */
    fun showSnack(message: HashMap<String, String>) {
        if (snackItems.size > 0) {
            snackItems.add(snackItems.size, message)
            snackAdapter.notifyItemInserted(snackItems.size - 1)
        } else {
            snackItems.add(0, message)
            snackAdapter.notifyItemInserted(0)

        }
    }

    companion object {
        /**
         * Starts from the view's last measured height, so the view must already have been laid
         * out. The duration is that height in dp as milliseconds: 300 px at density 2 lasts 150
         * ms. The view ends GONE, with its height left at the last non-final frame's value.
         */
        fun collapseView(view: View) {
            val initialHeight = view.measuredHeight
            val collapseAnimation = CollapseAnimation(view, initialHeight)
            val duration = initialHeight / view.context.resources.displayMetrics.density
            collapseAnimation.duration = duration.toInt().toLong()
            view.startAnimation(collapseAnimation)
        }

        /**
         * Measures the view at its parent's exact width with unbounded height to find its full
         * content height, then sets the height to 0 and makes the view visible before animating,
         * so growth starts from nothing. This also overrides any height left by collapseView. The
         * parent must be a View, and before layout its width is 0. The duration follows
         * collapseView's rule: one millisecond per dp of target height.
         */
        fun expandView(view: View) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = view.measuredHeight
            view.layoutParams.height = 0
            view.visibility = View.VISIBLE
            val expandAnimation = ExpandAnimation(view, targetHeight)
            val duration = targetHeight / view.context.resources.displayMetrics.density
            expandAnimation.duration = duration.toInt().toLong()
            view.startAnimation(expandAnimation)
        }

        /**
         * Turns the icon about its own centre over 300 ms; fillAfter keeps the end angle, so the
         * next call must start from that angle, as toggleSection's 0 and 180 pairs do.
         */
        fun rotateIcon(view: View, fromDegrees: Float, toDegrees: Float) {
            val rotate = RotateAnimation(
                fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotate.duration = 300
            rotate.fillAfter = true
            view.startAnimation(rotate)
        }
    }

    /**
     * true hides the list and shows chartsLayout with all four shimmers running; false reverses
     * that and also hides loadingSpinner. filterIcon is visible only while loading, and INVISIBLE
     * keeps its space afterwards. chartsLayout is looked up through mView on each call.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            recyclerView?.visibility = View.GONE
            filterIcon?.visibility = View.VISIBLE
            mView.findViewById<LinearLayout>(R.id.chartsLayout).visibility = View.VISIBLE

            slList1.startShimmer()
            slList2.startShimmer()
            slList3.startShimmer()
            slChart.startShimmer()
        } else {
            filterIcon?.visibility = View.INVISIBLE
            loadingSpinner.visibility = View.GONE
            slChart.stopShimmer()
            slList1.stopShimmer()
            slList2.stopShimmer()
            slList3.stopShimmer()
            mView.findViewById<LinearLayout>(R.id.chartsLayout).visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }

}
