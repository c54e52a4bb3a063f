/*
 * Gson reads a response listing scheduled execution dates into this envelope. Its fields are
 * declared in alphabetical order, and that order has no effect on how Gson matches keys.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateScheduleDirectDebitModel {

    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * Each Result holds one execution date in two raw string forms. The list is null when the key
     * is missing.
     */
    @SerializedName("result")
    public List<Result> result = null;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;


    public class Result {

        @SerializedName("executionDateJalali")
        public String executionDateJalali;
        @SerializedName("executionDate")
        public String executionDate;

    }


}
