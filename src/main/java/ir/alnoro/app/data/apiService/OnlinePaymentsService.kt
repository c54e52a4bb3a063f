/*
 * Builds a filtered, sorted report request for receives and online payments, sends it, and
 * publishes the result to a LiveData. main() assembles the body with org.json, converts it to a
 * Gson JsonObject for the API call, then switches to the main thread to set the value. Dates from
 * DateFormatter are cut down to their date part. Observers receive the response body on both
 * success and failure, and null when building or sending the request throws.
 */
package ir.alnoro.app.data.apiService

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import app.installation.DateFormatter
import ir.alnoro.app.model.OnlinePaymentsModel
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

/**
 * The constructor arguments fix one query, so a different filter or sort needs a new instance.
 */
class OnlinePaymentsService(
    private val startDate: String,
    private val endDate: String,
    private val state: String,
    private val mutualFundId: String,
    private val take: Int,
    private val sortDirection: String,
    private val sortField: String,
    private val apiService: ApiService,
    private val resultLiveData: MutableLiveData<OnlinePaymentsModel>
) {
    suspend fun main() {
        try {
            val mainObject = JSONObject()
            val reportFilterObject = JSONObject()
            val dateFilterObject = JSONObject()
            // Both formatted dates must contain "T". Otherwise indexOf returns -1, substring
            // throws, and the outer catch sets resultLiveData to null.
            val startDateStr = DateFormatter.format(startDate).toString()
            val endDateStr = DateFormatter.format(endDate).toString()
            // Only the date part before the "T" separator is sent
            dateFilterObject.put(
                "startDate",
                startDateStr.substring(0, startDateStr.indexOf("T"))
            )
            // This is the same trimming as for startDate: if "T" sits at index 10, substring(0,
            // 10) keeps the first ten characters.
            dateFilterObject.put(
                "endDate",
                endDateStr.substring(0, endDateStr.indexOf("T"))
            )
            reportFilterObject.put("dateFilter", dateFilterObject)
            reportFilterObject.put("state", state)
            // The bank deposit, bank name and gateway filters are always sent as 0, as is branchId
            // below.
            reportFilterObject.put("bankDepositId", 0)
            reportFilterObject.put("bankNameId", 0)
            reportFilterObject.put("gateway", 0)
            // An empty mutualFundId leaves the key out entirely rather than sending an empty
            // string.
            if (mutualFundId.isNotEmpty()) {
                reportFilterObject.put("mutualFundId", mutualFundId)
            }
            mainObject.put("reportFilter", reportFilterObject)
            val optionalFilterObject = JSONObject()
            optionalFilterObject.put("take", take)
            // Paging is fixed to page 1 with skip 0, so each call asks only for the first take
            // rows.
            optionalFilterObject.put("page", 1)
            optionalFilterObject.put("skip", 0)
            val sortArray = JSONArray()
            val sortObject = JSONObject()
            sortObject.put("dir", sortDirection)
            sortObject.put("field", sortField)
            sortArray.put(sortObject)
            optionalFilterObject.put("sort", sortArray)
            mainObject.put("optionalFilter", optionalFilterObject)
            mainObject.put("branchId", 0)
            // The body is built with org.json and reparsed into a Gson JsonObject, the type the
            // API method takes; the cast holds because mainObject always serialises as a JSON
            // object.
            val gsonObject = JsonParser.parseString(mainObject.toString()) as JsonObject
            // The call runs on the caller's dispatcher, and only result handling moves to Main.
            val call = apiService.getReceivesAndOnlinePayments(gsonObject)
            withContext(Dispatchers.Main) {
                try {
                    if (call.raw().isSuccessful) {
                        resultLiveData.value = call.body()
                        Log.d(
                            "debugging tag",
                            "success getreceivesandonlinepayments:" + call.raw().message
                        )
                    } else {
                        // For an unsuccessful Retrofit response body() is null, so observers get
                        // null here as well.
                        resultLiveData.value = call.body()
                        Log.d(
                            "debugging tag",
                            "Error getreceivesandonlinepayments:" + call.raw().message
                        )
                    }
                } catch (httpException: HttpException) {
                    Log.d(
                        "debugging tag",
                        "Exception getreceivesandonlinepayments:" + httpException.message
                    )
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    Log.d(
                        "debugging tag",
                        "Ooops getreceivesandonlinepayments:Something else went wrong  " + Unit
                    )
                }
            }
        } catch (e: Exception) {
            // Failures while building or sending the request are printed, and observers receive
            // null on the main thread.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                resultLiveData.value = null
            }
        }
    }
}
