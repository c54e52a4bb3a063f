/*
 * Maps a JSON envelope whose result is one object holding a fund title, an amount, a creation date
 * and two identifiers; result is null when absent.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class SaveGiftCardModel {

    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public Result result;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;

    public class Result{

        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        @SerializedName("amount")
        public Double amount;
        @SerializedName("createdJalali")
        public String createdJalali;
        /**
         * String, unlike the Integer result of the redemption and exchange replies, so a numeric
         * JSON id is kept as its text.
         */
        @SerializedName("requestId")
        public String requestId;
        @SerializedName("ticketNumber")
        public String ticketNumber;

    }
}
