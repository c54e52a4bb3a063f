/*
 * Maps a JSON response onto public fields through Gson, where result is a single object of
 * request, NAV, emission and amount-received dates, each given as a plain string and as a Jalali
 * string, plus an invest type code, its title and a message.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class GetSmartReceiptModel {
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("message")
    public String message;
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public Result result;

    /**
     * Result has its own message field, separate from the top-level message, and each is bound
     * from the key at its own level of the JSON.
     */
    public class Result {
        @SerializedName("requestCreated")
        public String requestCreated;
        @SerializedName("investTypeTitle")
        public String investTypeTitle;
        @SerializedName("emissionDate")
        public String emissionDate;
        @SerializedName("emissionDateJalali")
        public String emissionDateJalali;
        @SerializedName("investType")
        public Integer investType;
        @SerializedName("amountReceiveDate")
        public String amountReceiveDate;
        @SerializedName("navDateJalali")
        public String navDateJalali;
        @SerializedName("message")
        public String message;
        @SerializedName("amountReceiveDateJalali")
        public String amountReceiveDateJalali;
        @SerializedName("navDate")
        public String navDate;
        @SerializedName("requestCreatedJalali")
        public String requestCreatedJalali;
    }
}
