/*
 * Shows a direct-debit screen whose data arrives through LiveData observers on a fragment-scoped
 * FundViewModel. Every load starts with getActiveDirectDebit. Its result is stored in activeModel
 * and then triggers the schedule and balance requests, so results arrive as a chain.
 * updateBalanceViews(true, ...) starts the shimmer placeholders, and updateBalanceViews(false,
 * ...) stops them and picks the active container or the empty state from activeModel. The stored
 * models are handed to the bottom sheets, whose callbacks reload the active contract. A "MASK"
 * preference, flipped by the companion's toggleMaskSetting, is reapplied to the masked views
 * through refreshMaskViews.
 */
package app.customerrequest

import app.adapter.MessageAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.directdebit.DirectDebitSheet
import app.directdebit.DirectDebitSheet4
import app.format.AmountFormatter
import ir.alnoro.app.R
import ir.alnoro.app.model.ActiveDirectDebitModel
import ir.alnoro.app.model.GetAllServiceAmountsModel
import ir.alnoro.app.model.GetContractRangeModel
import ir.alnoro.app.model.ScheduleDirectDebitModel
import ir.alnoro.app.ui.AppGlobals
import ir.alnoro.app.ui.customViews.MaskSansTextView
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.home.HomeActivityObserver
import app.callbacks4.ViewUpdateContinuation
import shimmer.ShimmerLoadingLayout
import kotlinx.coroutines.Job
import app.callbacks4.ResultCallback
import app.callbacks4.ResultHandler
import app.maps.CallbackDispatcher
import ir.alnoro.app.model.AccountBalanceModel
import ir.alnoro.app.model.CreateActiveDirectDebitModel
import ir.alnoro.app.model.TraditionalAccountRequestModel
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import app.directdebit.UiResultHandler
import app.ui.listeners.RunnableDispatcher
import app.ui.listeners.ActionClickListener

class DirectDebitFragment : BaseFragment() {
    lateinit var llLoadingRegister: LinearLayout
    /**
     * Backing list shared with snackAdapter; each change to it must be followed by the matching
     * notifyItem call, as addMessage and removeMessage do.
     */
    lateinit var messageQueue: ArrayList<HashMap<String, String>>
    private var recyclerView: RecyclerView? = null
    @JvmField var tvEmptyState: TextView? = null
    @JvmField var tvTitle: TextView? = null
    lateinit var snackAdapter: MessageAdapter
    lateinit var wSViewModel: FundViewModel
    // The account number row, as the result handlers name it
    @JvmField var txtCardNo: TextView? = null
    private lateinit var slBalance: ShimmerLoadingLayout
    private lateinit var slCard: ShimmerLoadingLayout
    private lateinit var slAccount: ShimmerLoadingLayout
    private lateinit var slSheba: ShimmerLoadingLayout
    private lateinit var slTxtBalance: ShimmerLoadingLayout
    lateinit var pullToRefresh: SwipeRefreshLayout

    @JvmField var flActiveContainer: FrameLayout? = null
    private var llSettingsPanel: LinearLayout? = null
    @JvmField var isSetupDone = false
    @JvmField var tvDetailOne: TextView? = null
    @JvmField var tvDetailTwo: TextView? = null
    @JvmField var tvMaskedSheba: MaskSansTextView? = null
    @JvmField var tvMaskedStatus: TextView? = null
    @JvmField var tvSubtitle: TextView? = null
    @JvmField var llFooter: LinearLayout? = null
    @JvmField var tvMaskedBalance: MaskSansTextView? = null
    // The "loading dots" job (LoadTextsCoroutine) started for the traditional-account status
    @JvmField var helper: Job? = null
    @JvmField
    val guard = AmountFormatter(4)
    private var ivHelp: ImageView? = null
    private var llSettingsRow: LinearLayout? = null
    private var ivMoreInfo: ImageView? = null
    private var btnSettings: TextView? = null
    @JvmField var ivActionIcon: ImageView? = null
    @JvmField var tvAmountLabel: TextView? = null
    @JvmField var tvAmountValue: TextView? = null
    @JvmField var llActionButton: LinearLayout? = null
    @JvmField var tvStatusMessage: TextView? = null
    @JvmField var tvConnectButton: TextView? = null
    @JvmField var llFirstRow: LinearLayout? = null
    @JvmField var llSecondRow: LinearLayout? = null
    @JvmField var btnConnect: TextView? = null
    @JvmField var tvMaskedAmount: MaskSansTextView? = null
    @JvmField var llDetailRow: LinearLayout? = null
    @JvmField var swMaskSwitch: Switch? = null
    /**
     * These four models stay null until their first result arrives, and a null result overwrites
     * an earlier one; the sheets receive whatever they hold when opened.
     */
    @JvmField var activeModel: ActiveDirectDebitModel? = null
    @JvmField var scheduleModel: ScheduleDirectDebitModel? = null
    @JvmField var serviceAmounts: GetAllServiceAmountsModel? = null
    @JvmField var contractRange: GetContractRangeModel? = null
    @JvmField var pbLoading: ProgressBar? = null
    @JvmField var ivRetry: ImageView? = null
    @JvmField var ivPrimary: ImageView? = null
    @JvmField var ivSecondary: ImageView? = null
    private var tvHeader: TextView? = null
    @JvmField var tvLeftAction: TextView? = null
    @JvmField var tvRightAction: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_direct_debit, container, false)
    }

    /**
     * Runs on every return to the screen, so the masked views reflect the current MASK setting;
     * any exception thrown while masking is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            refreshMaskViews()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Each call is null-safe, so this does nothing for views that are not bound yet or are absent
     * from the layout.
     */
    fun refreshMaskViews() {
        tvMaskedBalance?.applyMask()
        tvMaskedAmount?.applyMask()
        tvMaskedSheba?.applyMask()
    }

    /**
     * The suffix is appended unchanged after the fixed prefix text, so a caller that cycles
     * suffixes such as "", ".", ".." makes the message grow trailing dots.
     */
    fun setLoadingText(suffix: String) {
        tvStatusMessage?.text =
            "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062d\u0633\u0627\u0628 \u0633\u0646\u062a\u06cc" + suffix
    }

    /**
     * Order matters here: the lateinit shimmer layouts must be bound before updateBalanceViews
     * runs, or reading them throws UninitializedPropertyAccessException, and the observers are
     * registered before the first request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        messageQueue = ArrayList()
        // Only the application context is stored, so the holder never keeps this fragment's
        // activity alive; the instance is created just once and reused on later views.
        AppContextHolder.context = requireContext().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        // Built on the fragment's own viewModelStore, so the view model survives configuration
        // changes but is not shared with the activity or other fragments.
        wSViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[FundViewModel::class.java]
        slCard = view.findViewById(R.id.sl_card)
        slBalance = view.findViewById(R.id.sl_balance)
        slAccount = view.findViewById(R.id.sl_account)
        slSheba = view.findViewById(R.id.sl_sheba)
        slTxtBalance = view.findViewById(R.id.sl_txt_balance)
        tvHeader = view.findViewById(R.id.tvHeader)
        // Loading register visibility
        llLoadingRegister = view.findViewById(R.id.llLoadingRegister)
        // Stays visible until the delayed runnable near the end of this method hides it.
        llLoadingRegister.setVisibility(View.VISIBLE)
        swMaskSwitch = view.findViewById(R.id.swMaskSwitch)
        tvTitle = view.findViewById(R.id.tvTitle)

        recyclerView = view.findViewById(R.id.rvMessages)
        messageQueue = ArrayList()

        // Show the RecyclerView
        recyclerView?.setVisibility(View.VISIBLE)
        // The adapter reports the tapped row's position, and removeMessage drops it only if that
        // position still exists.
        snackAdapter = MessageAdapter(messageQueue) { position: Int ->
            removeMessage(position)
        }
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.setAdapter(snackAdapter)
        recyclerView?.setLayoutManager(layoutManager)
        // With no item animator, inserted and removed messages appear and disappear without
        // animation.
        recyclerView?.itemAnimator = null
        llFirstRow = view.findViewById(R.id.llFirstRow)
        llSecondRow = view.findViewById(R.id.llSecondRow)

        llSettingsPanel = view.findViewById(R.id.llSettingsPanel)
        ivHelp = view.findViewById(R.id.ivHelp)
        ivMoreInfo = view.findViewById(R.id.ivMoreInfo)
        llSettingsRow = view.findViewById(R.id.llSettingsRow)
        btnSettings = view.findViewById(R.id.btnSettings)
        tvEmptyState = view.findViewById(R.id.tvEmptyState)
        flActiveContainer = view.findViewById(R.id.flActiveContainer)
        tvMaskedBalance = view.findViewById(R.id.tvMaskedBalance)
        tvLeftAction = view.findViewById(R.id.tvLeftAction)
        tvRightAction = view.findViewById(R.id.tvRightAction)
        tvAmountLabel = view.findViewById(R.id.tvAmountLabel)
        tvAmountValue = view.findViewById(R.id.tvAmountValue)
        tvStatusMessage = view.findViewById(R.id.tvStatusMessage)
        tvConnectButton = view.findViewById(R.id.tvConnectButton)
        ivActionIcon = view.findViewById(R.id.ivActionIcon)
        llActionButton = view.findViewById(R.id.llActionButton)
        // Disabled until the delayed runnable re-enables it after 1000 ms, so the sheet cannot be
        // opened during the first second.
        llActionButton?.setEnabled(false)
        llDetailRow = view.findViewById(R.id.llDetailRow)
        tvDetailOne = view.findViewById(R.id.tvDetailOne)
        tvDetailTwo = view.findViewById(R.id.tvDetailTwo)
        tvSubtitle = view.findViewById(R.id.tvSubtitle)
        llFooter = view.findViewById(R.id.llFooter)
        tvMaskedAmount = view.findViewById(R.id.tvMaskedAmount)
        btnConnect = view.findViewById(R.id.btnConnect)
        tvMaskedSheba = view.findViewById(R.id.tvMaskedSheba)
        tvMaskedStatus = view.findViewById(R.id.tvMaskedStatus)
        txtCardNo = view.findViewById(R.id.txtCardNo)
        ivRetry = view.findViewById(R.id.ivRetry)
        pbLoading = view.findViewById(R.id.pbLoading)
        ivPrimary = view.findViewById(R.id.ivPrimary)
        ivSecondary = view.findViewById(R.id.ivSecondary)
        pullToRefresh = view.findViewById(R.id.pullToRefresh)
        // Initial loading state
        updateBalanceViews(true, false)

        val activity = requireActivity() as HomeActivity

        // LiveData observers
        wSViewModel.activeDirectDebitLiveData.observe(viewLifecycleOwner) { event: ActiveDirectDebitModel? ->
            this.onActiveDdResult(
                event
            )
        }
        wSViewModel.scheduleDirectDebitLiveData.observe(viewLifecycleOwner) { event: ScheduleDirectDebitModel? ->
            this.onScheduleDdResult(
                event
            )
        }
        wSViewModel.accountBalanceLiveData.observe(viewLifecycleOwner) { balance: AccountBalanceModel? ->
            this.onBalanceResult(
                balance
            )
        }
        wSViewModel.traditionalAccountLiveData.observe(viewLifecycleOwner) { accountNumber: TraditionalAccountRequestModel? ->
            this.onAccountNumberResult(
                accountNumber
            )
        }
        wSViewModel.serviceAmountsLiveData.observe(viewLifecycleOwner) { result: GetAllServiceAmountsModel? ->
            this.onServiceAmountsResult(
                result
            )
        }
        wSViewModel.contractRangeLiveData.observe(viewLifecycleOwner) { result: GetContractRangeModel? ->
            this.onContractRangeResult(
                result
            )
        }
        wSViewModel.createActiveRetryLiveData.observe(viewLifecycleOwner) { event: CreateActiveDirectDebitModel? ->
            this.onRetryRequested(
                event
            )
        }
        // The activation switch's answer (ActiveDirectDebitSwitchListener) draws its message.
        wSViewModel.timeLiveData.observe(viewLifecycleOwner, HomeActivityObserver(ViewUpdateContinuation(12, this)))

        // Load direct debit data
        if (isAdded) {
            // Starts the load chain; the other requests follow from onActiveDdResult.
            wSViewModel.getActiveDirectDebit()
        }

        // The account row's button opens the card-number sheet (edit account number); the
        // traditional-account icon, shown while no bank account is connected, opens the bank connection sheet.
        btnConnect?.setOnClickListener(InvestActionClickListener(this, 0))
        ivActionIcon?.setOnClickListener(ActionClickListener(12, this))
        // apply() updates the in-memory SharedPreferences at once and writes to disk later, so the
        // new MASK value is already readable when refreshMaskViews runs.
        ivPrimary?.setOnClickListener {
            toggleMaskSetting()
            refreshMaskViews()
        }
        ivSecondary?.setOnClickListener {
            toggleMaskSetting()
            refreshMaskViews()
        }
        tvLeftAction?.setOnClickListener { copyAccountNumber() }
        tvRightAction?.setOnClickListener { showConfirmDialog(false) }
        ivRetry?.setOnClickListener { retryLoadData() }
        llActionButton?.setOnClickListener { showInvestDialog(false) }
        // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, so a first tap on a
        // hidden row always shows it.
        ivHelp?.setOnClickListener {
            llFirstRow?.visibility =
                if (llFirstRow?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        ivMoreInfo?.setOnClickListener {
            llSecondRow?.visibility =
                if (llSecondRow?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The settings controls open the sheets with isConfirm true, while the other entry points
        // pass false.
        btnSettings?.setOnClickListener { showInvestDialog(true) }
        llSettingsPanel?.setOnClickListener { showConfirmDialog(true) }
        llSettingsRow?.setOnClickListener { showInvestDialog(true) }
        // findViewById is used without a null check, so the layout must contain tvYouHaveAccount
        // and tvShowSchedule or setting the listener throws.
        requireView().findViewById<TextView>(R.id.tvYouHaveAccount).setOnClickListener {
            copyAccountNumber()
        }
        requireView().findViewById<TextView>(R.id.tvShowSchedule).setOnClickListener {
            showConfirmDialog(false)
        }

        // Finish the initial loading state after 1 second
        Handler(Looper.getMainLooper()).postDelayed({
            llLoadingRegister.visibility = View.GONE
            llActionButton?.isEnabled = true
        }, 1000L)

        tvMaskedBalance?.setOnClickListener { copyAccountBalance() }
        tvMaskedAmount?.setOnClickListener { showConfirmDialog(false) }
        tvMaskedSheba?.setOnClickListener { copyAccountNumber() }
        // Pull-to-refresh reloads everything, including the account and sheba shimmers.
        pullToRefresh.setOnRefreshListener { refreshAllData() }
    }

    companion object {
        // Flips the stored "MASK" preference
        @JvmStatic
        fun toggleMaskSetting() {
            val context = AppGlobals.appContext
            val newValue = !context.getSharedPreferences(
                context.getString(R.string.preference_file_key),
                Context.MODE_PRIVATE
            ).getBoolean("MASK", false)
            val prefs: SharedPreferences? = context.getSharedPreferences(
                context.getString(R.string.preference_file_key),
                Context.MODE_PRIVATE
            )
            val editor = prefs?.edit()
            editor?.putBoolean("MASK", newValue)
            editor?.apply()
        }
    }

    /** Reload with the loading shimmers (showAll also covers the account and sheba rows). */
    fun refreshList(showAll: Boolean) {
        updateBalanceViews(true, showAll)
        wSViewModel.getActiveDirectDebit()
    }

    /**
     * The swipe spinner is dismissed right away rather than when data arrives; the shimmers
     * started here show progress instead.
     */
    private fun refreshAllData() {
        updateBalanceViews(true, true)
        wSViewModel.getActiveDirectDebit()
        pullToRefresh.isRefreshing = false
    }

    // Appends a message to the snack list, or puts it first when the list is empty
    fun addMessage(message: HashMap<String, String>) {
        messageQueue.size
        if (messageQueue.size > 0) {
            messageQueue.add(messageQueue.size, message)
            snackAdapter.notifyItemInserted(messageQueue.size - 1)
        } else {
            messageQueue.add(0, message)
            snackAdapter.notifyItemInserted(0)
        }
    }

    /**
     * The bounds check turns stale positions into no-ops; for example, with one message left,
     * position 1 changes nothing.
     */
    private fun removeMessage(position: Int) {
        if (position in messageQueue.indices) {
            messageQueue.removeAt(position)
            snackAdapter.notifyItemRemoved(position)
        }
    }

    /**
     * With started true, shimmers start. The balance shimmer is chosen by tvEmptyState: slBalance
     * if it is visible, otherwise slTxtBalance with the spinner shown and retry hidden. With
     * started false, all four shimmers stop and the container is chosen from activeModel; enabled
     * matters only when starting.
     */
    fun updateBalanceViews(started: Boolean, enabled: Boolean) {
        if (started) {
            if (tvEmptyState?.getVisibility() == View.VISIBLE) {
                slBalance.start()
            } else {
                slTxtBalance.start()
                pbLoading?.setVisibility(View.VISIBLE)
                ivRetry?.setVisibility(View.GONE)
            }
            if (enabled) {
                slAccount.start()
                slSheba.start()
            }
        } else {
            slAccount.stop()
            slSheba.stop()
            slBalance.stop()
            slTxtBalance.stop()
            // The spinner-to-retry swap checks tvEmptyState before it is reassigned below, so it
            // follows the previous state; when that view is INVISIBLE, neither view changes.
            if (tvEmptyState?.getVisibility() == View.GONE) {
                pbLoading?.setVisibility(View.GONE)
                ivRetry?.setVisibility(View.VISIBLE)
            }
            // A missing model or result counts as inactive: the empty state shows and the active
            // container hides. Only result.isActive true shows the container.
            val model = activeModel
            val result = model?.result
            if (result != null) {
                if (result.isActive) {
                    flActiveContainer?.setVisibility(View.VISIBLE)
                    tvEmptyState?.setVisibility(View.GONE)
                } else {
                    flActiveContainer?.setVisibility(View.GONE)
                    tvEmptyState?.setVisibility(View.VISIBLE)
                }
            } else {
                flActiveContainer?.setVisibility(View.GONE)
                tvEmptyState?.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Copies whatever text the sheba view currently shows, trimmed at both ends of spaces and
     * control characters (every char up to ' ').
     */
    private fun copyAccountNumber() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Account Number", tvMaskedSheba?.getText().toString().trim { it <= ' ' }))
    }

    /**
     * Same as copyAccountNumber, but copies the balance view's current text.
     */
    private fun copyAccountBalance() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Account Credit", tvMaskedBalance?.getText().toString().trim { it <= ' ' }))
    }

    /**
     * Passes the stored models, which may still be null, and on the sheet's callback reloads the
     * active contract, rerunning the whole chain; both sheets use the tag "investDialog".
     */
    fun showInvestDialog(isConfirm: Boolean) {
        DirectDebitSheet4(isConfirm, activeModel, serviceAmounts, contractRange) {
            wSViewModel.getActiveDirectDebit()
        }.show(parentFragmentManager, "investDialog")
    }

    fun showConfirmDialog(isConfirm: Boolean) {
        DirectDebitSheet(isConfirm, scheduleModel) {
            wSViewModel.getActiveDirectDebit()
        }.show(parentFragmentManager, "investDialog")
    }

    /**
     * A null balance skips the handler, but the shimmers still stop and masking is reapplied, so
     * the screen never stays in its loading state.
     */
    private fun onBalanceResult(balance: AccountBalanceModel?) {
        // The balance handler fills the balance, deposit number and sheba (a missing result asks
        // for the balance again).
        if (balance != null) CallbackDispatcher(10, this).invoke(balance)
        updateBalanceViews(false, false)
        refreshMaskViews()
    }

    /**
     * The handler runs before activeModel is replaced, so during it the field still holds the
     * previous result; the assignment must come before updateBalanceViews so the container choice
     * uses the new one.
     */
    private fun onActiveDdResult(result: ActiveDirectDebitModel?) {
        // The active-contract handler fills the rows and asks for the service amounts and ranges;
        // the schedule and the balance are asked for here.
        ResultCallback(7, this).invoke(result)
        activeModel = result
        updateBalanceViews(false, false)
        wSViewModel.getScheduleDirectDebit()
        wSViewModel.getAccountBalance(2)
    }

    private fun onScheduleDdResult(result: ScheduleDirectDebitModel?) {
        // Stored first so that both the handler and later schedule sheets see this result; a null
        // result clears the earlier schedule.
        scheduleModel = result
        // The schedule handler fills the summary and sets the activation switch; the switch's
        // listener is attached only after that, so setting the state sends no request.
        swMaskSwitch?.setOnCheckedChangeListener(null)
        UiResultHandler(7, this).invoke(result)
        // Posting defers the runnable to a later main-loop message, after the handler's switch
        // update has finished.
        Handler(Looper.getMainLooper()).post(RunnableDispatcher(9, this))
    }

    private fun onAccountNumberResult(accountNumber: TraditionalAccountRequestModel?) {
        // The traditional-account handler writes the connection texts.
        // Masking is re-applied after the text changes so the new account number does not show
        // unmasked.
        ResultHandler(5, this).invoke(accountNumber)
        // Runs even when accountNumber is null, after the handler has had its turn.
        refreshMaskViews()
    }

    private fun onServiceAmountsResult(result: GetAllServiceAmountsModel?) {
        // Kept only for the invest sheet; no view changes here.
        serviceAmounts = result
    }

    private fun onContractRangeResult(result: GetContractRangeModel?) {
        // Kept only for the invest sheet, like serviceAmounts.
        contractRange = result
    }

    private fun retryLoadData() {
        // Swaps retry for the spinner immediately; the swap back happens in
        // updateBalanceViews(false, ...) once a result arrives and tvEmptyState is GONE.
        ivRetry?.setVisibility(View.GONE)
        pbLoading?.setVisibility(View.VISIBLE)
        wSViewModel.getActiveDirectDebit()
    }

    private fun onRetryRequested(result: CreateActiveDirectDebitModel?) {
        // Only a successful retry starts a reload; null and failed results are ignored.
        if (result != null && result.isError != true) {

            updateBalanceViews(true, true)
            wSViewModel.getActiveDirectDebit()
        }
    }
}
