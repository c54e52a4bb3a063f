/*
 * Builds a customer turnover query for a date range and an optional fund, sends it through
 * ApiService and sets the response body on the given LiveData on the main thread. The request
 * nests the trimmed dates inside reportFilter.dateFilter and asks for up to 1000 rows of page 1,
 * sorted by one field. An exception raised before the main-thread switch is only printed, and
 * observers receive nothing.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.installation.DateFormatter
import com.google.gson.JsonObject
import ir.alnoro.app.model.CustomerTurnOverModel
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

class CustomerTurnOverCoroutine(
    private val startDate: String,
    private val endDate: String,
    private val mutualFundCode: String,
    private val sortDirection: String,
    private val sortField: String,
    private val apiService: ApiService,
    private val liveData: MutableLiveData<CustomerTurnOverModel>
) {

    suspend fun run() {

        try {
            val jsonObject = JSONObject()
            val reportFilter = JSONObject()
            val dateFilter = JSONObject()

            // Each date keeps only the text before its first "T". A formatted value without "T"
            // makes indexOf return -1, and substring then throws into the outer catch.
            val startDateStr = DateFormatter.format(startDate).toString()
            val endDateStr = DateFormatter.format(endDate).toString()
            dateFilter.put(
                "startDate", (startDateStr.substring(0, startDateStr.indexOf("T")))
            )
            dateFilter.put(
                "endDate", (endDateStr.substring(0, endDateStr.indexOf("T")))
            )

            // With an empty code the key is omitted, so the filter covers only the date range.
            if (mutualFundCode.isNotEmpty()){
                reportFilter.put("mutualFundCode", mutualFundCode)
            }

            reportFilter.put("dateFilter", dateFilter)
            jsonObject.put("reportFilter", reportFilter)

            val optionalFilter = JSONObject()
            // The row limit is fixed here rather than taken from the caller, and only the first
            // page is requested.
            optionalFilter.put("take", 1000)
            optionalFilter.put("page", 1)
            val sortObject = JSONArray()
            val sort = JSONObject()
            sort.put("dir", sortDirection)
            sort.put("field", sortField)
            sortObject.put(sort)
            optionalFilter.put("sort", sortObject)
            jsonObject.put("optionalFilter", optionalFilter)


            // The JSON is built with org.json and then parsed into Gson's JsonObject, because that
            // is the type getCustomerTurnOver takes.
            val parsedObject = JsonParser.parseString(jsonObject.toString()) as JsonObject


            val result = apiService.getCustomerTurnOver(parsedObject)
            // LiveData.value may only be set on the main thread, hence the context switch after
            // the network call.
            withContext(Dispatchers.Main) {
                try {
                    val isSuccess = result.raw().isSuccessful
                    // On a non-2xx status, body() is null, so observers receive null as well as
                    // the error log.
                    liveData.value = result.body()
                    if (isSuccess) {
                        Log.d("debugging tag", "success customer turnover:" + result.raw().message)
                    } else {
                        // error case
                        Log.d("debugging tag", "Error customer turnover:" + result.raw().message)
                    }

                } catch (e: HttpException) {
                    Log.d("debugging tag", "Exception customer turnover:" + e.message)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Log.d("debugging tag", "Ooops customer turnover:Something else went wrong  " + Unit)

                }
            }
        } catch (e: Exception) {
            // Failures of the request itself land here and are printed without any value being
            // posted.
            e.printStackTrace()
        }

    }
}
