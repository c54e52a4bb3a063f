/*
 * Builds a customer-requests report query from the constructor's filter and sort values, sends it
 * through the ApiService held in serviceHolder, and publishes the response body to resultLiveData.
 * execute() assembles the payload with org.json and converts it to a Gson JsonObject for the call.
 * It then switches to the main dispatcher to read the response. Only a successful response reaches
 * resultLiveData; HTTP failures and exceptions are just logged or printed, so observers get no
 * error signal.
 */
package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import app.installation.DateFormatter
import app.ui.helpers.MiscHelpers
import app.util.ErrorLogger
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

class CustomerRequestPdfJob(
    private val fromDate: String,
    private val toDate: String,
    private val transactionState: String,
    private val transactionType: String,
    private val fundCode: String,
    private val sortDirection: String,
    private val sortField: String,
    private val serviceHolder: Ref.ObjectRef<ApiService>,
    private val resultLiveData: MutableLiveData<ResponseBody>
) {
    /**
     * Must be called from a coroutine; the request runs in the caller's context and only the
     * response handling moves to Dispatchers.Main.
     */
    suspend fun execute() {
        try {
            val jobj: JSONObject = JSONObject()
            val jobjfb: JSONObject = JSONObject()
            val startDate = DateFormatter.format(fromDate).toString()
            val endDate = DateFormatter.format(toDate).toString()
            // Keep only the date part before the "T" separator
            val stD = startDate.substring(0, startDate.indexOf("T"))
            // If a formatted value has no "T", indexOf returns -1 and substring throws; the outer
            // catch only prints the trace and no request is sent. For "abcTdef" the kept part is
            // "abc".
            val enD = endDate.substring(0, endDate.indexOf("T"))
            jobjfb.put("startDate", stD)
            jobjfb.put("endDate", enD)
            jobjfb.put("requestTransactionState", transactionState)
            jobjfb.put("requestTransactionType", transactionType)

            // An empty fund code leaves the key out entirely instead of sending an empty string.
            if (fundCode.isNotEmpty()) {
                jobjfb.put("mutualFundCode", fundCode)
            }
            jobj.put("reportFilter", jobjfb)

            val jobjfa: JSONObject = JSONObject()
            // Paging is fixed at take 1000, page 1; nothing here asks for a later page.
            jobjfa.put("take", 1000)
            jobjfa.put("page", 1)
            val jArraysort: JSONArray = JSONArray()
            val jobjsort: JSONObject = JSONObject()
            jobjsort.put("dir", sortDirection)
            jobjsort.put("field", sortField)

            jArraysort.put(jobjsort)
            jobjfa.put("sort", jArraysort)
            jobj.put("optionalFilter", jobjfa)
            // Round-trips the org.json tree through its string form because the ApiService method
            // takes a Gson JsonObject; the cast holds since jobj always serializes to an object.
            var reqBody: JsonObject = JsonParser.parseString(jobj.toString()) as JsonObject

            // A null holder element throws here and lands in the outer catch, so no call is made
            // and nothing is published.
            val response = serviceHolder.element!!.getCustomerRequestsPdf(reqBody)
            // LiveData.setValue must run on the main thread, hence the switch before touching
            // resultLiveData.
            withContext(Dispatchers.Main) {
                try {
                    when {
                        response.isSuccessful -> {
                            resultLiveData.setValue(response.body())
                            Log.d(
                                "debugging tag",
                                "success download documents:" + response.message()
                            )

                        }
                        else -> {
                            // A non-2xx response is only logged; resultLiveData keeps whatever
                            // value it had.
                            Log.d(
                                "debugging tag",
                                "Error download documents:" + response.message()
                            )
                        }
                    }
                } catch (e: HttpException) {
                    MiscHelpers.logDebug(
                        "Exception download documents:",
                        e.message,
                        "debugging tag"
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ErrorLogger.logDebug(
                        "Ooops download documents:Something else went wrong  ",
                        Unit,
                        "debugging tag"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
