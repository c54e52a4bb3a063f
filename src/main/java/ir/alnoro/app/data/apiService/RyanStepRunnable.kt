package ir.alnoro.app.data.apiService

import androidx.lifecycle.MutableLiveData
import ir.alnoro.app.model.RyanProcessModel
import retrofit2.Response

/**
 * Hands the body of a Rayan check to its LiveData; posted to the main looper, since LiveData.value
 * may only be set there. The kind argument is not read.
 */
class RyanStepRunnable(
    private val ryanResult: MutableLiveData<RyanProcessModel>,
    private val response: Response<RyanProcessModel>,
    private val kind: Int
) : Runnable {
    override fun run() {
        ryanResult.value = response.body()
    }
}
