/*
 * Gson fills this from a profit-and-loss reply. The envelope fields report errors and paging, and
 * result holds one entry per holding with its prices, remaining volume, and total and today's
 * gains. Every field is a nullable var starting at null, so any key missing from the JSON stays
 * null.
 */
package ir.alnoro.app.model

import com.google.gson.annotations.SerializedName

class ProfitLossModel {

    @SerializedName("bRuleCode")
    var bRuleCode: Int? = null

    @SerializedName("isError")
    var isError: Boolean? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("pageSize")
    var pageSize: Int? = null

    @SerializedName("result")
    var result: List<Result>? = null

    @SerializedName("totalRecords")
    var totalRecords: Int? = null

    @SerializedName("traceId")
    var traceId: String? = null


    /**
     * Declared inner, so each entry is tied to an outer ProfitLossModel instance; all prices,
     * volumes and amounts are nullable Float.
     */
    inner class Result {
        @SerializedName("buyAvgPrice")
        var buyAvgPrice: Float? = null

        @SerializedName("isin")
        var isin: String? = null

        @SerializedName("lastTradedPrice")
        var lastTradedPrice: Float? = null

        @SerializedName("prevClosePrice")
        var prevClosePrice: Float? = null

        @SerializedName("profitOrLoss")
        var profitOrLoss: Float? = null

        @SerializedName("profitOrLossPercent")
        var profitOrLossPercent: Float? = null

        @SerializedName("remainVolume")
        var remainVolume: Float? = null

        @SerializedName("todayProfitOrLoss")
        var todayProfitOrLoss: Float? = null

        @SerializedName("todayProfitOrLossPercent")
        var todayProfitOrLossPercent: Float? = null

        @SerializedName("totalPayedPrice")
        var totalPayedPrice: Float? = null

    }
}
