/*
 * Fetches the ticket types once and, on a successful response, sets its body on the given LiveData
 * from the main thread. Unsuccessful responses leave the LiveData unchanged and are only logged.
 */
package app.service.coroutines

import android.util.Log
import app.api.ApiService
import ir.alnoro.app.model.TicketTypesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun ticketTypesFetch(
    apiService: ApiService,
    ticketTypes: androidx.lifecycle.MutableLiveData<TicketTypesModel>
) {
    try {
        val result = apiService.getTicketTypes()

        withContext(Dispatchers.Main) {
            try {
                // Unlike the dividend fetch, the value is set only for 2xx responses, so observers
                // keep their previous value on an error.
                if (result.isSuccessful) {
                    ticketTypes.setValue(result.body())

                    Log.d("debugging tag", "success ticket types:" + result.message())
                } else {
                    Log.d("debugging tag", "Error ticket types:" + result.message())
                }
            } catch (e: HttpException) {
                Log.d(
                    "debugging tag",
                    "Exception ticket types:" + e.message
                )
            } catch (e: Throwable) {
                Log.d(
                    "debugging tag",
                    "Ooops ticket types:Something else went wrong${e.printStackTrace()}"
                )
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
