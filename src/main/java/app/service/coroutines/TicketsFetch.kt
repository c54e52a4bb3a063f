/*
 * Fetches the tickets list and sets a successful response's body on the LiveData on the main
 * thread, which setValue requires. Other responses are only logged.
 */
package app.service.coroutines

import android.util.Log
import app.api.ApiService
import ir.alnoro.app.model.TicketsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun ticketsFetch(apiService: ApiService, tickets: androidx.lifecycle.MutableLiveData<TicketsModel>) {
    try {
        val result = apiService.getTickets()

        withContext(Dispatchers.Main) {
            try {
                if (result.isSuccessful) {
                    tickets.setValue(result.body())

                    Log.d("debugging tag", "success tickets:" + result.message())
                } else {
                    Log.d("debugging tag", "Error tickets:" + result.message())
                }
            } catch (e: HttpException) {
                Log.d("debugging tag", "Exception tickets:" + e.message)
            } catch (e: Throwable) {
                Log.d("debugging tag", "Ooops tickets:Something else went wrong${e.printStackTrace()}")
            }
        }

    } catch (e: Exception) {
        // Exceptions from the getTickets call end here: the stack trace is printed and the
        // LiveData is not updated.
        e.printStackTrace()
    }
}
