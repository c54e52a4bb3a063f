package app.service.coroutines

import android.util.Log
import androidx.lifecycle.MutableLiveData
import ir.alnoro.app.model.GetSmartReceiptModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** Loads smart receipt data and emits it into the provided [LiveData]. */
class SmartReceiptJob(
	private val flag: Boolean,
	private val holder: ApiServiceHolder,
	private val receiptId: String,
	private val liveData: MutableLiveData<GetSmartReceiptModel>?
) : suspend (CoroutineScope) -> Unit {
	/** The job is the block of a launch: CoroutineScope(Dispatchers.IO).launch(block = job). */
	override suspend fun invoke(p1: CoroutineScope) = run()

	/** Chooses the API call by [flag] and processes the response on the main thread. */
	suspend fun run() {
		try {
			// The same receiptId is sent as a request id when flag is true and as a payment id
			// when false.
			val pending = if (flag)
				// If holder.service is unset, this throws; the outer catch prints it and nothing
				// is published.
				holder.service!!.getSmartReceiptByRequestId(receiptId)
			else
				holder.service!!.getSmartReceiptByPaymentId(receiptId)
			withContext(Dispatchers.Main) {
				try {
					val raw = pending.raw()
					if (raw.isSuccessful) {
						// This is reached only on success. A null liveData throws here and lands
						// in the Throwable catch below.
						liveData!!.value = pending.body()
						// Success code
						Log.d("debugging tag", "success getSmartReceipt:" + pending.message())
					} else {
						// Error handling
						Log.d("debugging tag", "Error getSmartReceipt:" + pending.message())
					}
				} catch (e: HttpException) {
					Log.d("debugging tag", "Exception getSmartReceipt:" + e.message)
				} catch (t: Throwable) {
					t.printStackTrace()
					Log.d("debugging tag", "Ooops getSmartReceipt:Something else went wrong" + Unit)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
