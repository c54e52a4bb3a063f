/*
 * Runs the fund-detail screen: a collapsible fund section, a list of queued messages and a panel
 * for typing a ticket under a chosen type. Data moves through FundViewModel's LiveData. The host
 * activity's fund stream rebuilds the fund picker and calls fetchTickets, and the ticket-types
 * observer sets the label from filterType. Fetches run on new IO coroutine scopes and post their
 * results, so observers run on the main thread. messageQueue is the list that snackAdapter shows,
 * and enqueueMessage appends to it and notifies the adapter.
 */
package app.settings

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.alnoro.app.R
import app.adapter.MessageAdapter
import ir.alnoro.app.callbacks.MessageCallback
import app.adapters.FundListContainer
import app.callbacks4.ActionCallback
import app.callbacks4.DispatchLambda
import app.callbacks4.ViewUpdateContinuation
import app.directdebit.StructListSheet
import app.directdebit.TicketTypeSheet
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.StructModel
import app.api.APIClient
import app.base.BaseFragment
import ir.alnoro.app.ui.views.home.HomeActivity
import app.util.AppContextHolder
import app.service.coroutines.SaveTicketJob
import app.service.coroutines.SaveTicketResponseHolder
import app.viewmodel.FundViewModel
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class FundDetailFragment : BaseFragment() {
    /**
     * Created in initializeViews before setupRecyclerView gives it to the adapter, so
     * enqueueMessage must not run before that.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    /**
     * Whether llLay1 is open. toggleSection picks collapse or expand from it and flips it after
     * starting the animations; because it starts as true, the first tap collapses.
     */
    @JvmField var isExpanded = true
    private var selectedPosition: Int? = null
    /**
     * Picker rows built from the fund model and passed to StructListSheet; txtSearchLabelCall also
     * checks it to decide whether closeIcon shows.
     */
    val structs = ArrayList<StructModel>()
    lateinit var mView: View
    lateinit var llFund: LinearLayout
    lateinit var txtFund: TextView
    private var arrowIcon: ImageView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The last non-null fund model received from the host activity, replaced on each emission.
     */
    @JvmField var fundDetail = AllFundDetailModel()
    // the fund picked for the new ticket, and its picture
    @JvmField var selectedFundId: Int? = null
    @JvmField var fundImage: ImageView? = null
    lateinit var snackAdapter: MessageAdapter
    @JvmField
    var fundAdapter: StructListSheet? = null
    @JvmField
    var filterType = "1"
    @JvmField var txtSearchLabel: TextView? = null
    @JvmField var searchField: EditText? = null
    @JvmField
    var closeIcon: ImageView? = null
    @JvmField var placeholderView: View? = null
    @JvmField var detailsHelper: TicketTypeSheet? = null

    /**
     * fetchTickets and fetchTicketTypes read this, so they must not run before onCreateView
     * assigns it.
     */
    private lateinit var wSViewModel: FundViewModel

    /**
     * initializeViews has to run first, because the observers and the submit handler use the views
     * it finds.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_fund_detail, container, false)

        // Initialize views
        initializeViews()

        // Make sure the shared holder exists and knows the application context
        AppContextHolder.context = requireContext().applicationContext
        // The holder is created once and then reused, while its context is set again on every view
        // creation.
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        AppContextHolder.instance!!

        wSViewModel = ViewModelProvider(this).get(FundViewModel::class.java)

        // The tickets fill rvTickets; then the ticket types load.
        wSViewModel.ticketsLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null) ActionCallback(7, this).invoke(response)
        }

        // The ticket types build the type picker, which llTicketTypes shows; the label names the
        // type of filterType.
        wSViewModel.ticketTypesLiveData.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                DispatchLambda(7, this).invoke(response)
                // If result is null or no code matches, the label text becomes null. For example,
                // with filterType "1" and types coded 1 and 2, it shows the title of code 1.
                txtSearchLabel?.text = response.result?.firstOrNull { it.code.toString() == filterType }?.title
            }
        }

        // A saved ticket: the message is queued, the search is cleared and the tickets reload.
        wSViewModel.ticketDetailsLiveData.observe(viewLifecycleOwner) { response ->
            ViewUpdateContinuation(10, this).invoke(response)
        }

        (requireActivity() as HomeActivity).mainViewModel?.fundDetailLiveData?.observe(viewLifecycleOwner) { fundModel ->
            if (fundModel != null) {
                // Null emissions are ignored. Every non-null fund model rebuilds the fund picker and
                // reloads the tickets, which then reload the ticket types.
                fundDetail = fundModel
                // Clearing first stops rows from piling up across repeated emissions; a null
                // result leaves the list empty.
                structs.clear()
                fundModel.result?.forEach { fund -> structs.add(StructModel().apply { id = fund.mutualFundId; name = fund.title }) }
                fundAdapter = StructListSheet(requireActivity(), structs, FundListContainer(6, this))
                fetchTickets()
            }
        }

        // Registered after the observers, this wires submit, close and the text watcher on the
        // ticket panel.
        setupSearchFunctionality()

        return mView
    }

    /**
     * Binds the views that the observers and click handlers read, and builds the message list.
     */
    private fun initializeViews() {
        // Main views
        llFund = mView.findViewById(R.id.llFund)
        txtFund = mView.findViewById(R.id.txtFund)
        arrowIcon = mView.findViewById(R.id.arrowIcon)

        // Setup click listeners
        fundImage = mView.findViewById(R.id.fundImage)
        txtFund.setOnClickListener(DialogShowClickListener(this, 0))
        llFund.setOnClickListener { llMainCall() }

        // Setup refresh functionality
        val swipeView = mView.findViewById<SwipeRefreshLayout>(R.id.swip_view)
        swipeView.setOnRefreshListener {
            handleRefresh(swipeView)
        }

        // Initialize RecyclerView
        recyclerView = mView.findViewById(R.id.recyclerView)
        // Must exist before setupRecyclerView, which builds the adapter around this list.
        messageQueue = ArrayList()
        setupRecyclerView()

        // Setup search label
        txtSearchLabel = mView.findViewById(R.id.txtSearchLabel)
        mView.findViewById<LinearLayout>(R.id.llTicketTypes).setOnClickListener(DialogShowClickListener(this, 1))
        txtSearchLabel?.setOnClickListener { txtSearchLabelCall() }
    }

    /**
     * Returns without effect when offline. The LiveData and service are read before the coroutine
     * starts, and the response body is posted as is; the observer ignores a null body.
     */
    fun fetchTicketTypes() {
        if (!isNetworkAvailable()) {
            return
        }

        val liveData = wSViewModel.ticketTypesLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                liveData.postValue(apiService.getTicketTypes().body())
            } catch (e: Exception) {
                // The request failed; observers keep their last value.
            }
        }
    }

    /**
     * Follows the same pattern as fetchTicketTypes for the ticket list, and each fund emission
     * calls it.
     */
    fun fetchTickets() {
        if (!isNetworkAvailable()) return

        val liveData = wSViewModel.ticketsLiveData
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                liveData.postValue(apiService.getTickets().body())
            } catch (e: Exception) {
                // The request failed; observers keep their last value.
            }
        }
    }

    /**
     * Stores the panel views in fields that the click handlers use through safe calls.
     */
    private fun setupSearchFunctionality() {
        searchField = mView.findViewById(R.id.searchField)

        val btnGoToSubmit = mView.findViewById<Button>(R.id.btnGoToSubmit)
        btnGoToSubmit.setOnClickListener {
            handleSubmitButtonClick()
        }

        placeholderView = mView.findViewById(R.id.inner_placeholder)
        closeIcon = mView.findViewById(R.id.closeIcon)

        // Looked up as nullable, so a layout without flParent simply gets no outside-tap handler.
        val flParent = mView.findViewById<FrameLayout?>(R.id.flParent)
        flParent?.setOnClickListener {
            handleParentContainerClick()
        }

        closeIcon?.setOnClickListener {
            handleCloseIconClick()
        }

        // Set up text change listener
        searchField?.addTextChangedListener(ButtonStateWatcher(btnGoToSubmit))
    }

    /**
     * Unlike closing, submitting hides the panel but keeps the typed text until the ticket is saved.
     * The ticket goes with the picked fund, the type's title and code and the typed text.
     */
    private fun handleSubmitButtonClick() {
        placeholderView?.visibility = View.GONE
        closeIcon?.visibility = View.GONE
        // Null values become empty strings, so a missing fund id or empty field is sent empty
        // rather than as "null"; for example, a null selectedFundId gives mutualFundId "".
        val part = { name: String, value: Any? -> MultipartBody.Part.createFormData(name, (value ?: "").toString()) }
        val job = SaveTicketJob(SaveTicketResponseHolder(), APIClient.getApiService(), part("mutualFundId", selectedFundId),
            part("subject", txtSearchLabel?.text), part("message", searchField?.text), part("category", filterType),
            wSViewModel.ticketDetailsLiveData, wSViewModel.ticketDetailsErrorLiveData)
        // The job receives the scope it runs in, along with both the details LiveData and the
        // error LiveData.
        CoroutineScope(Dispatchers.IO).launch { job.main(this) }
    }

    /**
     * Tapping outside behaves exactly like the close icon, hiding the panel and discarding the
     * typed text.
     */
    private fun handleParentContainerClick() {
        handleCloseIconClick()
    }

    private fun handleCloseIconClick() {
        // Close search view
        placeholderView?.visibility = View.GONE
        closeIcon?.visibility = View.GONE

        // Clear search
        searchField?.text = null
    }

    /**
     * Nothing is fetched again: a pull only queues a success message and then ends the spinner.
     */
    private fun handleRefresh(swipeView: SwipeRefreshLayout) {
        // Show Snack-bar
        showSnackbar()

        // Stop the refresh indicator
        Handler().post {
            if (swipeView.isRefreshing) {
                swipeView.isRefreshing = false
            }
        }
    }

    /**
     * Queues one row whose "message" key holds the success text and whose "type" key is "message".
     */
    private fun showSnackbar() {
        val messageMap = HashMap<String, String>()

        messageMap["message"] = getString(R.string.success_dialog)
        messageMap["type"] = "message"

        enqueueMessage(messageMap)
    }

    /**
     * arrowIcon is looked up again here; it is the same view that the field of that name holds.
     */
    private fun llMainCall() {
        this.toggleSection(
            mView.findViewById(R.id.llLay1),
            mView.findViewById(R.id.arrowIcon)
        )
    }

    private fun txtSearchLabelCall() {
        // Show search UI elements
        placeholderView?.visibility = View.VISIBLE

        // closeIcon shows only when structs has entries, so it stays hidden until a fund emission
        // fills the picker.
        closeIcon?.setVisibility((if ((structs != null) && !structs.isEmpty() && (structs != null)) View.VISIBLE else View.GONE))
    }

    /**
     * Both branches start their animations without waiting for them, and isExpanded flips right
     * away, so the next tap chooses the opposite branch.
     */
    fun toggleSection(llLay1: View, arrow: ImageView) {
        if (isExpanded) {
            // Collapse with slide-up animation
            val initialHeight = llLay1.measuredHeight
            // The duration in milliseconds equals the height in dp: 300 px at density 2.0 gives
            // 150 ms.
            val collapseAnim = CollapseHideAnimation(llLay1, initialHeight)
            collapseAnim.duration =
                (initialHeight / llLay1.context.resources.displayMetrics.density).toInt()
                    .toLong()
            llLay1.startAnimation(collapseAnim)

            // The arrow turns from 180 back to 0 degrees about its centre, and fillAfter keeps
            // that final angle once the 300 ms are over.
            val rotateAnim = RotateAnimation(
                180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnim.duration = 300
            rotateAnim.fillAfter = true
            arrow.startAnimation(rotateAnim)
        } else {
            // Expand with slide-down animation
            llLay1.measure(
                View.MeasureSpec.makeMeasureSpec((llLay1.parent as View).width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = llLay1.measuredHeight
            // Zero height together with VISIBLE makes the section start from nothing before the
            // expand animation runs.
            llLay1.layoutParams.height = 0
            llLay1.visibility = View.VISIBLE

            val expandAnim = ExpandWrapAnimation(llLay1, targetHeight)
            expandAnim.duration =
                (targetHeight / llLay1.context.resources.displayMetrics.density).toInt()
                    .toLong()
            llLay1.startAnimation(expandAnim)

            val rotateAnim = RotateAnimation(
                0f, 180f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnim.duration = 300
            rotateAnim.fillAfter = true
            arrow.startAnimation(rotateAnim)
        }
        isExpanded = !isExpanded
    }

    /**
     * Both branches add at the end and notify that index: with 3 rows the new one goes to index 3,
     * and with none it goes to index 0.
     */
    fun enqueueMessage(message: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, message)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * Shows the list and binds snackAdapter to messageQueue with a vertical layout;
     * MessageCallback gets this fragment.
     */
    private fun setupRecyclerView() {
        recyclerView?.visibility = View.VISIBLE

        val p_Callback = MessageCallback(this)
        this.snackAdapter = MessageAdapter(
            this.messageQueue,
            p_Callback
        )

        val manager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        recyclerView?.adapter = this.snackAdapter
        recyclerView?.layoutManager = manager

        // Disable change animations for the message rows
        recyclerView?.itemAnimator = null
    }
}
