/*
 * Lists customer requests in a RecyclerView backed by requestResults, using the HomeViewModel
 * owned by the hosting HomeActivity. The request list LiveData and the request detail LiveData
 * both feed the same reLoad path, so whichever emitted last decides what is shown. onViewCreated
 * binds the views and attaches the adapter before it registers either observer.
 */
package app.customerrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FundDetailAdapter
import app.base.BaseFragment
import app.callbacks4.DispatchLambda
import app.viewmodel.FundViewModel
import app.viewmodel.HomeViewModel
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.ui.views.home.HomeActivity

class CustomerRequestFragment : BaseFragment() {
    lateinit var rvCustomerRequest: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var customerRequestAdapter: FundDetailAdapter
    lateinit var homeViewModel: HomeViewModel
    @JvmField val requestResults = ArrayList<AllFundDetailModel.Result>()
    val requestsMap = ArrayList<Map<Int, Double>>()
    val mainRequestsMap = ArrayList<Map<Int, Double>>()
    lateinit var ivCustomerRequest: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_customer_request, container, false,
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ArrayList<Any>()
        val viewModel = ViewModelProvider(this)[FundViewModel::class.java]
        // Assumes the host is HomeActivity with mainViewModel already set; otherwise the cast or
        // the !! throws here.
        homeViewModel = (requireActivity() as HomeActivity).mainViewModel!!
        ivCustomerRequest = view.findViewById(R.id.iv_customer_request)
        progressBar = view.findViewById(R.id.progressBar)
        rvCustomerRequest = view.findViewById(R.id.rvCustomerRequest)
        customerRequestAdapter = FundDetailAdapter(
            requestResults,
            this,
            homeViewModel,
            context
        )
        // Layout manager and adapter are set before the observers below, so any LiveData value
        // delivered later finds the adapter already attached.
        rvCustomerRequest.layoutManager = LinearLayoutManager(rvCustomerRequest.context)
        rvCustomerRequest.adapter = customerRequestAdapter

        // Tied to viewLifecycleOwner, so updates stop once the fragment's view is destroyed and no
        // stale views are touched.
        homeViewModel.requestsLiveData.observe(viewLifecycleOwner) { requestsData ->
            customerRequestAdapter.reLoad(requestsData)
        }
        homeViewModel.requestDetailsLiveData.observe(viewLifecycleOwner) { requestDetailData ->
            customerRequestAdapter.reLoad(requestDetailData)
        }
    }

    /**
     * DispatchLambda kind 9 replaces the listed funds and shows the placeholder for an empty list;
     * the adapter then redraws them.
     */
    private fun FundDetailAdapter.reLoad(model: Any?) {
        DispatchLambda(9, this@CustomerRequestFragment).invoke(model)
        // Redraws every row, since no per-item change is reported.
        notifyDataSetChanged()
    }
}
