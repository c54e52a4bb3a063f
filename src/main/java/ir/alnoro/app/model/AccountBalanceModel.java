/*
 * Gson mapping of an account balance response: status and paging fields around one Result that
 * holds an amount and the account's identifying numbers.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class AccountBalanceModel {
    /**
     * Boxed types throughout, so a key missing from the JSON leaves its field null rather than
     * zero.
     */
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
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

    public class Result {
        @SerializedName("amount")
        public Double amount;
        @SerializedName("depositNumber")
        public String depositNumber;
        @SerializedName("nationalId")
        public String nationalId;
        @SerializedName("pan")
        public String pan;
        @SerializedName("sheba")
        public String sheba;
    }
}
