/*
 * Builds a filtered, sorted customer-requests query, sends it through ApiService and publishes the
 * response body to the given LiveData. run() assembles an org.json tree, converts it to a Gson
 * JsonObject for the call, then sets the LiveData on the main thread. Failures before that switch
 * are only printed, and observers get no value.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.installation.DateFormatter
import com.google.gson.JsonObject
import ir.alnoro.app.model.CustomerRequestsModel
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

class CustomerRequestsCoroutine(
    private val startDate: String,
    private val endDate: String,
    private val requestTransactionState: String,
    private val requestTransactionType: String,
    private val mutualFundCode: String,
    private val take: Int,
    private val sortDirection: String,
    private val sortField: String,
    private val apiService: ApiService,
    private val liveData: MutableLiveData<CustomerRequestsModel>
) {

    suspend fun run() {
        try {
            val jsonObject = JSONObject()
            val reportFilter = JSONObject()
            // Only the text before the first "T" of each formatted date is sent. If the formatted
            // text has no "T", indexOf gives -1 and substring throws, so the outer catch ends
            // run() without touching the LiveData.
            val startDateStr = DateFormatter.format(startDate).toString()
            val endDateStr = DateFormatter.format(endDate).toString()
            reportFilter.put("startDate", startDateStr.substring(0, startDateStr.indexOf("T")))
            reportFilter.put("endDate", endDateStr.substring(0, endDateStr.indexOf("T")))
            reportFilter.put("requestTransactionState", requestTransactionState)
            reportFilter.put("requestTransactionType", requestTransactionType)
            // An empty fund code leaves the key out entirely instead of sending an empty value.
            if (mutualFundCode.isNotEmpty())
                reportFilter.put("mutualFundCode", mutualFundCode)
            jsonObject.put("reportFilter", reportFilter)

            val optionalFilter = JSONObject()
            optionalFilter.put("take", take)
            // Page is always 1, so a single call returns at most take rows.
            optionalFilter.put("page", 1)
            val sortObject = JSONArray()
            val sort = JSONObject()
            sort.put("dir", sortDirection)
            sort.put("field", sortField)
            sortObject.put(sort)
            optionalFilter.put("sort", sortObject)
            jsonObject.put("optionalFilter", optionalFilter)


            // Re-parses the org.json text into the Gson type the API method accepts. The text
            // always serializes an object, so the cast holds.
            val parsedObject = JsonParser.parseString(jsonObject.toString()) as JsonObject

            val result = apiService.getCustomerRequests(parsedObject)
            withContext(Dispatchers.Main) {
                try {
                    val isSuccess = result.raw().isSuccessful

                    // This is set before success is checked, so a non-2xx response publishes
                    // Retrofit's null body to observers.
                    liveData.value = result.body()
                    if (isSuccess) {
                        Log.d("debugging tag", "success customer requests:" + result.raw().message)

                    } else {
                        // error case
                        Log.d("debugging tag", "Error customer requests:" + result.raw().message)
                    }

                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception customer requests:" + e.message)
                } catch (e: Throwable) {
                    Log.d("debugging tag", "Ooops customer requests:Something else went wrong  $e")
                }
            }

        } catch (e: Exception) {
            // This catches network errors from the suspend call as well as the date substring
            // failure. It only prints them.
            e.printStackTrace()
        }

    }


}
