/*
 * Maps a JSON envelope whose result is one object of three string identifiers. By default Gson
 * also accepts a JSON number for a String field and keeps its text.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class SaveSubscriptionReceiptModel {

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

    /**
     * Inner class, so hand-built instances need an outer object: model.new Result().
     */
    public class Result{

        @SerializedName("ticketNumber")
        public String ticketNumber;
        @SerializedName("requestId")
        public String requestId;
        @SerializedName("receiptId")
        public String receiptId;

    }
}
