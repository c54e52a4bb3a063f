/*
 * Groups one conversion entry; name and date carry whole AllFundDetailModel.Result objects.
 */
package ir.alnoro.app.model

data class ConvertResponse(
    val code: String,
    val name: AllFundDetailModel.Result,
    val price: String,
    val type: Int,
    val fifth: String,
    val date: AllFundDetailModel.Result,
)
