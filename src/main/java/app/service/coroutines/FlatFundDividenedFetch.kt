/*
 * Requests one page of the flat fund dividend cardex report for a mutual fund and date range, then
 * publishes the response body to a LiveData. The request is built with org.json and converted to a
 * Gson JsonObject for the ApiService call. The result is handled on the main dispatcher, and
 * exceptions are only logged or printed.
 */
package app.service.coroutines

import android.util.Log
import app.api.ApiService
import app.installation.DateFormatter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ir.alnoro.app.model.FlatFundDividenedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

suspend fun flatFundDividenedFetch(
    fromDate: String,
    toDate: String,
    mfsId: String,
    take: Int,
    sortDir: String,
    sortField: String,
    apiService: ApiService,
    flatFundDividened: androidx.lifecycle.MutableLiveData<FlatFundDividenedModel>
) {
    try {
        val reportFilter = JSONObject()
        val dateFilter = JSONObject()
        // If a formatted date has no "T", indexOf returns -1 and substring throws. The outer catch
        // then ends the call before any request is sent.
        val startDate = DateFormatter.format(fromDate).toString()
        val endDate = DateFormatter.format(toDate).toString()
        // only the date part before the time separator is sent
        dateFilter.put(
            "startDate",
            startDate.substring(0, startDate.indexOf("T"))
        )
        dateFilter.put(
            "endDate",
            endDate.substring(0, endDate.indexOf("T"))
        )

        reportFilter.put("dateFilter", dateFilter)
        reportFilter.put("mutualFundId", mfsId)
        // State and type filters are fixed at 1; the caller sets only the dates, fund, page size
        // and sort.
        reportFilter.put("requestTransactionState", 1)
        reportFilter.put("requestTransactionType", 1)

        val jsonObj = JSONObject()
        jsonObj.put("reportFilter", reportFilter)

        val optionalFilter = JSONObject()
        optionalFilter.put("take", take)
        // Page is always 1, so take caps how many rows come back.
        optionalFilter.put("page", 1)


        val sort = JSONArray()
        val sortObj = JSONObject()
        sortObj.put("dir", sortDir)
        sortObj.put("field", sortField)

        sort.put(sortObj)

        optionalFilter.put("sort", sort)

        jsonObj.put("optionalFilter", optionalFilter)

        // The ApiService call is passed a Gson JsonObject, so the org.json tree is serialized and
        // parsed again into that type.
        val gsonObject =
            JsonParser.parseString(jsonObj.toString()) as JsonObject

        val result = apiService.getFlatFundDividendCardexes(gsonObject)

        // setValue must run on the main thread, hence the dispatcher switch. The body is set
        // before isSuccessful is checked, and Retrofit's body() is null for a non-2xx response, so
        // observers then receive null.
        withContext(Dispatchers.Main) {
            try {
                flatFundDividened.setValue(result.body())
                if (result.isSuccessful) {
                    Log.d(
                        "debugging tag",
                        "success flat fund dividened:" + result.message()
                    )
                } else {
                    Log.d(
                        "debugging tag",
                        "Error flat fund dividened:" + result.message()
                    )
                }
            } catch (e: HttpException) {
                Log.d(
                    "debugging tag",
                    "Exception flat fund dividened:" + e.message
                )
            } catch (e: Throwable) {
                Log.d(
                    "debugging tag",
                    "Ooops flat fund dividened:Something else went wrong  ${e.printStackTrace()}"
                )
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
