/*
 * Keeps the state of a fund detail screen and drives it. The state covers the (fund id, mode)
 * pair, the date range for the history request and references to many panel views. The code draws
 * the NAV line chart, animates panels open and shut, loads fund images and wires click listeners.
 * The pair is written into the fragment arguments and read back in onCreate; onViewCreated then
 * hands the host activity's navLiveData to a FundDetailHandler of kind 13. No view is looked up in
 * this class, so each lateinit view must be assigned before setupListeners, resetMaskedTexts,
 * createChart or toggleExpand use it, or Kotlin throws UninitializedPropertyAccessException. The
 * companion's toggleMask flips the shared "MASK" preference and needs no fragment instance.
 */
package app.customerrequest

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import android.app.Dialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieEntry
import ui.attrs.ShimmerLayout

import ir.alnoro.app.R
import ir.alnoro.app.model.AllBankDepositModel
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.NavModel

import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.customViews.MaskSansTextView
import ir.alnoro.app.ui.views.home.HomeActivity


import app.ui.helpers.MiscHelpers
import app.callbacks3.RefreshListener
import app.ui.listeners.RunnableDispatcher

import app.adapter.ManagerAdapter
import app.adapter.SectorAdapter
import app.adapter.TagAdapter
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import app.util.ChartLabelFormatter
import app.util.ImageLoader
import app.util.PersianNumberFormatter
import ui.fund.FundDetailHandler
import formatting.DateFormatUtil
import prefs.PreferenceUtils
import app.format.AmountFormatter
import app.base.BaseFragment

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The empty primary constructor is the one the fragment framework calls when it re-creates the
 * fragment, so after a re-creation the pair can only come back through the arguments bundle read
 * in onCreate.
 */
class FundDetailFragment() : BaseFragment() {

    // (fund id, mode) this screen shows; kept in the arguments so a re-created fragment has it too
    @JvmField var passedPair: Pair<Int, Int> = Pair(0, 0)

    constructor(passedPair: Pair<Int, Int>) : this() {
        this.passedPair = passedPair
        // Writing the bundle here, not only the field, is what lets onCreate rebuild passedPair
        // after a re-creation that went through the empty constructor.
        arguments = Bundle().apply {
            putInt("fundId", passedPair.first)
            putInt("mode", passedPair.second)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the pair keeps its current value, which is (0, 0) on the empty
        // constructor; a bundle missing either key yields 0 for that half, since getInt defaults
        // to 0.
        arguments?.let { passedPair = Pair(it.getInt("fundId"), it.getInt("mode")) }
    }


    // The (fund id, mode) pair this screen was opened with, under the name the binding reads
    val selectedFund: Pair<Int, Int> get() = passedPair

    lateinit var fundAdapter: TagAdapter
    lateinit var rvFunds: RecyclerView

    // ────────────────────────  Views from XML  ─────────────────────────
    lateinit var imgBg: ImageView
    lateinit var imgPhoto: ImageView
    lateinit var imgBgPortfo: ImageView
    lateinit var imgPhotoPortfolio: ImageView
    @JvmField
    var txtFundName: TextView? = null
    lateinit var txtFundCode: TextView
    lateinit var txtPeriodWeek: TextView
    lateinit var txtPeriodMonth: TextView
    lateinit var txtPeriodThree: TextView
    lateinit var txtPeriodSix: TextView
    lateinit var txtPeriodYear: TextView
    lateinit var txtPeriodAll: TextView
    lateinit var txtYearlyReturn: TextView
    /**
     * setPerformanceSliders always starts or stops this placeholder together with slTotal,
     * slDividened and slEffective.
     */
    lateinit var slYearly: ShimmerLayout
    lateinit var txtTotalReturn: TextView
    lateinit var slTotal: ShimmerLayout
    lateinit var txtDividendReturn: TextView

    lateinit var slDividened: ShimmerLayout
    lateinit var txtEffectiveReturn: TextView
    lateinit var slEffective: ShimmerLayout
    lateinit var txtChartValue: TextView
    lateinit var txtChartLabel: TextView
    lateinit var txtDateStart: TextView
    lateinit var txtDateEnd: TextView
    /**
     * setupListeners dereferences this with !!, so it must be assigned before that call or a
     * NullPointerException is thrown.
     */
    @JvmField
    var txtSubscribe: TextView? = null
    lateinit var txtWaitingRedemValue: TextView
    lateinit var txtWaitingSubValue: TextView
    lateinit var txtWorthValue: TextView
    lateinit var txtCountValue: TextView
    /**
     * One of the four masked portfolio values that resetMaskedTexts re-masks on every resume.
     */
    lateinit var txtWaitingRedemption: MaskSansTextView
    lateinit var slWatingRedem: ShimmerLayout
    lateinit var txtWaitingSubscription: MaskSansTextView
    lateinit var slWatingSub: ShimmerLayout
    lateinit var txtPortfolioWorth: MaskSansTextView
    lateinit var slWorth: ShimmerLayout
    lateinit var txtCount: MaskSansTextView
    lateinit var slCount: ShimmerLayout
    lateinit var txtFilterAll: TextView
    lateinit var txtFilterLatest: TextView
    @JvmField
    var txtSortAsc: TextView? = null
    @JvmField
    var txtSortDesc: TextView? = null
    lateinit var txtSortKey: TextView
    lateinit var txtPlaceName: TextView
    var rvPortfolio: SectorAdapter? = null
    @JvmField
    var swVisibility: Switch? = null
    var swPortfolioVisibility: Switch? = null
    @JvmField
    var swipeRefreshInfo: SwipeRefreshLayout? = null
    @JvmField
    var swipeRefreshPortfolio: SwipeRefreshLayout? = null
    // The info page's pull-to-refresh, as the binding and the info tab name it
    @JvmField var swipeRefreshMain: SwipeRefreshLayout? = null
    // ────────────────────────  State (collapsed / expanded)  ───────────
    lateinit var llChartDetail: LinearLayout
    lateinit var llPortfolioDetail: LinearLayout
    lateinit var llInfoDetail: LinearLayout
    lateinit var llBankDetail: LinearLayout
    lateinit var llSheetContent: LinearLayout
    lateinit var flFilterChart: FrameLayout
    lateinit var flFilterBank: FrameLayout
    lateinit var flFilterInfo: FrameLayout
    lateinit var flFilterPortfolio: FrameLayout
    lateinit var imgExpandChart: ImageView
    lateinit var imgExpandBank: ImageView
    lateinit var imgExpandInfo: ImageView
    lateinit var imgExpandPortfolio: ImageView
    /**
     * toggleExpand never reads these flags, only its isExpanded argument; type 3 flips this one,
     * type 1 isInfoExpanded, type 2 isBankExpanded.
     */
    @JvmField
    var isChartExpanded = true
    @JvmField
    var isInfoExpanded = false
    @JvmField
    var isBankExpanded = false
    /**
     * Flipped by toggleExpand with type 4.
     */
    @JvmField
    var isCountExpanded = true


    /**
     * The NAV line chart that createChart clears, styles and fills.
     */
    lateinit var chart: LineChart
    lateinit var chartPortfolio: LineChart
    lateinit var pieAssets: PieChart
    lateinit var pieBanks: PieChart
    // The sector pie (shown instead of the sector list by the visibility switch)
    lateinit var sectorChartView: PieChart
    // The asset-class and sector pies under the names the binding and the pie jobs use
    var chartAssetComposition: PieChart
        get() = pieAssets
        set(value) { pieAssets = value }
    var chartFundSector: PieChart
        get() = sectorChartView
        set(value) { sectorChartView = value }
    // ────────────────────────  ViewModels & observers ───────────────────
    lateinit var wSViewModel: FundViewModel
    /**
     * Taken from HomeActivity.mainViewModel in onViewCreated; stays null until then.
     */
    @JvmField
    var homeViewModel: HomeViewModel? = null

    // ────────────────────────  Filters / sorting ────────────────────────
    val endDate: String
    val endChart: String
    // Start of the portfolio-chart range; the period tabs set it before fetchFundData
    @JvmField
    var startDate: String = ""
    // The NAV-list range under the names the binding reads
    var start: String
        get() = startDate
        set(value) { startDate = value }
    val end: String get() = endChart

    val sortOrderDesc = "desc"
    val sortKeyDate = "date"


    @JvmField
    var llFilterWorth: LinearLayout? = null

    var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    /**
     * fetchFundData dereferences this with !! once isDataReady() returns true, so it must be
     * non-null by then; loadFundImages does nothing while it is null.
     */
    @JvmField
    var fundResult: AllFundDetailModel.Result? = null
    // The same fund under the name the chart and bank-list handlers read
    @JvmField var fundDetail: AllFundDetailModel.Result? = null
    @JvmField
    var navModel: NavModel? = null
    @JvmField
    var bankDepositModel: AllBankDepositModel? = null
    @JvmField
    var assetComposition: CustomerAssetCompositionModel.Result? = null
    var managers: ArrayList<AllFundDetailModel.Manager>? = null
    var managerAdapter: ManagerAdapter? = null

    init {

        // endDate = current date shifted by MiscHelpers.addToDate(date, Calendar.DAY_OF_YEAR, 7)
        endDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Calendar.getInstance().apply {
            time = MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7)
        }.time)

        // start = first day of the next month, 10 years ago
        val calendarStart = Calendar.getInstance().apply {
            // Worked case: with today in the twelfth month, going back ten years and then forward
            // one month lands in the first month nine years back. Setting the day to 1 afterwards
            // makes any day clamping by add() irrelevant.
            add(Calendar.YEAR, -10)
            add(Calendar.MONTH, 1) // Move one month forward
            set(Calendar.DAY_OF_MONTH, 1) // Move back to the first day of that month
        }
        // The current moment with no shift, unlike endDate, which is seven days ahead.
        endChart = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Calendar.getInstance().apply { time = Calendar.getInstance().time }.time)
        // start forwards to startDate, which is declared above this block and so is already
        // initialized when this setter overwrites it. If init were placed above that declaration,
        // startDate's initializer would run later and replace this value.
        start = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", calendarStart.time)
    }

    // ────────────────────────  Inflate root layout  ─────────────────────
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated root is kept in the class's own view field as well as returned;
        // attachToRoot is false because the framework adds the returned view to container itself.
        view = inflater.inflate(R.layout.fragment_fund_overview, container, false)
        return view
    }


    /**
     * The cast throws ClassCastException if the host is not a HomeActivity; the bottom navigation
     * is hidden on every return to this screen.
     */
    override fun onResume() {
        super.onResume()

        (activity as HomeActivity).setNavVisible(false)
        // Any exception from re-masking is swallowed, including
        // UninitializedPropertyAccessException when the four masked views are not yet assigned, so
        // onResume carries on regardless.
        try {
            resetMaskedTexts()
        }catch (e : Exception){

        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        homeViewModel = (requireActivity() as HomeActivity).mainViewModel
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed and
        // adds a new one on the next onViewCreated, so returning from the back stack leaves one
        // observer, not two.
        homeViewModel?.navLiveData?.observe(
            viewLifecycleOwner,
            FundDetailHandler(13, this)
        )
    }

    /**
     * The request uses endChart, the current moment, not endDate; startDate is whatever the period
     * tabs set last, or the ten-years-back value from init if none has.
     */
    fun fetchFundData() {
        if (isDataReady()) {
            wSViewModel.getHistoricalPositions(
                start = startDate,
                end = endChart,
                id = fundResult!!.mutualFundId.toString()
            )
        }
    }

    /**
     * Only the first argument gets the selected background and white text; the other four get the
     * plain style. To select the month tab, pass txtPeriodMonth first and the other four tabs in
     * any order.
     */
    fun highlightTab(tab1: TextView, tab2: TextView, tab3: TextView, tab4: TextView, tab5: TextView) {
        tab1.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_btn))
        tab2.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_tags))
        tab3.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_tags))
        tab4.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_tags))
        tab5.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_tags))

        tab1.setTextColor(resources.getColor(R.color.colorWhite))
        tab2.setTextColor(resources.getColor(R.color.colorPrimary))
        tab3.setTextColor(resources.getColor(R.color.colorPrimary))
        tab4.setTextColor(resources.getColor(R.color.colorPrimary))
        tab5.setTextColor(resources.getColor(R.color.colorPrimary))
    }

    /**
     * Runs applyMask on the four masked portfolio values; each is lateinit, so an unassigned one
     * throws here.
     */
    fun resetMaskedTexts() {
        txtCount.applyMask()
        txtPortfolioWorth.applyMask()
        txtWaitingRedemption.applyMask()
        txtWaitingSubscription.applyMask()
    }


    // ────────────────────────  Chart rendering  ─────────────────────────
    data class ChartData(
        val lineEntries: ArrayList<Entry>,
        val dateList: ArrayList<String>
    )


    fun createChart(navModel: NavModel, type: Int) {
        /**
         * On an empty result only the visibility changes: the empty image shows and the chart
         * keeps whatever it held before, hidden behind llChartDetail.
         */
        if (navModel.result.isEmpty()) {
            llChartDetail.visibility = View.GONE
            imgEmptyLineChart.visibility = View.VISIBLE
            return
        }

        llChartDetail.visibility = View.VISIBLE
        imgEmptyLineChart.visibility = View.GONE
        try {
            // The old data is cleared at once, before the background work, so the previous line
            // does not stay on screen while the new points are built.
            chart.clear()
        } catch (_: Exception) {
        }

        /**
         * Launched in the view lifecycle scope, so the job is cancelled if the view is destroyed
         * before the points are ready; the styling after withContext runs back on the main thread.
         */
        viewLifecycleOwner.lifecycleScope.launch {
            val (lineEntries, dateList) = withContext(Dispatchers.Default) {
                // Keep every second point
                val reducedData = navModel.result.filterIndexed { index, _ -> index % 2 == 0 }

                // Worked case: five results keep indices 0, 2 and 4, and the reversal turns them
                // into x = 0, 1, 2 for original items 4, 2 and 0, so the last kept item sits
                // leftmost.
                val sortedData = reducedData.reversed()
                // dateList is built from the same reversed list as lineEntries, so label i and
                // point i always describe the same item.
                val dateList = sortedData.map { it.dateJalali.orEmpty() } as ArrayList<String>

                val lineEntries = ArrayList<Entry>()
                for (i in sortedData.indices) {
                    val item = sortedData[i]
                    // Type 1 plots netAssetValue and any other type plots subscriptionNAV. Each
                    // kept item must have the chosen value non-null, or the !! throws inside the
                    // background block and the exception leaves the coroutine.
                    val value = if (type == 1) item.netAssetValue!!.toFloat() else item.subscriptionNAV!!.toFloat()
                    lineEntries.add(Entry(i.toFloat(), value))
                }

                ChartData(lineEntries, dateList)
            }

            chart.setBackgroundColor(AppGlobals.accentColor)


            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            // All zooming is off while dragging stays on, so the user can pan along the line but
            // never rescale it.
            chart.setScaleEnabled(false)
            chart.setPinchZoom(false)
            chart.setDoubleTapToZoomEnabled(false)
            chart.setDragEnabled(true)
            chart.setScaleXEnabled(false)
            chart.setScaleYEnabled(false)

            val xAxis = chart.xAxis
            // With x values in whole steps, a granularity of 1 keeps the axis from placing labels
            // between two points.
            xAxis.granularity = 1f
            xAxis.isGranularityEnabled = true
            xAxis.valueFormatter = ChartLabelFormatter(dateList)
            xAxis.setLabelCount(5)
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.textSize = 8f
            xAxis.typeface = AppGlobals.boldTypeface
            xAxis.textColor = resources.getColor(R.color.colorPrimary)
            // xAxisDetail is the same axis object as xAxis; the forced count of five replaces the
            // unforced one above and spreads exactly five labels from the first x value to the
            // last.
            val xAxisDetail = chart.xAxis
            xAxisDetail.setLabelCount(5, true)

            val leftAxis = chart.axisLeft
            // Values are labelled only on the right axis, which uses PersianNumberFormatter.
            leftAxis.isEnabled = false
            leftAxis.gridColor = resources.getColor(R.color.white20)

            val rightAxis = chart.axisRight
            rightAxis.isEnabled = true
            rightAxis.valueFormatter = PersianNumberFormatter()
            rightAxis.typeface = AppGlobals.boldTypeface
            rightAxis.textColor = requireContext().getColor(R.color.lineChartTextColor)
            rightAxis.gridColor = requireContext().getColor(R.color.white20)

            val dataSet = LineDataSet(lineEntries, "Main Line").apply {
                color = requireContext().resources.getColor(R.color.defaultMain)
                setDrawCircles(false)
                setDrawValues(false)
                // The area under the line is filled with the fade_color drawable, while circles
                // and value labels are off so only the line and its fill show.
                setDrawFilled(true)
                lineWidth = 2f
                fillDrawable = requireContext().getDrawable(R.drawable.fade_color)
            }
            // The chart holds a single data set; invalidate() makes it redraw with the new data.
            chart.data = LineData(listOf(dataSet))
            chart.invalidate()
        }
    }

    data class ChartDataPortfolio(
        val mainLineEntries: ArrayList<Entry>,
        val redBarEntries: ArrayList<Entry>,
        val greenBarEntries: ArrayList<Entry>,
        val yellowBarEntries: ArrayList<Entry>,
        val xValues: List<String>
    )

    data class PieEntries(
        val entries: List<PieEntry>
    )

    // ────────────────────────  Panels & lists  ──────────────────────────

    internal lateinit var view: View
    // The collapsible bodies of the bank, portfolio, chart and info panels
    lateinit var cvFilterBank: View
    lateinit var cvFilterPortfolio: View
    lateinit var cvFilterChart: View
    lateinit var cvFilterInfo: View
    /**
     * createChart shows exactly one of this image and llChartDetail after each call.
     */
    lateinit var imgEmptyLineChart: ImageView
    // The portfolio chart's empty image and unit label
    lateinit var imgEmptyChart: ImageView
    lateinit var tvRial: TextView
    var imgEmptyList: ImageView? = null
    @JvmField
    var llFilterPortfolio: LinearLayout? = null
    @JvmField
    var llFilterPeriod: LinearLayout? = null
    @JvmField
    var llFilterAll: LinearLayout? = null
    @JvmField
    var llFilterDate: LinearLayout? = null
    @JvmField
    var rvManagers: RecyclerView? = null
    lateinit var rvBanks: RecyclerView
    var rvSectors: RecyclerView? = null
    // Bank deposits of the fund (FundListCallback kind 0) and the sector list (kind 1)
    lateinit var rvBankDeposit: RecyclerView
    lateinit var rvFundSector: RecyclerView
    lateinit var fundSectorAdapter: SectorAdapter

    // Bound by the fund detail binding (FundDetailHandler kind 13)
    @JvmField var llInfo: LinearLayout? = null
    @JvmField var rvPortfolioItems: RecyclerView? = null
    @JvmField var swPortfolioMask: Switch? = null
    @JvmField var imgHeaderIcon: ImageView? = null
    lateinit var txtPriceBuy: TextView
    lateinit var txtPriceSell: TextView
    lateinit var txtIndustry: TextView
    lateinit var tvDetailType: TextView
    lateinit var tvPortfoType: TextView
    lateinit var llIndustrial: LinearLayout
    lateinit var llDividened: LinearLayout
    lateinit var categoryGroupAdapter: TagAdapter
    lateinit var tempRequest: ArrayList<AllFundDetailModel.Manager>
    lateinit var customerRequestAdapter: ManagerAdapter
    @JvmField var txtChartFrom: TextView? = null
    @JvmField var txtChartTo: TextView? = null
    @JvmField var txtFundToggle: TextView? = null
    @JvmField var swFundToggle: Switch? = null
    // The reinvest label beside the toggle, as the asset-composition handler names it
    val txtPortfolioTitle: TextView? get() = txtFundToggle
    // The info tab label, and the root view the asset-class rows are looked up under
    @JvmField var txtInfoLabel: TextView? = null
    @JvmField var viewEmptyState: View? = null
    // The reinvest sheet (PanelClickListener2 kind 1): the dialog, its two tabs and their pages
    @JvmField var bottomSheetDialogInvite: Dialog? = null
    @JvmField var layoutInvite: View? = null
    @JvmField var txtTabFirst: TextView? = null
    @JvmField var txtTabSecond: TextView? = null
    @JvmField var layoutFirst: View? = null
    @JvmField var layoutSecond: View? = null


    // ────────────────────────  Expand / collapse logic  ─────────────────
    fun toggleExpand(view: View, arrow: ImageView, isExpanded: Boolean, type: Int) {
        // isExpanded is the panel's current state as the caller sees it: true collapses through
        // HeightAnimation and false expands through ViewHeightAnimation. The arrow turns 180
        // degrees either way.
        if (isExpanded) {
            // Collapse
            val targetHeight = view.measuredHeight

            val animation: Animation = HeightAnimation(view, targetHeight)
            // One millisecond per dp of height: 300 px at density 2.0 gives 150 ms. The Int cast
            // drops fractions, and a height of zero gives a zero duration.
            animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toInt().toLong()
            view.startAnimation(animation)

            // Rotate arrow back (180° to 0°)
            val rotate: Animation = RotateAnimation(
                180f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate.duration = 300
            // fillAfter keeps the arrow at its end angle once the rotation finishes; without it
            // the arrow would snap back to its start angle.
            rotate.fillAfter = true
            arrow.startAnimation(rotate)
        } else {
            // Expand
            view.measure(
                View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Measuring against the parent's current width with unbounded height gives the full
            // content height even while the panel is collapsed. The parent must already be laid
            // out, and the cast throws if the view has no parent.
            val targetHeight = view.measuredHeight

            // Set the height to 0 before starting the animation
            view.layoutParams.height = 0
            // The height is zeroed before the view becomes visible, so it never shows at full size
            // for a frame before the animation starts.
            view.visibility = View.VISIBLE

            // Custom animation growing the view to its measured height
            val animation: Animation = ViewHeightAnimation(
                view,
                targetHeight
            )
            animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toInt().toLong()
            view.startAnimation(animation)

            // Rotate arrow (0° to 180°)
            val rotate: Animation = RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate.duration = 300
            rotate.fillAfter = true
            arrow.startAnimation(rotate)
        }


        // Update state flags
        when (type) {
            // Type codes: 1 info, 2 bank, 3 chart, 4 count; any other value runs the animation but
            // flips no flag.
            2 -> isBankExpanded = !isBankExpanded
            3 -> isChartExpanded = !isChartExpanded
            4 -> isCountExpanded = !isCountExpanded
            1 -> isInfoExpanded = !isInfoExpanded
        }
    }



    // ────────────────────────  Image loading  ───────────────────────────
    fun loadFundImages() {
        // The first photo with categoryId 1 goes to both photo views and the first with categoryId
        // 6 to both background views. A missing photo or a null link leaves those views as they
        // were.
        fundResult?.photos?.let { list ->
            val sectionPhoto = list.firstOrNull { it.categoryId == 1 }
            val headerPhoto = list.firstOrNull { it.categoryId == 6 }
            sectionPhoto?.downloadLink?.let {
                ImageLoader.load(it, imgPhoto)
                ImageLoader.load(it, imgPhotoPortfolio)
            }
            headerPhoto?.downloadLink?.let{
                ImageLoader.load(it, imgBg)
                ImageLoader.load(it, imgBgPortfo)

            }
        }
    }

    // ────────────────────────  Event listeners  ─────────────────────────
    fun setupListeners() {
        // The integer passed to each shared listener class picks its action. The same class with a
        // different number does a different thing.
        // RunnableDispatcher kind 10 resets the sliders and re-applies the latest period filter
        swipeRefreshMain?.setOnRefreshListener { RunnableDispatcher(10, this).run() }

        // Pull-to-refresh on the portfolio page goes to RefreshListener kind 5, and the visibility
        // switch below to ToggleVisibilityListener.
        swipeRefreshPortfolio?.setOnRefreshListener(RefreshListener(5, this))

        swVisibility?.setOnCheckedChangeListener(ToggleVisibilityListener(this))

        llFilterAll?.setOnClickListener(FundDetailClickListener(this, 2))
        llFilterPortfolio?.setOnClickListener(PortfolioClickListener(this, 2))
        llFilterPeriod?.setOnClickListener(PanelClickListener(this, 3))
        llFilterDate?.setOnClickListener(StatuteClickListener(this, 2))
        txtSortDesc?.setOnClickListener(ProspectusClickListener(this, 2))
        txtSortAsc?.setOnClickListener(PanelClickListener2(this, 2))

        // ── Bank filters ──
        flFilterBank.setOnClickListener(FilterClickListener(this, 1))
        imgExpandBank.setOnClickListener(TabClickListener(this, 0))
        // ── Info filters ──
        flFilterInfo.setOnClickListener(PanelClickListener2(this, 0))
        imgExpandInfo.setOnClickListener(FilterClickListener(this, 0))

        // ── Chart filters ──
        flFilterChart.setOnClickListener(ChartFilterClickListener(this, 0))
        imgExpandChart.setOnClickListener(FundDetailClickListener(this, 1))

        // ── Portfolio filters ──
        flFilterPortfolio.setOnClickListener(PortfolioClickListener(this, 1))
        imgExpandPortfolio.setOnClickListener(PanelClickListener(this, 2))

        // ── Misc ──
        txtFundName?.setOnClickListener(ProspectusClickListener(this, 1))
        // Unlike the views reached with ?., txtSubscribe and llFilterWorth use !!, so
        // setupListeners throws NullPointerException if either is still null.
        txtSubscribe!!.setOnClickListener(TabClickListener(this, 1))
        llFilterWorth!!.setOnClickListener(PanelClickListener2(this, 1))

        // A second value of 2 hides txtSortDesc and clicks txtSortAsc
        val statuteCode = passedPair.second
        if (statuteCode == 2) {
            txtSortDesc?.visibility = View.GONE
            // callOnClick runs the PanelClickListener2 kind 2 set on txtSortAsc above. This call
            // must stay after that setOnClickListener, or it would click a view with no listener.
            txtSortAsc!!.callOnClick()
        } else {
            txtSortDesc?.visibility = View.VISIBLE
        }
    }


    // ────────────────────────  Shimmer helpers  ─────────────────────────
    fun setPerformanceSliders(start: Boolean) {
        // true starts all four performance placeholders and false stops them; the four always
        // change together.
        if (start) {
            slYearly.start(); slTotal.start(); slDividened.start(); slEffective.start()
        } else {
            slYearly.stop(); slTotal.stop(); slDividened.stop(); slEffective.stop()
        }
    }

    /**
     * The portfolio counterpart of setPerformanceSliders, covering count, worth and the two
     * waiting values.
     */
    fun setPortfolioSliders(start: Boolean) {
        if (start) {
            slCount.start(); slWorth.start(); slWatingSub.start(); slWatingRedem.start()
        } else {
            slCount.stop(); slWorth.stop(); slWatingSub.stop(); slWatingRedem.stop()
        }
    }

    // ────────────────────────  Misc UI / utilities  ─────────────────────
    @JvmField
    val amountFormatter = AmountFormatter(4)

    @JvmField val bankDeposits = arrayListOf<AllBankDepositModel.Result>()

    // ────────────────────────  Mask companion logic  ────────────────────
    companion object {
        /** Toggle the `"MASK"` flag in the app's SharedPreferences. */
        @JvmStatic
        fun toggleMask() {
            // The read and the write each fetch the preferences with the same arguments, so both
            // act on one store. apply() makes the new value visible to readers of that store at
            // once and writes it to disk in the background.
            val current = PreferenceUtils.getPreferences(
                AppGlobals.appContext,
                "context",
                    R.string.mask,
                Context.MODE_PRIVATE
            ).getBoolean("MASK", false)

            // On a store with no "MASK" entry the read gives false, so the first call stores true
            // and the next one stores false again.
            val newValue = !current

            PreferenceUtils.getPreferences(
                AppGlobals.appContext,
                "context",
                    R.string.mask,
                Context.MODE_PRIVATE
            )?.edit()?.putBoolean("MASK", newValue)?.apply()

        }
    }
}
