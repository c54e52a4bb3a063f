/*
 * Shows the user's sign-in history in a RecyclerView, with pull-to-refresh and three shimmer
 * placeholders while data loads. onCreateView binds the views, subscribes to the FundViewModel's
 * signInHistoryLiveData, wires the adapter and starts the first load. loadSignInHistory switches
 * to the loading state and launches SignInHistoryJob on the IO dispatcher with the API service and
 * that same LiveData. Each list the LiveData emits ends the loading state and stops the refresh
 * spinner, then shows either the list or, when the list is empty, a placeholder message.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.adapter.SignInHistoryAdapter
import app.api.APIClient
import app.base.BaseFragment
import app.service.coroutines.SignInHistoryJob
import ui.attrs.ShimmerLayout
import app.viewmodel.FundViewModel

import ir.alnoro.app.R
import ir.alnoro.app.model.SignInHistoryModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class SignInHistoryFragment : BaseFragment() {

    lateinit var mView: View
    lateinit var wSViewModel: FundViewModel
    /**
     * Holds the latest list from the observer; it starts empty so the adapter has a list before
     * the first emission arrives.
     */
    @JvmField
    var orders = ArrayList<SignInHistoryModel>()
    lateinit var rvOrderHistory: RecyclerView
    lateinit var llPlaceholder: LinearLayout
    lateinit var pullToRefresh: SwipeRefreshLayout

    lateinit var adapter: SignInHistoryAdapter

    lateinit var slList1: ShimmerLayout
    lateinit var slList2: ShimmerLayout
    lateinit var slList3: ShimmerLayout
    lateinit var tvPlaceholder: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_sign_in_history, container, false)

        // These lookups must run before setLoading at 105, because setLoading touches the shimmer
        // layouts, the list and mView.
        slList1 = mView.findViewById(R.id.shimmer_one)
        slList2 = mView.findViewById(R.id.shimmer_two)
        slList3 = mView.findViewById(R.id.shimmer_three)

        rvOrderHistory = mView.findViewById(R.id.recyclerView)
        tvPlaceholder = mView.findViewById(R.id.messageText)
        llPlaceholder = mView.findViewById(R.id.placeholderLayout)
        pullToRefresh = mView.findViewById(R.id.pullToRefresh)

        // A pull starts a new load, and the spinner is only turned off when the observer receives
        // data.
        pullToRefresh.setOnRefreshListener { loadSignInHistory() }

        val viewModelProvider = ViewModelProvider(this)
        wSViewModel = viewModelProvider.get(FundViewModel::class.java)

        setLoading(true)

        val nameObserver = Observer<ArrayList<SignInHistoryModel>> {

            // setLoading(false) makes the list visible, so it must run before the branch below;
            // otherwise an empty result would leave the list shown over the placeholder.
            setLoading(false)
            pullToRefresh.isRefreshing = false

            orders = it

            // For an empty list, the list is hidden and the placeholder shows the
            // nobody_when_login text; for three entries, the list is shown and the placeholder
            // hidden.
            if (it.isEmpty()) {
                rvOrderHistory.visibility = View.GONE
                llPlaceholder.visibility = View.VISIBLE
                mView.findViewById<TextView>(R.id.message_text).text = getString(R.string.nobody_when_login)
            } else {
                rvOrderHistory.visibility = View.VISIBLE
                llPlaceholder.visibility = View.GONE
            }

            changeList(orders)
        }

        // The observer is bound to this fragment's view lifecycle.
        wSViewModel.signInHistoryLiveData.observe(viewLifecycleOwner, nameObserver)

        adapter = SignInHistoryAdapter()
        // Grouped number pattern with up to two decimals
        val decimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
        decimalFormat.applyPattern("#,###,###,###.##")
        // The adapter starts on the empty orders list until the first emission replaces it through
        // changeList.
        adapter.items = orders

        val layoutManager = LinearLayoutManager(requireActivity())
        rvOrderHistory.adapter = adapter
        rvOrderHistory.layoutManager = layoutManager

        loadSignInHistory()

        return mView
    }

    /**
     * Shows the given entries in the list.
     */
    fun changeList(list: ArrayList<SignInHistoryModel>) {
        // The whole list is swapped and redrawn, so each emission rebuilds every row, whatever its
        // size.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    fun loadSignInHistory() {
        setLoading(true)

        val liveData = wSViewModel.signInHistoryLiveData
        val service = APIClient.getApiService()
        // Nothing here reads the job's result, so the screen only updates when the observed
        // LiveData emits.
        CoroutineScope(Dispatchers.IO).launch { SignInHistoryJob(service, liveData)() }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            rvOrderHistory.visibility = View.GONE
            llPlaceholder.visibility = View.GONE
            // While loading, the list and placeholder are hidden, error_view is shown and all
            // three shimmers animate; the false branch reverses the list, error_view and shimmer
            // parts but leaves the placeholder for the observer to set.
            mView.findViewById<LinearLayout>(R.id.error_view).visibility = View.VISIBLE

            slList1.startShimmer()
            slList2.startShimmer()
            slList3.startShimmer()

        } else {
            slList1.stopShimmer()
            slList2.stopShimmer()
            slList3.stopShimmer()


            mView.findViewById<LinearLayout>(R.id.error_view).visibility = View.GONE
            rvOrderHistory.visibility = View.VISIBLE
        }
    }
}
