/*
 * Gson reads site settings into nested nullable objects: result wraps otpSetting, which holds the
 * redemption OTP flag, so callers must null-check each level.
 */
package ir.alnoro.app.model

import com.google.gson.annotations.SerializedName

class SiteSettingModel {

    @SerializedName("bRuleCode")
    var bRuleCode: Int? = null

    @SerializedName("isError")
    var isError: Boolean? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("pageSize")
    var pageSize: Int? = null

    @SerializedName("result")
    var result: Result? = null

    @SerializedName("totalRecords")
    var totalRecords: Int? = null

    @SerializedName("traceId")
    var traceId: String? = null



    class Result {
        @SerializedName("otpSetting")
        var otpSetting: OtpSetting? = null
    }



    /**
     * A null isRedemptionOtpRequired means the key was absent, which differs from an explicit
     * false.
     */
    class OtpSetting {
        @SerializedName("isRedemptionOtpRequired")
        var isRedemptionOtpRequired: Boolean? = null
    }
}
