/*
 * Turns an item action on the payments list into a background download of that payment's
 * attachment, and posts the response body to the owner fragment's subscription-state LiveData.
 * Plain clicks do nothing, and the action string is ignored.
 */
package app.dashboard

import app.api.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.ItemClickListener

class AttachmentListener(
    private val owner: TransactionsFragment
) : ItemClickListener {

    override fun onItemClick(position: Int) { /* no-op */ }

    override fun onItemAction(action: String?, position: Int) {
        // paymentsModel and attachmentId must both be non-null, or this throws on the calling
        // thread before the download starts.
        val paymentItem = owner.paymentsModel!!.result[position]
        val fileId      = paymentItem.attachmentId!!
        val liveData    = owner.wSViewModel.subscriptionStateLiveData
        // Download the attachment in the background and publish the result
        val api = APIClient.getApiService()
        val downloadDispatcher =
            Dispatchers.IO
        CoroutineScope(downloadDispatcher).launch {
            try {
                liveData.postValue(api.downloadProfile(fileId).body())
            } catch (e: Exception) {
                // Download failed; nothing is published.
            }

        }
    }
}
