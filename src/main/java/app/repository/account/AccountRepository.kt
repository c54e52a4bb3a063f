package app.repository.account

import androidx.lifecycle.MutableLiveData
import app.api.APIClient
import app.service.coroutines.LastEventFetch
import ir.alnoro.app.model.LastEventModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A helper the view model holds beside some of its LiveData fields; [kind] is the number the view
 * model gives it.
 */
class AccountRepository(val kind: Int) {

    /** Loads the customer's last events (home dashboard chart) into [ld]. */
    fun getLastEvent(ld: MutableLiveData<LastEventModel>) {
        val apiService = APIClient.getApiService()
        CoroutineScope(Dispatchers.IO).launch { LastEventFetch(apiService, ld).fetch() }
    }
}
