/*
 * Gift-card screen with a card-number field that is checked while typing, a send button, a
 * swipe-to-refresh list of past requests and a list of snack messages. onCreateView binds every
 * view first, then attaches the card watcher and click handlers, and then wires observers before
 * the first report load. The card check and save come from the fragment's own FundViewModel, and
 * reports come from the host activity's HomeViewModel. Success results go to handler objects built
 * with this fragment and a number, while error LiveData are handled inline and turned into
 * messages. The watcher and handlers share state by reading and changing the public view fields
 * directly.
 */
package app.customerrequest

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import app.ui.listeners.ActionClickListener
import app.ui.listeners.OnClickDispatcher
import app.adapter.ClickDispatcher
import app.adapter.HistoryAdapter
import app.adapter.MessageAdapter
import app.base.BaseFragment
import app.callbacks4.ClickHandler
import app.callbacks4.ResultCallback
import formatting.DateFormatUtil
import app.format.AmountFormatter
import app.directdebit.UiResultHandler
import app.ui.clicks.ClickListener
import app.ui.helpers.MiscHelpers
import app.di.NotificationPayload
import refresh.SelectionListener
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel

class GiftCardFragment : BaseFragment() {

    lateinit var txtUniqueIdState: TextView
    lateinit var editCard: EditText
    lateinit var checkIco: ImageView
    lateinit var sendCode: Button
    lateinit var rvSnack: RecyclerView
    lateinit var moreInfo: CardView
    lateinit var txtGoftino: TextView
    lateinit var txtCall: TextView
    lateinit var contentFrame: FrameLayout
    lateinit var checkLoader: ProgressBar
    lateinit var pageLoader: ProgressBar
    lateinit var mView: View
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var rvReport: RecyclerView
    lateinit var giftReportAdapter: HistoryAdapter
    lateinit var llShowReports: LinearLayout
    // Shown instead of the report list when there is no gift-card request yet
    lateinit var flEmptyList: FrameLayout
    // Shown while a gift card is being saved
    lateinit var sendLoader: ProgressBar
    /**
     * Backing list of the snack adapter; each entry is a map with message and type keys, appended
     * only through addMessage.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    @JvmField
    var reportViewModel: HomeViewModel? = null
    // The same activity view model under the name the report-page click reads
    @JvmField
    var homeViewModel: HomeViewModel? = null
    lateinit var wSViewModel: FundViewModel
    lateinit var snackAdapter: MessageAdapter
    @JvmField
    val sortOrder = "desc"
    @JvmField
    val sortField = "date"
    /**
     * Computed once when the fragment is constructed, from the current time, Calendar.DAY_OF_YEAR
     * and 7 via MiscHelpers.addToDate, so it does not move while the fragment lives.
     */
    @JvmField
    val endDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().time, Calendar.DAY_OF_YEAR, 7))
    /**
     * Goes three years back, one month forward, then to the first of that month, keeping the time
     * of day; from June 15 this gives July 1 three years earlier.
     */
    @JvmField
    val startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'",  Calendar.getInstance().apply {
        time = Calendar.getInstance().time
        add(Calendar.YEAR, -3)
        add(Calendar.MONTH, 1)
        set(Calendar.DAY_OF_MONTH, 1)
    }.time)
    @JvmField val amountFormatter = AmountFormatter(4)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_gift_card, container, false)
        messageQueue = arrayListOf()
        // Cargar la vista
        refreshLayout = mView.findViewById(R.id.refreshLayout)
        editCard = mView.findViewById(R.id.cardNumberInput)
        checkIco = mView.findViewById(R.id.checkIcon)
        sendCode = mView.findViewById(R.id.sendCodeButton)
        rvSnack = mView.findViewById(R.id.snackRecycler)
        moreInfo = mView.findViewById(R.id.moreInfoCard)
        txtGoftino = mView.findViewById(R.id.goftinoText)
        txtCall = mView.findViewById(R.id.callText)
        contentFrame = mView.findViewById(R.id.contentFrame)
        checkLoader = mView.findViewById(R.id.checkLoader)
        pageLoader = mView.findViewById(R.id.pageLoader)
        rvReport = mView.findViewById(R.id.rvGiftCards)
        flEmptyList = mView.findViewById(R.id.flEmptyList)
        sendLoader = mView.findViewById(R.id.sendLoader)
        llShowReports = mView.findViewById(R.id.showReportsLayout)
        txtUniqueIdState = mView.findViewById(R.id.uniqueIdStateText)

        editCard.addTextChangedListener(CardNumberWatcher(this))
        // Every listener receives this fragment, so it can reach the public view fields and
        // methods.
        sendCode.setOnClickListener(ClickListener(17, this))
        moreInfo.setOnClickListener(ClickDispatcher(19, this))
        txtGoftino.setOnClickListener(ActionClickListener(13, this))
        txtCall.setOnClickListener(ClickHandler(15, this))
        llShowReports.setOnClickListener(OnClickDispatcher(22, this))
        refreshLayout.setOnRefreshListener(SelectionListener(this))

        // Inicializar el contexto compartido
        AppContextHolder.context = requireContext().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }

        // Inicializar ViewModel
        wSViewModel = ViewModelProvider(this@GiftCardFragment)[FundViewModel::class.java]
        // The cast requires the host activity to be HomeActivity; any other host throws
        // ClassCastException.
        reportViewModel = (requireActivity() as HomeActivity).mainViewModel
        homeViewModel = reportViewModel

        // Observers bound to viewLifecycleOwner receive values only once the view is started,
        // which is after this method returns, so addMessage can rely on snackAdapter being set
        // below.
        wSViewModel.checkGiftCardLiveData.observe(viewLifecycleOwner, ResultCallback(8, this))

        // A failed check ends the loader and shows the error
        wSViewModel.checkGiftCardErrorLiveData.observe(viewLifecycleOwner) { error ->
            checkLoader.visibility = View.GONE
            if (error != null) addMessage(hashMapOf("message" to error, "type" to "error"))
        }

        wSViewModel.saveGiftCardLiveData.observe(viewLifecycleOwner, UiResultHandler(9, this))

        // A failed submit ends the loader and shows the error
        wSViewModel.saveGiftCardErrorLiveData.observe(viewLifecycleOwner) { error ->
            sendLoader.visibility = View.GONE
            sendCode.visibility = View.VISIBLE
            if (error != null) addMessage(hashMapOf("message" to error, "type" to "error"))
        }

        reportViewModel!!.reportLiveData.observe(viewLifecycleOwner, GiftCardResultHandler(this, 1))

        wSViewModel.countLiveData.observe(viewLifecycleOwner, GiftCardResultHandler(this, 0))

        fetchReports()

        // Show notifications card
        rvSnack.visibility = View.VISIBLE
        snackAdapter = MessageAdapter(messageQueue, NotificationPayload(9, this))
        rvSnack.apply {
            adapter = snackAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Without an item animator, inserted messages appear at once.
            itemAnimator = null
        }

        return mView
    }

    fun fetchReports(){
        if(canLoad())
            // Requests reports between startDate and endDate, sorted by date descending, only when
            // canLoad allows; results arrive through reportLiveData.
            reportViewModel!!.loadReports(2000, startDate, endDate, sortOrder, sortField, "", "-1", "-1")
    }

    /** Appends a message to the snack list. */
    fun addMessage(message: HashMap<String, String>) {
        messageQueue.add(message)
        // Only the new last position is notified, which matches the single append to messageQueue.
        snackAdapter.notifyItemInserted(messageQueue.size - 1)
    }

    // Habilitar o deshabilitar el botón de envío

    fun setSendButtonState(enabled: Boolean) {
        // Enabled state and tint change together, using the primary or disabled button colour;
        // requireContext throws if the fragment is detached.
        if (enabled) {
            sendCode.isEnabled = true
            sendCode.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.primary_button))
        } else {
            sendCode.isEnabled = false
            sendCode.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(R.color.disabled_button))
        }
    }
}
