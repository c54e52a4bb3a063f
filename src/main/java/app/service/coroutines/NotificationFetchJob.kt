/*
 * Builds a notification report request for a date range, sends it, and delivers the response
 * through NotificationDeliveryJob on the main dispatcher. The body is assembled with org.json and
 * then re-parsed into a Gson JsonObject, the type ApiService.getNotifications accepts. Apart from
 * the two dates, every filter, paging and sort value is fixed.
 */
package app.service.coroutines

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.google.gson.JsonObject
import app.installation.DateFormatter
import ir.alnoro.app.model.NotificationModel
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class NotificationFetchJob(
    private val startDate: String,
    private val endDate: String,
    private val apiService: ApiService,
    private val notificationLiveData: MutableLiveData<NotificationModel>
) {
    suspend fun invokeSuspend() {
        try {
            val postParams = JSONObject()
            val reportFilter = JSONObject()
            val dateFilter = JSONObject()
            val persianStartDate = DateFormatter.format(startDate).toString()
            val persianEndDate = DateFormatter.format(endDate).toString()
            // Keeps only the text before the first T, so a formatted value like abcTdef becomes
            // abc. If no T is present, indexOf returns -1 and substring throws, and the catch
            // below then drops the whole request.
            dateFilter.put("startDate", persianStartDate.substring(0,persianStartDate.indexOf("T")))
            dateFilter.put("endDate", persianEndDate.substring(0,persianEndDate.indexOf("T")))
            reportFilter.put("dateFilter", dateFilter)
            reportFilter.put("contactType", 0)
            reportFilter.put("notificationType", 0)
            reportFilter.put("phrase", "")
            postParams.put("reportFilter", reportFilter)
            val pageSize = JSONObject()
            pageSize.put("skip", 0)
            pageSize.put("take", 5)
            pageSize.put("page", 0)
            pageSize.put("value", "")
            val sort = JSONArray()
            val item = JSONObject()
            item.put("dir", "")
            item.put("field", "")
            sort.put(item)
            pageSize.put("sort", sort)
            postParams.put("optionalFilter", pageSize)
            postParams.put("branchId", 0)
            // The cast holds because postParams serialises to a JSON object.
            val request = JsonParser.parseString(postParams.toString()) as JsonObject
            val response = apiService.getNotifications(request)
            withContext(Dispatchers.Main) {
                NotificationDeliveryJob(response, notificationLiveData).invokeSuspend()
            }
        } catch (e: Exception) {
            // Any failure here, including the date cut above or the network call, is only printed,
            // and notificationLiveData stays unchanged.
            e.printStackTrace()
        }
    }
}
