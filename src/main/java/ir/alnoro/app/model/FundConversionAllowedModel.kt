/*
 * Gson maps a server reply listing which fund-to-fund conversions are permitted, wrapped in an
 * envelope of error flag, message, rule code, paging counts and trace id.
 */
package ir.alnoro.app.model

import com.google.gson.annotations.SerializedName

data class FundConversionAllowedModel(
    @SerializedName("result")
    val result: List<Result>,
    @SerializedName("message")
    val message: String?,
    @SerializedName("isError")
    val isError: Boolean?,
    @SerializedName("bRuleCode")
    val bRuleCode: Int?,
    @SerializedName("totalRecords")
    val totalRecords: Int?,
    @SerializedName("pageSize")
    val pageSize: Int?,
    @SerializedName("traceId")
    val traceId: String?
) {
    /**
     * One source-to-target fund pair; every field is nullable, so absent JSON keys stay null.
     */
    data class Result(
        @SerializedName("fromFundId")
        val fromFundId: Int?,
        @SerializedName("toFundId")
        val toFundId: Int?,
        @SerializedName("isAllowed")
        val isAllowed: Boolean?
    )
}
