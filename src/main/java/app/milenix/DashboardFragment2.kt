/*
 * A dashboard screen picks one of two layouts from the font scale and screen width, binds its
 * views, and then fills them from LiveData on two view models: one shared with the host activity
 * and one owned by this fragment. Loading is staggered with delayed posts on the main looper.
 * Shimmer placeholders run until the net value, the recent requests and the asset chart arrive.
 * The asset chart is built from the position history off the main thread, then configured on it,
 * with coloured marker dots above the line. Several results are handed to helper objects built
 * with this fragment and an integer selector. A companion function flips a stored MASK flag.
 */
package app.milenix

import app.adapter.CustomerRequestsAdapter
import app.adapter.DividendAdapter
import app.adapter.PaymentsAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.ui.listeners.OnClickDispatcher
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.format.AmountFormatter
import handlers.RefreshListener
import formatting.DateFormatUtil
import prefs.PreferenceUtils
import ir.alnoro.app.R
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.CustomerRequestsModel
import ir.alnoro.app.model.FlatFundDividenedModel
import ir.alnoro.app.model.HistoricalPositionsModel
import ir.alnoro.app.model.LastEventModel
import ir.alnoro.app.model.OnlinePaymentsModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.customViews.MaskSansTextView
import ir.alnoro.app.ui.views.home.HomeActivity
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.ItemClickListener
import app.ui.helpers.MiscHelpers
import ui.attrs.ShimmerLayout
import app.callbacks4.ViewUpdateContinuation
import app.callbacks4.ActionCallback
import app.util.AppContextHolder

import app.util.ChartMarkerView
import app.util.ChartLabelFormatter
import app.util.PersianNumberFormatter
import app.util.SlideItem
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel

/**
 * Every lateinit view field is assigned in onCreateView, so any method reading one before that
 * point throws UninitializedPropertyAccessException. The date window fields are computed once,
 * when the fragment instance is constructed.
 */
class DashboardFragment2 : BaseFragment() {

    private lateinit var slNetValue: ShimmerLayout
    private lateinit var slWaitingSub: ShimmerLayout
    private lateinit var slWaitingRedem: ShimmerLayout
    private lateinit var slChart: ShimmerLayout
    private lateinit var llInvestments: LinearLayout
    /**
     * Started in onCreateView and in setLoadingState(true), but setLoadingState(false) leaves it
     * running.
     */
    lateinit var slBanner: ShimmerLayout
    @JvmField
    var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Shown by setLoadingState(true) and by createChart when fewer than three positions exist;
     * createChart hides it otherwise.
     */
    private var imgNoData: ImageView? = null
    private var llContent: LinearLayout? = null
    private lateinit var llPortfolio: LinearLayout

    lateinit var loading: ProgressBar
    lateinit var imgPlaceHolder: ImageView

    private lateinit var llBuyWaiting: LinearLayout
    private lateinit var llSellWaiting: LinearLayout
    private lateinit var llAllFund: LinearLayout
    private lateinit var txtGoftino: TextView
    private lateinit var txtCall: TextView
    private lateinit var txtLink: TextView
    private lateinit var txtRial: TextView
    lateinit var txtPayment: TextView
    lateinit var txtProfit: TextView
    lateinit var txtRequest: TextView
    private lateinit var rootView: View
    @JvmField
    val requestGate = AmountFormatter(4)

    /**
     * Taken from the host HomeActivity, so its data outlives this fragment's view; every observer
     * on it is bound to viewLifecycleOwner and is dropped when the view is destroyed.
     */
    @JvmField
    var homeViewModel: HomeViewModel? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives view recreation
     * while the fragment itself stays alive.
     */
    lateinit var walletViewModel: FundViewModel
    lateinit var customerRequestAdapter: CustomerRequestsAdapter
    /**
     * Replaced by a new list on every showCustomerRequests call and never holds more than four
     * entries.
     */
    @JvmField var tempRequest: ArrayList<CustomerRequestsModel.Result>? = null
    lateinit var rvCustomerRequest: RecyclerView
    lateinit var dividendAdapter: DividendAdapter
    @JvmField var dividends: ArrayList<FlatFundDividenedModel.Result>? = null
    lateinit var paymentAdapter: PaymentsAdapter
    @JvmField var payments: ArrayList<OnlinePaymentsModel.Result>? = null
    // ViewUpdateContinuation (payments result) reads and replaces the payments list under this name
    var tempPayments: ArrayList<OnlinePaymentsModel.Result>
        get() = payments ?: ArrayList<OnlinePaymentsModel.Result>().also { payments = it }
        set(value) { payments = value }

    @JvmField
    var page = 1
    private lateinit var chart: LineChart
    private lateinit var txtNetValue: MaskSansTextView
    lateinit var txtWaitingSubscription: MaskSansTextView
    lateinit var txtWaitingRedemption: MaskSansTextView


    /**
     * Passed, together with dateField, startDate and endDate, to getCustomerRequests in
     * loadFlatFundDividends.
     */
    @JvmField
    val sortOrder = "desc"
    @JvmField
    val dateField = "date"
    /**
     * Seven days after the moment of construction, in the same pattern as startDate; a fragment
     * kept alive across days keeps its original window.
     */
    @JvmField
    val endDate = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7)
    )

    @JvmField var viewPager: ViewPager2? = null
    @JvmField var historyItems: ArrayList<SlideItem> = ArrayList()

    val nowDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        Calendar.getInstance().apply { time = Calendar.getInstance().time }.time
    )

    // First day of the month after the same month three years ago
    @JvmField
    val startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        Calendar.getInstance().apply { time = Calendar.getInstance().time; add(Calendar.YEAR, -3)
            add(Calendar.MONTH, 1)
            set(Calendar.DAY_OF_MONTH, 1) }.time
    )

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Whatever is stored here is removed from mainHandler in onDestroyView, so it does not run
     * after the view is gone.
     */
    @JvmField var pendingRunnable: Runnable? = null
    var selectedTab = 0
    @JvmField var rvHistory: RecyclerView? = null
    lateinit var txtShowAll: TextView

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Any fontScale above 1.0 counts as increased, and widths of 350dp or more count as large.
        val currentFontScale = resources.configuration.fontScale
        val newFontScale = 1.0f

        val isLargeScreen = resources.configuration.screenWidthDp >= 350
        val isFontIncreased = currentFontScale > newFontScale

        // The regular layout is used only with the default font scale on a wide enough screen
        val layoutId = when {
            // For example, fontScale 1.15 at 400dp gives the font layout, 1.0 at 320dp gives the
            // font layout, and 1.0 at 400dp gives the regular layout.
            isFontIncreased && isLargeScreen -> R.layout.fragment_dashboard_wih_font
            isFontIncreased && !isLargeScreen -> R.layout.fragment_dashboard_wih_font
            !isFontIncreased && isLargeScreen -> R.layout.fragment_dashboard
            else -> R.layout.fragment_dashboard_wih_font
        }

        // Both layouts must contain every id looked up below, since findViewById results are
        // assigned to non-null lateinit fields.
        val view = inflater.inflate(layoutId, container, false)

        rootView = view

        slNetValue = view.findViewById<ShimmerLayout>(R.id.slNetValue)
        slWaitingSub = view.findViewById<ShimmerLayout>(R.id.slWaitingSub)
        slWaitingRedem = view.findViewById<ShimmerLayout>(R.id.slWaitingRedem)
        slChart = view.findViewById<ShimmerLayout>(R.id.slChart)
        slBanner = view.findViewById<ShimmerLayout>(R.id.slBanner)

        // Placeholder colours come from AppGlobals so the placeholders match the current theme;
        // slBanner keeps whatever colours its layout gives it.
        slNetValue.setMaskColor(AppGlobals.backgroundColor)
        slNetValue.setShimmerColor(AppGlobals.cardColor)
        slWaitingSub.setMaskColor(AppGlobals.backgroundColor)
        slWaitingSub.setShimmerColor(AppGlobals.cardColor)
        slWaitingRedem.setMaskColor(AppGlobals.backgroundColor)
        slWaitingRedem.setShimmerColor(AppGlobals.cardColor)
        slChart.setMaskColor(AppGlobals.backgroundColor)
        slChart.setShimmerColor(AppGlobals.cardColor)

        viewPager = view.findViewById(R.id.viewPager)
        llContent = view.findViewById(R.id.llContent)
        chart = view.findViewById(R.id.chart)
        // An empty text stops the chart drawing its own empty message, leaving the empty state to
        // imgNoData.
        chart.setNoDataText("")
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout)
        imgNoData = view.findViewById(R.id.imgNoData)
        imgPlaceHolder = view.findViewById(R.id.img_place_holder)
        txtShowAll = view.findViewById(R.id.txt_show_all)
        llBuyWaiting = view.findViewById(R.id.llBuyWaiting)
        llSellWaiting = view.findViewById(R.id.llSellWaiting)
        llAllFund = view.findViewById(R.id.ll_all_fund)
        txtGoftino = view.findViewById(R.id.txtGoftino)
        txtCall = view.findViewById(R.id.txtCall)
        txtNetValue = view.findViewById(R.id.txtNetValue)
        txtWaitingSubscription = view.findViewById(R.id.txtWaitingSubscription)
        txtWaitingRedemption = view.findViewById(R.id.txtWaitingRedemption)
        loading = view.findViewById(R.id.loading)
        txtProfit = view.findViewById(R.id.txtProfit)
        txtPayment = view.findViewById(R.id.txtPayment)
        txtRequest = view.findViewById(R.id.txt_request)
        txtLink = view.findViewById(R.id.txt_link)
        txtRial = view.findViewById(R.id.txt_rial)
        llInvestments = view.findViewById(R.id.llInvestments)
        llPortfolio = view.findViewById(R.id.llPortfolio)
        rvHistory = view.findViewById(R.id.rvHistory)

        // Timeline after inflation: last events are requested at once and again at 500 ms, the
        // loading state is shown at 500 ms, and both the request load and the mask pass run at
        // 2000 ms. None of these posts go through mainHandler, so onDestroyView does not cancel
        // them.
        Handler(Looper.getMainLooper()).postDelayed({
            setLoadingState(true)
        }, 500)

        Handler(Looper.getMainLooper()).postDelayed({
            loadFlatFundDividends()
        }, 2000)

        // The cast requires the host activity to be HomeActivity; any other host throws
        // ClassCastException here.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel

        // The holder gets the application context rather than the activity, so the activity is not
        // kept alive through it. Its instance is created only on the first call.
        AppContextHolder.context = requireContext().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        AppContextHolder.instance!!

        walletViewModel = ViewModelProvider(this)[FundViewModel::class.java]
        homeViewModel?.flatFundsLiveData?.observe(viewLifecycleOwner) { result ->
            onFlatFunds(result)
        }

        walletViewModel.lastEventLiveData.observe(viewLifecycleOwner) { result ->
            createChartFromEvent(result)
        }
        // A request registered from a sheet reloads the waiting amounts (CallbackDispatcher 5).
        homeViewModel!!.transactionLiveData.observe(viewLifecycleOwner) { app.maps.CallbackDispatcher(5, this).invoke(it) }

        // LiveData hands an already-set value to a new observer once the view is started, so a
        // recreated view shows the cached net value without a new request.
        homeViewModel!!.assetCompositionsLiveData.observe(viewLifecycleOwner) { result ->
            updateAssetCompositions(result)
        }
        // The holdings the home page's invest, sell and convert sheets check.
        if (homeViewModel!!.assetCompositionsLiveData.value == null) homeViewModel!!.refresh()

        // Payment results are forwarded to ViewUpdateContinuation with selector 8.
        walletViewModel.onlinePaymentsLiveData.observe(viewLifecycleOwner) { result ->
            handleOnlinePayments(result)
        }

        walletViewModel.flatFundDividendLiveData.observe(viewLifecycleOwner) { result ->
            onFlatFundDividends(result)
        }

        walletViewModel.historicalPositionsLiveData.observe(viewLifecycleOwner) { result ->
            createChart(result)
        }

        // Register results are forwarded to ActionCallback with selector 5.
        walletViewModel.fundStateLiveData.observe(viewLifecycleOwner) { result ->
            handleRegisterResult(result)
        }

        homeViewModel?.loginCaptchaLiveData?.observe(viewLifecycleOwner) { result ->
            showLoginCaptcha(result)
        }

        homeViewModel!!.customerRequestsLiveData.observe(viewLifecycleOwner) { result ->
            showCustomerRequests(result)
        }


        Handler(Looper.getMainLooper()).postDelayed({
            loadLastEvents()
        }, 500)

        Handler(Looper.getMainLooper()).postDelayed({
            stopMaskShimmer()
        }, 2000)

        // This immediate call and the one posted for 500 ms later each trigger a separate
        // last-event request.
        loadLastEvents()

        // The asset chart is drawn from the positions already loaded for the session, if any, after
        // the loading state posted above (which shows the no-data image).
        if (AppGlobals.historicalPositions != null) mainHandler.postDelayed({ if (this.view != null) PositionsUpdateHandler(this, 1).invoke(null) }, 500)


        swipeRefresh?.setOnRefreshListener(RefreshListener(2, this))

        // Each listener class is installed twice, with selector 1 on one view and selector 0 on
        // another, so a single class serves two click targets.
        llAllFund.setOnClickListener(FundClickListener(this, 1))

        llBuyWaiting.setOnClickListener(IncrementClickListener(this, 1))

        llSellWaiting.setOnClickListener(CountClickListener(this, 1))

        txtShowAll.setOnClickListener(CounterClickListener(this, 1))

        txtGoftino.setOnClickListener(SupportClickListener(this, 1))

        txtCall.setOnClickListener(RequestTabClickListener(this, 1))

        txtNetValue.setOnClickListener(PaymentTabClickListener(this, 1))

        txtWaitingRedemption.setOnClickListener(ProfitTabClickListener(this, 1))

        txtWaitingSubscription.setOnClickListener(OnClickDispatcher(14, this))

        llInvestments.setOnClickListener(FundClickListener(this, 0))

        llPortfolio.setOnClickListener(IncrementClickListener(this, 0))

        view.findViewById<LinearLayout>(R.id.llPositionScreen).setOnClickListener(CountClickListener(this, 0))

        view.findViewById<LinearLayout>(R.id.llHistory).setOnClickListener(CounterClickListener(this, 0))

        view.findViewById<LinearLayout>(R.id.llCall).setOnClickListener(SupportClickListener(this, 0))

        txtRequest.setOnClickListener(RequestTabClickListener(this, 0))

        txtPayment.setOnClickListener(PaymentTabClickListener(this, 0))

        txtProfit.setOnClickListener(ProfitTabClickListener(this, 0))

        // Flag 0 selects the legacy HTML mode. Setting LinkMovementMethod next is what makes the
        // anchors respond to taps.
        txtLink.text = Html.fromHtml(
            "<span> راهنمای ، <a href=\"" + "https://academy.example/how-to-invest-in-app/\">«سرمایه گذاری و برداشت»</a> " + "<a href=\"" + "https://academy.example/exchange-funds\">و «تبدیل»</a> </span>",
            0
        )
        txtLink.movementMethod = LinkMovementMethod.getInstance()

        slBanner.startShimmer()

        return view
    }

    override fun onDestroyView() {
        // Only the runnable kept in pendingRunnable is removed; the observers are already tied to
        // viewLifecycleOwner.
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingRunnable = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from reapplying the masks is swallowed, so onResume always completes.
        try {
            stopMaskShimmer()
        }catch (_: Exception) {}
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onFlatFunds(result: Any?) {
        FundDetailHandler(this, 1).invoke(result)
    }

    /**
     * Despite its name, this requests customer requests of type 4 for the startDate to endDate
     * window, sorted by sortOrder on dateField. The isAdded check skips the call if the delayed
     * post fires after the fragment has been detached. The spinner shown here is hidden again in
     * showCustomerRequests.
     */
    fun loadFlatFundDividends() {
        if (isAdded)   {
            loading.visibility = View.VISIBLE
            homeViewModel!!.getCustomerRequests(4, startDate, endDate, sortOrder,dateField,"", "-1", "-1")
        }
    }

    /**
     * The helper posts its result into lastEventLiveData, which onCreateView routes to
     * createChartFromEvent.
     */
    fun loadLastEvents() {
        if (isAdded) walletViewModel.lastEventHelper
            .getLastEvent(walletViewModel.lastEventLiveData)
    }

    private fun createChartFromEvent(result: LastEventModel?) {
        PositionsUpdateHandler(this, 0).invoke(result)
    }

    /**
     * A null result returns before anything changes, so the net value shimmer keeps running. Null
     * netValue rows count as zero: rows of 1000.0, null and 250.5 give 1250.5.
     */
    private fun updateAssetCompositions(result: Any?) {
        // The net value is the sum of the holdings' net values.
        val rows = (result as CustomerAssetCompositionModel?)?.result ?: return
        txtNetValue.text = requestGate.format(rows.sumOf { it.netValue ?: 0.0 })
        txtNetValue.applyMask()
        slNetValue.stopShimmer()
    }

    private fun handleOnlinePayments(result: Any?) {
        ViewUpdateContinuation(8, this).invoke(result)
    }

    private fun onFlatFundDividends(result: Any?) {
        ui.fund.FundDetailHandler(9, this).invoke(result)
    }

    /**
     * Only reapplies the masks on the three amount views; shimmers are stopped by other methods.
     */
    fun stopMaskShimmer() {
        txtNetValue.applyMask()
        txtWaitingSubscription.applyMask()
        txtWaitingRedemption.applyMask()
    }

    /**
     * All lists share the x scale of the reversed positions, so index i in dateList labels x = i
     * in every entry list.
     */
    private data class ChartData(
        val lineEntries: ArrayList<Entry>,
        val redDots: ArrayList<Entry>,
        val greenDots: ArrayList<Entry>,
        val yellowDots: ArrayList<Entry>,
        val dateList: ArrayList<String>
    )

    /**
     * Reads only the model and creates no views, which is what lets createChart run it on
     * Dispatchers.Default.
     */
    private fun buildChartData(model: HistoricalPositionsModel): ChartData {
        val normalized = model.result.reversed()
        val dateList = ArrayList<String>(normalized.size)
        for (item in normalized) {
            dateList.add(item.dateJalali.orEmpty())
        }

        val redDots = ArrayList<Entry>()
        val greenDots = ArrayList<Entry>()
        val yellowDots = ArrayList<Entry>()
        val lineEntries = ArrayList<Entry>()

        /**
         * minOf and maxOf throw NoSuchElementException on an empty list, so an empty history
         * returns the empty lists here.
         */
        if (normalized.isEmpty()) {
            return ChartData(lineEntries, redDots, greenDots, yellowDots, dateList)
        }

        val minY = normalized.minOf { it.asset }
        val maxY = normalized.maxOf { it.asset }
        /**
         * With assets from 100 to 300, range is 200, so red dots sit 20 above the line, green dots
         * 40 above and yellow dots 60 above. If every asset is equal, the range is 0 and all dots
         * sit on the line.
         */
        val range = maxY - minY

        // Marker dots are drawn above the asset line, each kind at its own height
        val redOffset = range * 0.1
        val greenOffset = range * 0.2
        val yellowOffset = range * 0.3

        normalized.forEachIndexed { i, item ->
            val x = i.toFloat()
            val y = item.asset.toFloat()
            lineEntries.add(Entry(x, y))

            if (item.redemptionVolume > 0) {
                val entry = Entry(x, y + redOffset.toFloat())
                // The kind prefix and the amount travel with the entry in its data field.
                entry.data = "red:" + item.redemptionVolume
                redDots.add(entry)
            }

            if (item.subscriptionVolume > 0) {
                val entry = Entry(x, y + greenOffset.toFloat())
                entry.data = "green:" + item.subscriptionVolume
                greenDots.add(entry)
            }

            // Profit is truncated before the test, so a profit of 0.7 gives 0 and no yellow dot,
            // while 1.2 gives a dot labelled with the full 1.2.
            val pro = item.profit.toInt()
            if (pro > 0) {
                val entry = Entry(x, y + yellowOffset.toFloat())
                entry.data = "yellow:" + item.profit
                yellowDots.add(entry)
            }
        }

        return ChartData(lineEntries, redDots, greenDots, yellowDots, dateList)
    }

    /**
     * A null result list returns before anything changes; otherwise visibility is set at once, and
     * the chart itself is filled once the background build finishes.
     */
    fun createChart(result: HistoricalPositionsModel) {

        val chartResult = result.result ?: return
        // Fewer than three positions shows the no-data image in place of the chart, but the chart
        // is still built in the background.
        if (chartResult.size < 3) {
            imgNoData?.visibility = View.VISIBLE
            chart.visibility = View.GONE
            txtRial.visibility = View.GONE
        } else {
            imgNoData?.visibility = View.GONE
            chart.visibility = View.VISIBLE
            txtRial.visibility = View.VISIBLE
        }

        // The coroutine is bound to the view lifecycle, so it is cancelled if the view is
        // destroyed while buildChartData runs. Everything after withContext runs back on the main
        // thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val chartData = withContext(Dispatchers.Default) { buildChartData(result) }

            chart.setBackgroundColor(AppGlobals.accentColor)
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.setScaleEnabled(false)
            chart.setPinchZoom(false)
            chart.setDoubleTapToZoomEnabled(false)

            chart.setDragEnabled(true)
            chart.isScaleXEnabled = false
            chart.isScaleYEnabled = false

            val xAxis = chart.xAxis
            // Granularity 1 keeps labels on whole x values, which are the indexes
            // ChartLabelFormatter looks up in dateList.
            xAxis.granularity = 1f
            xAxis.isGranularityEnabled = true
            xAxis.valueFormatter = ChartLabelFormatter(chartData.dateList)
            xAxis.setLabelCount(5)
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.typeface = AppGlobals.mediumTypeface
            xAxis.textSize = 8f
            xAxis.textColor = resources.getColor(R.color.black)

            // Values are shown only on the right axis, formatted by PersianNumberFormatter.
            chart.axisLeft.isEnabled = false
            chart.axisLeft.gridColor = resources.getColor(R.color.color_line_divider)

            val rightAxis = chart.axisRight
            rightAxis.isEnabled = true
            rightAxis.valueFormatter = PersianNumberFormatter()
            rightAxis.typeface = AppGlobals.mediumTypeface
            rightAxis.textColor = requireContext().getColor(R.color.color_border_card)
            rightAxis.gridColor = requireContext().getColor(R.color.color_line_divider)

            val mainDataSet = LineDataSet(chartData.lineEntries, "Main Line")
            mainDataSet.color = requireContext().resources.getColor(R.color.black)
            mainDataSet.setDrawValues(false)
            mainDataSet.setDrawCircles(false)
            mainDataSet.lineWidth = 2.5f
            mainDataSet.cubicIntensity = 1.0f

            // Dot sets show only circles; their line is transparent
            val redDotsDataSet = LineDataSet(chartData.redDots, "")
            redDotsDataSet.setDrawCircles(true)
            redDotsDataSet.setDrawValues(false)
            redDotsDataSet.setCircleColor(requireContext().resources.getColor(R.color.color_red))
            redDotsDataSet.setDrawCircleHole(false)
            redDotsDataSet.setCircleRadius(4f)
            redDotsDataSet.color = 0

            val greenDotsDataSet = LineDataSet(chartData.greenDots, "")
            greenDotsDataSet.setDrawCircles(true)
            greenDotsDataSet.setDrawValues(false)
            greenDotsDataSet.setCircleColor(requireContext().resources.getColor(R.color.color_success))
            greenDotsDataSet.setDrawCircleHole(false)
            greenDotsDataSet.setCircleRadius(4f)
            greenDotsDataSet.color = 0

            val yellowDotsDataSet = LineDataSet(chartData.yellowDots, "")
            yellowDotsDataSet.setDrawCircles(true)
            yellowDotsDataSet.setDrawValues(false)
            yellowDotsDataSet.setCircleColor(requireContext().resources.getColor(R.color.color_mark))
            yellowDotsDataSet.setDrawCircleHole(false)
            yellowDotsDataSet.setCircleRadius(4f)
            yellowDotsDataSet.color = 0

            chart.setHighlightPerTapEnabled(true)
            chart.setHighlightPerDragEnabled(true)
            // Data set order fixes the highlight index: 0 is the asset line, 1 red, 2 green and 3
            // yellow.
            chart.data = LineData(listOf(mainDataSet, redDotsDataSet, greenDotsDataSet, yellowDotsDataSet))

            val context = requireContext()
            // The marker gets the list from the same reversed() call on the same input that
            // buildChartData used. Its positions therefore line up with the entries' x values.
            val list = result.result.reversed()
            val marker = ChartMarkerView(context, list)
            marker.setChartView(chart)
            chart.marker = marker

            // On a tap or drag, the marker is refreshed with the touched entry before the
            // highlight is drawn.
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    chart.marker?.refreshContent(e, h)
                    chart.highlightValue(h)
                }

                override fun onNothingSelected() {}
            })

            chart.invalidate()

            // Horizontal drags scroll the chart; vertical ones are left to the parent
            chart.setOnTouchListener(object : View.OnTouchListener {
                private var startX = 0f
                private var startY = 0f
                private var isDragging = false
                // Movement shorter than the system touch slop is not yet classed as a drag in
                // either direction.
                private val touchSlop = ViewConfiguration.get(chart.context).scaledTouchSlop

                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            startX = event.x
                            startY = event.y
                            isDragging = false
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val dx = event.x - startX
                            val dy = event.y - startY

                            // With a slop of 24, moving dx 30 and dy 10 travels about 31.6, and
                            // since 30 is greater than 10 the parent is blocked. After that, the
                            // check is skipped until UP or CANCEL. A mainly vertical move leaves
                            // isDragging false, so later moves are checked again.
                            if (!isDragging && sqrt((dx * dx + dy * dy).toDouble()) > touchSlop) {
                                if (abs(dx) > abs(dy)) {
                                    isDragging = true
                                    v.parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    v.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            isDragging = false
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }

                    // Returning false lets the chart still receive every event for its own
                    // dragging and highlighting.
                    return false
                }
            })
        }
    }

    /**
     * Marks the passed items in place and builds a new adapter on every call, dropping the
     * previous one.
     */
    fun showCustomerRequests(customerRequests: List<CustomerRequestsModel.Result>?) {
        tempRequest = java.util.ArrayList()
        rvCustomerRequest = rootView.findViewById(R.id.rv_customer_request)
        if (customerRequests != null) {
            for (i in customerRequests.indices) {
                // Only the first four requests are shown; later ones are skipped.
                if (i < 4) {
                    customerRequests[i].let {
                        it.show = true
                        // Show the date only for the first request of each day
                        try {
                            val currentDay = it.dateJalali
                                .split(" ")[0]

                            // For i = 0, index -1 throws, the catch ignores it, and the first
                            // request keeps show = true.
                            val previousDay = customerRequests[i - 1].dateJalali
                                .split(" ")[0]
                            if (currentDay == previousDay) {
                                it.show = false
                            }
                        } catch (_: Exception) {

                        }
                        tempRequest?.add(it)
                    }
                }
            }
        }

        // The list is non-null here because it was assigned at the start of this method; both item
        // callbacks do nothing.
        customerRequestAdapter = CustomerRequestsAdapter(tempRequest!!, object : ItemClickListener{
            override fun onItemAction(tag: String?, type: Int) {

            }

            override fun onItemClick(position: Int) {
            }

        }, 1)
        val layoutManager = LinearLayoutManager(rvCustomerRequest.context)
        rvCustomerRequest.adapter = customerRequestAdapter
        rvCustomerRequest.layoutManager = layoutManager

        loading.visibility = View.GONE
        // A null or empty list shows the placeholder and hides the show-all text; any request
        // shows the text instead.
        if (customerRequests == null) {
            imgPlaceHolder.visibility = View.VISIBLE
            txtShowAll.visibility = View.GONE
        } else if (!customerRequests.isEmpty()) {
            imgPlaceHolder.visibility = View.GONE
            txtShowAll.visibility = View.VISIBLE
        } else {
            imgPlaceHolder.visibility = View.VISIBLE
            txtShowAll.visibility = View.GONE
        }
    }

    private fun handleRegisterResult(result: Any?) {
        ActionCallback(5, this).invoke(result)
    }

    private fun showLoginCaptcha(loginCaptcha: Any?) {

    }

    /**
     * true shows the no-data image and starts all five shimmers. false hides llContent and stops
     * four of them, leaving slBanner running.
     */
    fun setLoadingState(loadingState: Boolean) {
        if (loadingState) {
            imgNoData?.visibility = View.VISIBLE
            slNetValue.startShimmer()
            slWaitingSub.startShimmer()
            slWaitingRedem.startShimmer()
            slChart.startShimmer()
            slBanner.startShimmer()
        } else {
            llContent?.visibility = View.GONE
            slNetValue.stopShimmer()
            slWaitingSub.stopShimmer()
            slWaitingRedem.stopShimmer()
            slChart.stopShimmer()
        }
    }

    companion object {

        @JvmStatic
        fun toggleMask() {
            val sharedPrefs = PreferenceUtils.getPreferences(AppGlobals.appContext,
                "context", 2131951676, 0
            )
            val isEnabled = !sharedPrefs.getBoolean("MASK", false)
            val editor = PreferenceUtils.getPreferences(
                AppGlobals.appContext, "context", 2131951676, 0
            )?.edit()
            editor?.putBoolean("MASK", isEnabled)
            editor?.apply()
        }
    }
}
