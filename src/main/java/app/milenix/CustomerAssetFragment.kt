/*
 * Shows the customer's fund holdings as two lists over one shared row list, with a masked total
 * value, a skeleton shimmer while loading, and a bottom sheet for changing a fund's reinvest
 * percentage. onCreateView binds the views and subscribes to the activity's HomeViewModel and a
 * fragment-scoped FundViewModel. When the asset composition arrives, showAssetComposition copies
 * its rows, attaches profit and loss by isin and calls bindAssets, which rebuilds both adapters
 * and the total. customerAssetCompositionList and profitLossList are the state the callbacks
 * share. The view and the lateinit widgets must be set by onCreateView before any other method
 * runs.
 */
package app.milenix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.AssetCompositionAdapter
import app.adapter.FundListAdapter
import app.base.BaseFragment
import app.callbacks4.DispatchLambda
import app.callbacks4.ResultCallback
import app.callbacks4.ResultHandler
import app.format.AmountFormatter
import formatting.DateFormatUtil
import app.ui.clicks.ClickHandler
import app.ui.helpers.MiscHelpers
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ViewActionListener
import app.util.AppContextHolder
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.attrs.ShimmerLayout
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.ProfitLossModel
import ir.alnoro.app.ui.customViews.MaskSansTextView
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.home.HomeActivityObserver
import ui.fund.FundDetailHandler
import java.util.Calendar
import runnables.ActionRunnable

class CustomerAssetFragment : BaseFragment() {

    /**
     * Root view from onCreateView; setLoadingState looks up views through it, so it must be
     * assigned first.
     */
    private lateinit var view: View
    lateinit var customerAssetCompositionAdapter: AssetCompositionAdapter
    @JvmField
    var llInviteContainer: LinearLayout? = null
    @JvmField
    var homeViewModel: HomeViewModel? = null
    lateinit var rvCustomerAssetDetail: RecyclerView
    lateinit var rvCustomerAsset: RecyclerView
    lateinit var pullToRefresh: SwipeRefreshLayout
    lateinit var pieChart: PieChart
    lateinit var cVSkeletonHolder: CardView
    lateinit var slChart: ShimmerLayout
    lateinit var slAssetList: ShimmerLayout
    lateinit var slTotalValue: ShimmerLayout
    lateinit var slFundList: ShimmerLayout
    lateinit var customerAssetCompositionDetailAdapter: FundListAdapter
    @JvmField
    var customerAssetCompositionList: ArrayList<CustomerAssetCompositionModel.Result>? = null
    @JvmField
    var profitLossList: List<ProfitLossModel.Result> = ArrayList()
    @JvmField
    var allFundDetails: List<AllFundDetailModel.Result>? = null
    lateinit var wSViewModel: FundViewModel
    lateinit var txtTotalValue: MaskSansTextView
    lateinit var bottomSheetDialogInvite: BottomSheetDialog

    /**
     * Shows the bottom sheet for choosing the reinvest percentage of the given asset.
     */
    fun showReinvestBottomSheet(result: CustomerAssetCompositionModel.Result) {
        // Each call inflates a fresh sheet and replaces bottomSheetDialogInvite and
        // llInviteContainer, so those fields point at the most recently opened sheet.
        val sheetView = layoutInflater.inflate(2131558447, null)
        bottomSheetDialogInvite = BottomSheetDialog(sheetView.context, 2132017455)
        bottomSheetDialogInvite.setContentView(sheetView)
        bottomSheetDialogInvite.findViewById<ImageView>(2131362183)
            ?.setOnClickListener(InviteClickListener(this, 0))
        val percentInput = bottomSheetDialogInvite.findViewById<TextView>(2131362059)
        val remainingPercent = bottomSheetDialogInvite.findViewById<TextView>(2131362905)
        // The watcher shows 100 minus the typed percentage in remainingPercent; the !! calls here
        // and below need every one of these views in the sheet layout.
        percentInput!!.addTextChangedListener(PercentRemainingWatcher(remainingPercent))
        bottomSheetDialogInvite.findViewById<TextView>(2131362786)!!
            .setOnClickListener(ClickHandler(12, this))
        llInviteContainer = bottomSheetDialogInvite.findViewById(2131362332)
        bottomSheetDialogInvite.findViewById<TextView>(2131362773)!!
            .setOnClickListener(SaveClickListener(this, result, percentInput))
        bottomSheetDialogInvite.findViewById<ImageView>(2131361906)!!
            .setOnClickListener(ActionClickListener(7, this))
        val option100 = bottomSheetDialogInvite.findViewById<TextView>(2131362816)
        val option75 = bottomSheetDialogInvite.findViewById<TextView>(2131362819)
        val option50 = bottomSheetDialogInvite.findViewById<TextView>(2131362818)
        val option25 = bottomSheetDialogInvite.findViewById<TextView>(2131362817)
        val option0 = bottomSheetDialogInvite.findViewById<TextView>(2131362815)
        option100!!.setOnClickListener(
            StatusClickListener(percentInput, this, option100, option75, option50, option25, option0, 0)
        )
        option75!!.setOnClickListener(
            FirstTabClickListener(percentInput, this, option100, option75, option50, option25, option0)
        )
        option50!!.setOnClickListener(
            SecondTabClickListener(percentInput, this, option100, option75, option50, option25, option0, 0)
        )
        option25!!.setOnClickListener(
            ThirdTabClickListener(percentInput, this, option100, option75, option50, option25, option0)
        )
        option0!!.setOnClickListener(
            FourthTabClickListener(percentInput, this, option100, option75, option50, option25, option0)
        )
        // Preselect the option matching the current reinvest percentage
        when (result.reinvest) {
            // performClick runs the option's listener set above, as a tap would; a reinvest value
            // other than 0, 25, 50, 75 or 100 matches no branch and preselects nothing.
            0 -> option0.performClick()
            25 -> option25.performClick()
            50 -> option50.performClick()
            75 -> option75.performClick()
            100 -> option100.performClick()
        }
        // Shown only after the preselection, so the sheet opens already set to the current value.
        bottomSheetDialogInvite.show()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = inflater.inflate(R.layout.fragment_customer_asset, container, false)
        rvCustomerAssetDetail = view.findViewById(R.id.rvCustomerAssetDetail)
        pullToRefresh = view.findViewById(R.id.pullToRefresh)
        pieChart = view.findViewById(R.id.pieChart)
        slChart = view.findViewById(R.id.sl_chart)
        slAssetList = view.findViewById(R.id.sl_asset_list)
        slFundList = view.findViewById(R.id.sl_fund_list)
        slTotalValue = view.findViewById(R.id.sl_totalValue)
        cVSkeletonHolder = view.findViewById(R.id.cV_skeletonHolder)
        // A pull runs reloadData, which stops the spinner itself when offline.
        pullToRefresh.setOnRefreshListener { reloadData() }
        txtTotalValue = view.findViewById(R.id.txt_assetDetail_totalValue)
        // The total value toggles masking of the amounts, as the dashboard's masked values do
        txtTotalValue.setOnClickListener {
            DashboardFragment2.toggleMask()
            refreshAdapters()
        }
        view.findViewById<TextView>(R.id.txtBroadFormula).setOnClickListener(InviteClickListener(this, 1))
        view.findViewById<TextView>(R.id.txt_fundList_sort).setOnClickListener(ViewActionListener(12, this))
        // The cast needs the host to be HomeActivity; its mainViewModel is the same one other home
        // fragments read, while the FundViewModel below is scoped to this fragment alone.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel
        rvCustomerAsset = view.findViewById(R.id.rvCustomerAsset)
        // The application context is stored again on each view creation, but the holder instance
        // is created only the first time.
        AppContextHolder.context = requireContext().applicationContext
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = AppContextHolder()
        }
        wSViewModel = ViewModelProvider(this)[FundViewModel::class.java]
        val assetListHandler = AssetListHandler(this, 0)
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and a
        // recreated view gets no duplicates; LiveData delivers its latest value once the view
        // lifecycle starts, after every widget above is bound.
        homeViewModel?.assetListLiveData?.observe(viewLifecycleOwner) { assetListHandler.invoke(it) }
        homeViewModel?.caseLiveData?.observe(viewLifecycleOwner, ResultCallback(6, this))
        wSViewModel.changeReinvestLiveData.observe(viewLifecycleOwner, ResultHandler(2, this))
        homeViewModel?.fundLiveData?.observe(viewLifecycleOwner) { showAssetComposition(it) }
        wSViewModel.customerEvidencesLiveData.observe(viewLifecycleOwner, DispatchLambda(6, this))
        val dividendHandler = AssetListHandler(this, 1)
        wSViewModel.flatFundDividendLiveData.observe(viewLifecycleOwner) { dividendHandler.invoke(it) }
        wSViewModel.reinvestStateLiveData.observe(viewLifecycleOwner, HomeActivityObserver(FundDetailHandler(10, this)))
        // A refused reinvest share shows the server's message.
        wSViewModel.changeReinvestErrorLiveData.observe(viewLifecycleOwner) {
            homeViewModel?.messageEvent?.value = hashMapOf("message" to it, "type" to "error")
        }
        // Profit and loss once a view; when it arrives (ResultCallback 6) the assets reload with it.
        homeViewModel?.loadProfitLoss()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            refreshAdapters()
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View) {
    }

    /**
     * The asset composition (HVM fundLiveData) fills both lists: the composition rows and the
     * per-fund detail rows, then the skeleton is replaced by the lists.
     */
    fun showAssetComposition(result: Any?) {
        // Any other type, or null, is ignored; a null result list becomes an empty composition,
        // giving empty lists and a zero total.
        val model = result as? CustomerAssetCompositionModel ?: return
        // Copied into a fragment-owned ArrayList, so reverseFundList reverses this copy and not
        // the model's list.
        customerAssetCompositionList = ArrayList<CustomerAssetCompositionModel.Result>(model.result ?: emptyList())
        // Each holding takes its profit/loss (kept by ResultCallback 6) by isin.
        customerAssetCompositionList!!.forEach { row -> row.profitLoss = profitLossList.firstOrNull { it.isin == row.isin } }
        bindAssets()
        // The new rows take the waiting amounts again (DispatchLambda 6 on the evidences).
        ActionRunnable(4, this).run()
    }

    private fun bindAssets() {
        val list = customerAssetCompositionList ?: return
        // Both adapters are rebuilt on every call over the same list, so they always show the same
        // rows in the same order.
        customerAssetCompositionAdapter = AssetCompositionAdapter(list, AssetClickListener(this))
        rvCustomerAsset.layoutManager = LinearLayoutManager(requireContext())
        rvCustomerAsset.adapter = customerAssetCompositionAdapter
        customerAssetCompositionDetailAdapter =
            FundListAdapter(list, AssetDetailClickListener(this), homeViewModel, allFundDetails ?: emptyList<AllFundDetailModel.Result>())
        rvCustomerAssetDetail.layoutManager = LinearLayoutManager(requireContext())
        rvCustomerAssetDetail.adapter = customerAssetCompositionDetailAdapter
        // Null asset values count as zero: amounts 1000.0, null and 250.5 give a total of 1250.5
        // before formatting.
        txtTotalValue.text = amountFormatter.format(list.sumOf { it.asset ?: 0.0 })
        // applyMask runs after the new text is set, so the current mask state covers the new
        // total.
        txtTotalValue.applyMask()
        pullToRefresh.isRefreshing = false
        setLoadingState(false)
    }

    /**
     * New fund details arrived (AssetListHandler): rebinds the lists held so far with them, or
     * shows the skeleton until the asset composition arrives.
     */
    fun refresh(showLoading: Boolean) {
        // With no rows yet and showLoading false, nothing changes on screen.
        if (customerAssetCompositionList != null) bindAssets() else if (showLoading) setLoadingState(true)
    }

    /** First load: skeleton on, and the home view model loads the funds and the asset composition. */
    fun loadData() {
        setLoadingState(true)
        homeViewModel?.refresh()
    }

    /** The sort label flips the order of the fund rows. */
    fun reverseFundList() {
        val list = customerAssetCompositionList ?: return
        list.reverse()
        // Both adapters share the reversed list, so both are notified; a non-null list means
        // bindAssets has already created them.
        customerAssetCompositionAdapter.notifyDataSetChanged()
        customerAssetCompositionDetailAdapter.notifyDataSetChanged()
    }

    fun reloadData() {
        // Offline, only the spinner stops; online, known fund details refresh in place, while none
        // yet takes loadData's path with the skeleton.
        if (hasInternet()) {
            if (allFundDetails != null)
                homeViewModel?.refresh()
            else
                loadData()
        } else {
            pullToRefresh.isRefreshing = false
        }
    }

    /**
     * txtTotalValue must be assigned before this is called; adapters not yet created are skipped.
     */
    fun refreshAdapters() {
        txtTotalValue.applyMask()
        // isInitialized guards the adapters before the first bindAssets, for example when the mask
        // is toggled before any data arrives.
        if (::customerAssetCompositionAdapter.isInitialized) customerAssetCompositionAdapter.notifyDataSetChanged()
        if (::customerAssetCompositionDetailAdapter.isInitialized) customerAssetCompositionDetailAdapter.notifyDataSetChanged()
    }

    fun setLoadingState(state: Boolean) {
        if (state) {
            // Showing makes the layout with this id and the skeleton card appear and hides both
            // lists; hiding reverses each visibility, and all four shimmers follow the same flag.
            view.findViewById<LinearLayout>(2131362370).visibility = View.VISIBLE
            rvCustomerAsset.visibility = View.GONE
            rvCustomerAssetDetail.visibility = View.GONE
            cVSkeletonHolder.visibility = View.VISIBLE
        }
        slChart.apply { if (state) startShimmer() else stopShimmer() }
        slAssetList.apply { if (state) startShimmer() else stopShimmer() }
        slTotalValue.apply { if (state) startShimmer() else stopShimmer() }
        slFundList.apply { if (state) startShimmer() else stopShimmer() }
        if (!state) {
            cVSkeletonHolder.visibility = View.GONE
            rvCustomerAsset.visibility = View.VISIBLE
            rvCustomerAssetDetail.visibility = View.VISIBLE
            view.findViewById<LinearLayout>(2131362370).visibility = View.GONE
        }
    }

    //------------------------------------------------------------------------------

    @JvmField
    val sortOrderDesc = "desc"
    @JvmField val sortByDate = "date"
    /**
     * Built at construction with the other property initializers, so it exists before bindAssets
     * ever runs, even though it is declared below the methods.
     */
    private val amountFormatter = AmountFormatter(4)

    companion object {
        /** Opens the reinvest sheet of one fund row (the detail adapter's info tap). */
        @JvmStatic
        fun showInviteDialog(fragment: CustomerAssetFragment, result: CustomerAssetCompositionModel.Result) {
            fragment.showReinvestBottomSheet(result)
        }
    }
    /**
     * Evaluated once, when the fragment object is built, so a fragment kept alive across days
     * keeps the value from its creation.
     */
    @JvmField
    val endDate = DateFormatUtil.format(
        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
        MiscHelpers.addToDate(
            Calendar.getInstance().time,
            Calendar.DAY_OF_YEAR,
            7
        )
    )
    @JvmField val startDate = DateFormatUtil.format(

        "yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Calendar.getInstance().time.let { now ->
            Calendar.getInstance().run {
                // Starts from now, goes back three years, forward one month, then to day 1: a time
                // in the fifth month of a year gives the first day of the sixth month three years
                // earlier.
                time = now
                add(Calendar.YEAR, -3)
                add(Calendar.MONTH, 1)
                set(Calendar.DATE, 1)
                time
            }
        }
    )

}
