/*
 * Builds a JSON request body from the constructor's date range, fund code and sort settings, sends
 * it to the NAV list endpoint and publishes the response body on Main. The body has a reportFilter
 * holding a dateFilter and optional fund keys, and an optionalFilter holding take 180, page 1 and
 * a one-entry sort array. The class is itself a suspend (CoroutineScope) -> Unit, so an instance
 * can be handed to launch, and invoke only delegates to load. Any failure while building or
 * sending is printed and leaves the LiveData unchanged.
 */
package app.service.coroutines

import android.util.Log
import app.api.ApiService
import app.installation.DateFormatter
import com.google.gson.JsonParser
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import ir.alnoro.app.model.NavModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException

class NavListLoader(
    private val startDate: String,
    private val endDate: String,
    private val fundCode: String,
    private val sortDirection: String,
    private val sortField: String,
    private val service: ApiService,
    private val liveData: MutableLiveData<NavModel>
) : suspend (CoroutineScope) -> Unit {

    // The launch-block shape: the trailing continuation argument is unused.
    constructor(startDate: String, endDate: String, fundCode: String, sortDirection: String, sortField: String,
                service: ApiService, liveData: MutableLiveData<NavModel>, continuation: Continuation<*>?) :
        this(startDate, endDate, fundCode, sortDirection, sortField, service, liveData)

    /** The job is the block of a launch: CoroutineScope(Dispatchers.IO).launch(block = job). */
    override suspend fun invoke(p1: CoroutineScope) = load()

    suspend fun load() {
        try {
            val parameters = JSONObject()
            val reportFilter = JSONObject()
            val dateFilter = JSONObject()

            // The formatted text must contain "T". If it does not, indexOf returns -1,
            // substring(0, -1) throws, and the outer catch ends the load without publishing. For
            // text like "dT..." only the part before the first "T" is sent.
            val startDateTime = DateFormatter.format(startDate).toString()
            val endDateTime = DateFormatter.format(endDate).toString()

            // keep only the date part before the "T" separator
            val stDate = startDateTime.substring(0, startDateTime.indexOf("T"))

            dateFilter.put("startDate", stDate)
            val enDate = endDateTime.substring(0, endDateTime.indexOf("T"))

            dateFilter.put("endDate", enDate)
            reportFilter.put("dateFilter", dateFilter)
            // An empty fund code leaves out both fund keys, so the filter narrows by dates alone.
            // When a code is given, a mutualFundId of 0 is sent alongside it.
            if (fundCode.length > 0) {
                reportFilter.put("mutualFundCode", fundCode)
                reportFilter.put("mutualFundId", 0)
            }

            parameters.put("reportFilter", reportFilter)
            val optionalFilter = JSONObject()
            // The request always asks for page 1 with take 180, so no further pages are fetched
            // here.
            optionalFilter.put("take", 180)
            optionalFilter.put("page", 1)

            val sort = JSONArray()
            val sortObj = JSONObject()

            sortObj.put("dir", sortDirection)
            sortObj.put("field", sortField)

            // The sort array holds exactly one entry. Its dir and field come straight from the
            // constructor arguments without any checking.
            sort.put(sortObj)
            optionalFilter.put("sort", sort)

            parameters.put("optionalFilter", optionalFilter)

            // The org.json text is reparsed into the JsonObject type that getNavList takes. If parse
            // returns anything else, the cast throws and is caught below.
            val paramObject = JsonParser.parseString(parameters.toString()) as JsonObject

            // The network call runs in the caller's context, such as the IO launch shown in the
            // invoke comment. Only the LiveData update below switches to Main.
            val apiResult = service.getNavList(paramObject)

            withContext(Dispatchers.Main) {
                try {
                    if (apiResult.raw().isSuccessful) {
                        liveData.setValue(apiResult.body())
                        Log.d("debugging tag", "success nav list:" + apiResult.raw().message)
                    } else {
                        // An unsuccessful Retrofit response has a null body(), so observers get
                        // null here rather than a model.
                        liveData.setValue(apiResult.body())
                        Log.d("debugging tag", "Error nav list:" + apiResult.raw().message)
                    }
                } catch (e: HttpException) {
                    //call fail
                    Log.d("debugging tag", "Exception nav list:" + e.message)

                } catch (t: Throwable) {
                    t.printStackTrace();
                    Log.d("debugging tag", "Ooops nav list:Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            // This catches JSON, substring, cast and network failures raised outside the Main
            // block. Nothing is published, so the LiveData keeps its previous value.
            e.printStackTrace()
        }
    }
}
