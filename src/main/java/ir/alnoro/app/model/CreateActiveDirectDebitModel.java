/*
 * Gson reads a response to creating a direct-debit contract: the usual envelope around one Result
 * holding a contract amount and three Jalali date strings.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class CreateActiveDirectDebitModel {

    @SerializedName("result")
    public Result result;
    @SerializedName("message")
    public String message;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("traceId")
    public String traceId;


    public class Result {

        /**
         * All three dates stay raw strings. Nothing here parses them or checks their order, for
         * example that validUntilJalali comes after createdJalali.
         */
        @SerializedName("modifiedJalali")
        public String modifiedJalali;
        @SerializedName("validUntilJalali")
        public String validUntilJalali;
        /**
         * Double amount, null when absent.
         */
        @SerializedName("contractAmount")
        public Double contractAmount;
        @SerializedName("createdJalali")
        public String createdJalali;

    }

}
