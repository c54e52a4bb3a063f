/*
 * Fetches the customer's asset composition starting one week before now and publishes the response
 * to LiveData on the main thread. The computed start date is written into the shared
 * StartDateHolder before the request, so code holding the same instance can read the date that was
 * sent. The body is built with org.json and reparsed into a Gson JsonObject for the API call.
 * Exceptions from the date handling or the request are only printed.
 */
package app.service.coroutines

import android.util.Log
import app.api.ApiService
import app.installation.DateFormatter
import com.google.gson.JsonParser
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import ir.alnoro.app.model.CustomerAssetCompositionModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class CustomerAssetCompositionJob(private val startDate: StartDateHolder, private val mApiService: ApiService, private val assetCompositionModel: MutableLiveData<CustomerAssetCompositionModel>) {
     suspend fun main( scope:CoroutineScope) {
        try {
            val c = Calendar.getInstance().time
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'")
            val cal = Calendar.getInstance()
            cal.time = c
            // DAY_OF_YEAR arithmetic rolls over month and year boundaries, e.g. January 3 becomes
            // December 27 of the previous year.
            cal.add(Calendar.DAY_OF_YEAR, -7)
            val yesterday1Week = cal.time
            // Local time is formatted with a literal 'Z' suffix rather than converted to UTC, then
            // passed through DateFormatter, whose string form becomes the date sent.
            startDate.startDate=DateFormatter.format(df.format(yesterday1Week)).toString()

            val jsonObject = JSONObject()
            jsonObject.put("date", startDate.startDate)
            val customerAssetCompositionBodyClass = JsonParser.parseString(jsonObject.toString()) as JsonObject

            val response = mApiService.getCustomerRequestComposition(customerAssetCompositionBodyClass)
            withContext(Dispatchers.Main) {

                try {
                    if (response.isSuccessful) {
                        assetCompositionModel.value = response.body()
                        Log.d("debugging tag", "success customer asset composition:" + response.message())
                    } else {

                        // Retrofit leaves body() null for non-2xx responses, so observers receive
                        // null in this branch.
                        assetCompositionModel.value = response.body()
                        Log.d("debugging tag", "Error customer asset composition:" + response.message())

                    }
                } catch (ex: HttpException) {

                    Log.d("debugging tag", "Exception customer asset composition:" + ex.message)

                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    Log.d("debugging tag", "Ooops customer asset composition:Something else went wrong  " + Unit)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
