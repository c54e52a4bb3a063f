/*
 * Mutable holder for two multipart parts and a receipt response; every field is lateinit, so
 * reading one before it is assigned throws.
 */
package app.service.coroutines

import ir.alnoro.app.model.SaveSubscriptionReceiptModel
import okhttp3.MultipartBody
import retrofit2.Response

class SaveSubscriptionArgs()  {
    lateinit var firstRequest: MultipartBody.Part
    lateinit var secondRequest: MultipartBody.Part
    lateinit var receiptResponse: Response<SaveSubscriptionReceiptModel>
}
