/*
 * Bundles a fund id with the funds it can convert to and from.
 */
package ir.alnoro.app.model

data class FundDetailData(
    val fundId: Int,
    val eligibleItemsTo: List<AllFundDetailModel.Result>,
    val eligibleItemsFrom: List<AllFundDetailModel.Result>
)
