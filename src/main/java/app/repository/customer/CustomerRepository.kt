package app.repository.customer

import androidx.lifecycle.MutableLiveData
import app.api.APIClient
import app.service.coroutines.CustomerRequestsCoroutine
import ir.alnoro.app.model.CustomerRequestsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A helper the view model holds beside some of its LiveData fields; [kind] is the number the view
 * model gives it.
 */
class CustomerRepository(val kind: Int) {

    /**
     * CustomerRequestsCoroutine takes these arguments in another order (start, end, state, type,
     * fund, take, dir, field), so match them by name, not position.
     */
    fun getCustomerRequests(
        i: Int,
        start: String,
        end: String,
        dir: String,
        field: String,
        fund: String,
        requestTransactionState: String,
        requestTransactionType: String,
        liveData: MutableLiveData<CustomerRequestsModel>
    ) {
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch {
            CustomerRequestsCoroutine(
                start,
                end,
                requestTransactionState,
                requestTransactionType,
                fund,
                i,
                dir,
                field,
                apiService,
                liveData
            ).run()
        }
    }
}
