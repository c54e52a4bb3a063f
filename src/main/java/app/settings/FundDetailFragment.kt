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
import app.directdebit.StructListSheet
import app.directdebit.TicketTypeSheet
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.StructModel
import ir.alnoro.app.network.ApiClient
import ir.alnoro.app.ui.BaseFragment
import ir.alnoro.app.ui.views.home.HomeActivity
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts a collapsible fund section, a search panel and a list of queued messages. The arrow
 * rotation and the isExpanded flag must stay in step.
 */
class FundDetailFragment : BaseFragment() {
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    private var isExpanded = true
    private var selectedPosition: Int? = null
    val structs = ArrayList<StructModel>()
    lateinit var mView: View
    lateinit var llFund: LinearLayout
    lateinit var txtFund: TextView
    private var arrowIcon: ImageView? = null
    private var recyclerView: RecyclerView? = null
    private var fundDetail = AllFundDetailModel()
    lateinit var snackAdapter: MessageAdapter
    var fundAdapter: StructListSheet? = null
    var filterType = "1"
    private var txtSearchLabel: TextView? = null
    private var searchField: EditText? = null
    private var closeIcon: ImageView? = null
    private var placeholderView: View? = null
    private var detailsHelper: TicketTypeSheet? = null

    private lateinit var wSViewModel: FundViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_fund_detail, container, false)

        // Initialize views
        initializeViews()

        // Make sure the shared holder exists and knows the application context
        AppContextHolder.context = requireContext().applicationContext
        // The context is stored before this check, so it is refreshed on every view creation even
        // when the holder already exists.
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        AppContextHolder.instance!!

        wSViewModel = ViewModelProvider(this).get(FundViewModel::class.java)

        wSViewModel.ticketsLiveData.observe(requireActivity()) { response ->
          lifecycleScope.launch {
              wSViewModel.ticketDetailsHelper.handleTicketsResponse(response)
          }
        }

        wSViewModel.ticketTypesLiveData.observe(requireActivity()) { response ->
            lifecycleScope.launch {
                wSViewModel.ticketDetailsHelper.handleTicketTypesResponse(response)
            }
        }

        // Each emitted value is a function. LiveData delivers it on the main thread, so the update
        // may touch views.
        wSViewModel.ticketDetailsLiveData.observe(requireActivity()) { update ->
            update()
        }

        (requireActivity() as HomeActivity).mainViewModel?.fundDetailLiveData?.observe(viewLifecycleOwner) { fundModel ->
            if (fundModel != null) {
                // Null emissions are ignored. Every non-null fund model reloads the ticket types.
                fetchTicketTypes()
            }
        }

        setupSearchFunctionality()

        return mView
    }

    private fun initializeViews() {
        // Main views
        llFund = mView.findViewById(R.id.llFund)
        txtFund = mView.findViewById(R.id.txtFund)
        arrowIcon = mView.findViewById(R.id.arrowIcon)

        // Setup click listeners
        txtFund.setOnClickListener { fetchTickets() }
        llFund.setOnClickListener { llMainCall() }

        // Setup refresh functionality
        val swipeView = mView.findViewById<SwipeRefreshLayout>(R.id.swip_view)
        swipeView.setOnRefreshListener {
            handleRefresh(swipeView)
        }

        // Initialize RecyclerView
        recyclerView = mView.findViewById(R.id.recyclerView)
        // Must be created before setupRecyclerView, which hands this list to the adapter.
        // Otherwise the lateinit read would throw.
        messageQueue = ArrayList()
        setupRecyclerView()

        // Setup search label
        txtSearchLabel = mView.findViewById(R.id.txtSearchLabel)
        mView.findViewById<LinearLayout>(R.id.llTicketTypes).setOnClickListener { fetchTicketTypes() }
        txtSearchLabel?.setOnClickListener { txtSearchLabelCall() }
    }

    /**
     * When offline this returns without posting anything, so observers keep their last value.
     */
    private fun fetchTicketTypes() {
        if (!isNetworkAvailable()) {
            return
        }

        val liveData = wSViewModel.ticketTypesLiveData
        val apiService = ApiClient.getApiService()
        // postValue is used because this runs off the main thread. Several posts before the main
        // thread runs are merged, and only the last one is delivered.
        CoroutineScope(Dispatchers.IO).launch {
            liveData.postValue(apiService.getTicketTypes())
        }
    }

    private fun fetchTickets() {
        if (!isNetworkAvailable()) return

        val liveData = wSViewModel.ticketsLiveData
        val apiService = ApiClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch {
            liveData.postValue(apiService.getTickets())
        }
    }

    private fun setupSearchFunctionality() {
        searchField = mView.findViewById(R.id.searchField)

        val btnGoToSubmit = mView.findViewById<Button>(R.id.btnGoToSubmit)
        btnGoToSubmit.setOnClickListener {
            handleSubmitButtonClick()
        }

        placeholderView = mView.findViewById(R.id.inner_placeholder)
        closeIcon = mView.findViewById(R.id.closeIcon)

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
     * Unlike closing, submitting hides the panel but keeps the typed text.
     */
    private fun handleSubmitButtonClick() {
        placeholderView?.visibility = View.GONE
        closeIcon?.visibility = View.GONE
    }

    /**
     * Tapping the surrounding container behaves exactly like the close icon.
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

    private fun showSnackbar() {
        val messageMap = HashMap<String, String>()

        messageMap["success_dialog"] = getString(R.string.success_dialog)

        enqueueMessage(messageMap)
    }

    private fun llMainCall() {
        this.toggleSection(
            mView.findViewById(R.id.llLay1),
            mView.findViewById(R.id.arrowIcon)
        )
    }

    private fun txtSearchLabelCall() {
        // Show search UI elements
        placeholderView?.visibility = View.VISIBLE

        // The close icon appears only when structs has at least one entry.
        closeIcon?.setVisibility((if ((structs != null) && !structs.isEmpty() && (structs != null)) View.VISIBLE else View.GONE))
    }

    private fun toggleSection(llLay1: View, arrow: ImageView) {
        if (isExpanded) {
            // Collapse with slide-up animation
            val initialHeight = llLay1.measuredHeight
            val collapseAnim = CollapseHideAnimation(llLay1, initialHeight)
            // Duration in ms equals the height in dp. For example, 600 px at density 2.0 gives 300
            // ms.
            collapseAnim.duration =
                (initialHeight / llLay1.context.resources.displayMetrics.density).toInt()
                    .toLong()
            llLay1.startAnimation(collapseAnim)

            val rotateAnim = RotateAnimation(
                180f, 0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnim.duration = 300
            // fillAfter keeps the arrow at its final angle instead of snapping back.
            rotateAnim.fillAfter = true
            arrow.startAnimation(rotateAnim)
        } else {
            // Expand with slide-down animation
            llLay1.measure(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val targetHeight = llLay1.measuredHeight
            // Height starts at 0 before the view becomes visible, so the expansion grows from
            // nothing.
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
        // Flipped at once rather than when the animation ends, so a quick second tap starts the
        // opposite animation.
        isExpanded = !isExpanded
    }

    /**
     * Both branches append at the end and notify the new last index. For example, a queue of 2
     * gets the item at index 2. The notify must follow the add.
     */
    private fun enqueueMessage(message: HashMap<String, String>) {
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, message)
            snackAdapter.notifyItemInserted(0)
        }
    }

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
