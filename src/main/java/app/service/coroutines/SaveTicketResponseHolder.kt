/*
 * Mutable holder for a ticket save response; reading the lateinit field before assignment throws.
 */
package app.service.coroutines

import okhttp3.ResponseBody
import retrofit2.Response

class SaveTicketResponseHolder() {
    lateinit var response: Response<ResponseBody>
}
