/*
 * Shows a customer's turnover records for a date range, fund and sort order. While a request runs
 * it shows shimmer placeholders, when nothing comes back it shows an image, and a message queue
 * sits below. onCreateView binds every view and registers two observers: the HomeViewModel fund
 * list hands off to FundSummaryCallback, and the activity-scoped FundViewModel's turnover LiveData
 * drives the list. Filter changes, such as those from the date pick listeners, write the public
 * filter fields and call loadTurnOver. It snapshots them and runs CustomerTurnOverCoroutine on the
 * IO dispatcher, whose response returns through that LiveData. The view fields are lateinit, so
 * onCreateView must run before setLoading, toggleFilter or showSnack.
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
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MessageAdapter
import app.adapter.TurnOverListAdapter
import app.support.PersianNumberFormat

import app.api.APIClient
import app.di.NotificationPayload
import app.ui.helpers.MiscHelpers
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import app.base.BaseFragment
import formatting.DateFormatUtil
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ui.attrs.ShimmerLayout
import app.service.coroutines.CustomerTurnOverCoroutine

import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerTurnOverModel
import ir.alnoro.app.ui.views.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class CustomerTurnOverFragment : BaseFragment() {
    private lateinit var results: ArrayList<CustomerTurnOverModel.Result>
    lateinit var customerTurnOverAdapter: TurnOverListAdapter
    /**
     * Null until the first non-empty turnover result; the observer uses that null to decide
     * whether to build the list view or only swap the adapter's items.
     */
    @JvmField
    var recyclerView: RecyclerView? = null
    private lateinit var viewModel: FundViewModel
    private var homeViewModel: HomeViewModel? = null
    /**
     * Replaced with a new list twice in onCreateView; the instance in place when snackAdapter is
     * built is the one showSnack later appends to.
     */
    @JvmField var messageQueue: ArrayList<HashMap<String, String>> = ArrayList()
    lateinit var imgPlaceHolder: ImageView
    private lateinit var rootView: View
    private lateinit var shimmerList1: ShimmerLayout
    private lateinit var shimmerList2: ShimmerLayout
    private lateinit var shimmerList3: ShimmerLayout
    @JvmField
    var filterExpanded = false
    /**
     * The date text fields hold the Persian year/month/day strings that the date pick listeners
     * write and compare against each other.
     */
    lateinit var txtStartDate: TextView
    lateinit var txtEndDate: TextView
    @JvmField var startDatePicker: PersianDatePickerDialog? = null
    @JvmField var endDatePicker: PersianDatePickerDialog? = null
    /**
     * Default order is newest voucher date first; loadTurnOver copies this and sortField at call
     * time.
     */
    @JvmField var sortDirection = "desc"
    @JvmField var sortField = "voucherDate"
    // The fund filter: the chosen fund's SEO register number
    @JvmField var seoRegisterNumber = ""
    // Filter card parts and the export button, wired by FundSummaryCallback once the funds arrive
    lateinit var txtFund: TextView
    lateinit var llFund: LinearLayout
    lateinit var txtSortDirection: TextView
    lateinit var txtSortType: TextView
    lateinit var llSortDirection: View
    lateinit var llSortType: View
    lateinit var flFilter: View
    @JvmField var exportButton: ImageView? = null
    @JvmField var tempRequest: ArrayList<CustomerTurnOverModel.Result>? = null

    /**
     * Turning loading off shows the list again even for an empty result; the turnover observer
     * then hides it and shows the placeholder, which only setLoading(true) hides again.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            recyclerView?.visibility = View.GONE
            imgPlaceHolder.visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.VISIBLE
            shimmerList1.startShimmer()
            shimmerList2.startShimmer()
            shimmerList3.startShimmer()
        } else {
            shimmerList1.stopShimmer()
            shimmerList2.stopShimmer()
            shimmerList3.stopShimmer()
            rootView.findViewById<LinearLayout>(R.id.layoutLoading).visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
    }


    /**
     * Default range end: seven days after the moment the fragment is created, formatted with a
     * literal Z suffix.
     */
    @JvmField
    var endDate = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        MiscHelpers.addToDate(java.util.Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7)
    )

    /**
     * Default range start: the first day of next month, three years back, keeping the current time
     * of day. In December of year Y the month step rolls over, giving 1 January of Y−2.
     */
    @JvmField
    var startDate = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        Calendar.getInstance().apply {
            time = java.util.Calendar.getInstance().time
            add(Calendar.YEAR, -3)
            add(Calendar.MONTH, 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }.time
    )

    /**
     * Latest non-null response from the turnover LiveData.
     */
    @JvmField var turnOverModel: CustomerTurnOverModel? = null
    private var imageView: ImageView? = null

    private lateinit var rvSnack: RecyclerView
    lateinit var snackAdapter: MessageAdapter
    @JvmField val fundList = ArrayList<AllFundDetailModel.Result>()

    private lateinit var layoutFilterHeader: LinearLayout
    private lateinit var txtFilterTitle: TextView
    private lateinit var cvFilter: View
    private lateinit var layoutFirstSort: LinearLayout
    private lateinit var layoutSecondSort: LinearLayout
    private lateinit var frameContainer: FrameLayout
    lateinit var imgExpand: ImageView
    private lateinit var txtFromLabel: TextView
    private lateinit var txtToLabel: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_customer_turn_over, container, false)
        messageQueue = ArrayList()

        shimmerList1 = rootView.findViewById(R.id.shimmerList1)
        shimmerList2 = rootView.findViewById(R.id.shimmerList2)
        shimmerList3 = rootView.findViewById(R.id.shimmerList3)
        // The queue code row is always hidden on this screen.
        rootView.findViewById<LinearLayout>(R.id.layoutQueueCode).visibility = View.GONE

        // Initialize Views
        frameContainer = rootView.findViewById(R.id.frameFundTurnOverList)
        imgExpand = rootView.findViewById(R.id.imgExpand)
        cvFilter = rootView.findViewById(R.id.cvFilter)
        layoutFilterHeader = rootView.findViewById(R.id.layoutFilterHeader)
        txtFilterTitle = rootView.findViewById(R.id.txtFilterTitle)
        layoutFirstSort = rootView.findViewById(R.id.layoutFirstSort)
        layoutSecondSort = rootView.findViewById(R.id.layoutSecondSort)
        txtFromLabel = rootView.findViewById(R.id.txtFromLabel)
        txtToLabel = rootView.findViewById(R.id.txtToLabel)
        imgPlaceHolder = rootView.findViewById(R.id.imgPlaceHolder)
        txtStartDate = rootView.findViewById(R.id.txtStartDate)
        txtEndDate = rootView.findViewById(R.id.txtEndDate)
        txtFund = rootView.findViewById(R.id.txtFund)
        llFund = rootView.findViewById(R.id.llFund)
        txtSortDirection = rootView.findViewById(R.id.txtSortDirection)
        txtSortType = rootView.findViewById(R.id.txtSortType)
        // The two sort rows and the filter header under the names the filter setup uses
        llSortDirection = layoutFirstSort
        llSortType = layoutSecondSort
        flFilter = layoutFilterHeader
        // The cast throws ClassCastException unless the fragment is hosted by HomeActivity.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel
        // Scoped to the activity, so this FundViewModel and its turnover LiveData are shared with
        // anything else that requests it from the same activity.
        viewModel = ViewModelProvider(requireActivity())[FundViewModel::class.java]

        // The fund list sets up the fund, sort and date filters, the export button and the list,
        // then loads the turnover (FundSummaryCallback kind 0).
        val fundsHandler = FundSummaryCallback(this, 0)
        homeViewModel?.assetListLiveData?.observe(this.viewLifecycleOwner) { fundsHandler.invoke(it) }
        // A null result only ends loading and leaves the current list in place. The list view is
        // created on the first non-empty result; later results replace the adapter's items.
        viewModel.customerTurnOverLiveData.observe(viewLifecycleOwner) { res ->
            if (res != null) {
                setLoading(false)

                this.turnOverModel = res
                // Covers both a null result list and an empty one.
                if (turnOverModel?.result.isNullOrEmpty()) {
                    recyclerView?.visibility = View.GONE
                    imgPlaceHolder.visibility = View.VISIBLE
                } else {
                    if (recyclerView == null) {

                        // The `!!` holds because the check above already ruled out a null or empty
                        // result.
                        customerTurnOverAdapter =
                            turnOverModel?.result?.let { TurnOverListAdapter(ArrayList(it), PersianNumberFormat()) }!!
                        // The list is created on the first result and placed in its container
                        recyclerView = RecyclerView(requireContext())
                        frameContainer.addView(recyclerView)
                        recyclerView?.visibility = View.VISIBLE
                        // A grid with one span lays the items out as a single column.
                        val layoutManager = GridLayoutManager(context, 1)

                        ViewCompat.setNestedScrollingEnabled(recyclerView!!, false)
                        recyclerView!!.adapter =
                            customerTurnOverAdapter
                        recyclerView!!.layoutManager = layoutManager
                        // Without an item animator, the full notifyDataSetChanged refreshes below
                        // redraw with no change animations.
                        recyclerView!!.itemAnimator = null

                    } else {
                        // res.result is non-null here because the empty check passed; it is copied
                        // into a new list before going to the adapter.
                        customerTurnOverAdapter.items = ArrayList(res.result)
                        customerTurnOverAdapter.notifyDataSetChanged()
                    }

                }
            } else {
                setLoading(false)
            }
        }
        messageQueue = ArrayList()

        rvSnack = rootView.findViewById(R.id.rvSnack)
        rvSnack.visibility = View.VISIBLE

        // A tapped message is removed from the queue (NotificationPayload kind 8).
        snackAdapter = MessageAdapter(messageQueue, NotificationPayload(8, this))

        val layoutManager = LinearLayoutManager(requireContext())
        rvSnack.adapter = snackAdapter
        rvSnack.layoutManager = layoutManager
        // The message list also runs without item animations, so inserted messages appear at once.
        rvSnack.itemAnimator = null

        return rootView
    }

    /**
     * Does nothing, not even showing loading, when isNetworkAvailable reports no connection. The
     * filter fields are copied to locals on the main thread, so edits made while a request runs
     * only affect the next call.
     */
    fun loadTurnOver() {
        if (isNetworkAvailable()) {
            setLoading(true)
            val start: String = startDate
            val end: String = endDate
            val dir = sortDirection
            val field = sortField
            val fund = seoRegisterNumber
            val turnOverLiveData = viewModel.customerTurnOverLiveData
            val apiService = APIClient.getApiService()
            // Each call builds its own scope on the IO dispatcher; its result reaches the screen
            // only through the LiveData observer set up in onCreateView.
            CoroutineScope(Dispatchers.IO).launch {
                // The job builds the report filter and posts the response off the main thread. If
                // requests overlap, the last value posted is the one observers end up with.
                CustomerTurnOverCoroutine(start, end, fund, dir, field, apiService, turnOverLiveData).run()
            }
        }
    }

    /** The turnover load under the name the filter setup calls. */
    fun getCustomerTurnOver() = loadTurnOver()

    /** The loading state under the name the turnover result handler calls. */
    fun showLoading(isLoading: Boolean) = setLoading(isLoading)

    /**
     * The filter card must already be laid out: collapse reads its current measured height, and
     * expand needs its parent's width.
     */
    fun toggleFilter() {
        if (filterExpanded) {
            // Collapse
            val initialHeight = cvFilter.measuredHeight
            val collapseAnimation = CollapseAnimation(cvFilter, initialHeight)
            // The duration in ms equals the height in dp: 240 px at density 2.0 gives 120 ms.
            collapseAnimation.duration =
                (initialHeight / cvFilter.context.resources.displayMetrics.density).toInt()
                    .toLong()
            cvFilter.startAnimation(collapseAnimation)
            // The arrow turns back from 180 to 0 degrees over a fixed 300 ms; fillAfter keeps the
            // final angle once the animation ends.
            val rotateAnimation = RotateAnimation(
                180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 300
            rotateAnimation.fillAfter = true
            imgExpand.startAnimation(rotateAnimation)
        } else {
            // Expand
            cvFilter.measure(
                View.MeasureSpec.makeMeasureSpec((cvFilter.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Measured at the parent's exact width with unbounded height, the card reports its
            // full natural height, which becomes the expand target.
            val targetHeight = cvFilter.measuredHeight
            // Height 0 and VISIBLE are set before the animation starts, so the card grows from
            // nothing instead of flashing at full size.
            cvFilter.layoutParams.height = 0
            cvFilter.visibility = View.VISIBLE
            val expandAnimation = ExpandAnimation(cvFilter, targetHeight)
            // Same rule as collapse: a 400 px card at density 2.0 expands over 200 ms.
            expandAnimation.duration =
                (targetHeight / cvFilter.context.resources.displayMetrics.density).toInt()
                    .toLong()
            cvFilter.startAnimation(expandAnimation)
            // The arrow turns from 0 to 180 degrees and stays there through fillAfter.
            val rotateAnimation = RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 300
            rotateAnimation.fillAfter = true
            imgExpand.startAnimation(rotateAnimation)
        }
        // Flipped at once, before the animations finish, so a second call mid-animation takes the
        // opposite branch.
        filterExpanded = !filterExpanded
    }

    /**
     * Both branches append at the end, since on an empty queue index 0 equals the size. With two
     * queued messages, the new one goes to index 2 and notifyItemInserted(2) tells the adapter.
     */
    fun showSnack(input: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, input)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, input)
            snackAdapter.notifyItemInserted(0)
        }
    }
}
