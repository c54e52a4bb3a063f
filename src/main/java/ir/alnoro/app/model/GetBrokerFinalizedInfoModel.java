/*
 * Maps a JSON response onto public fields through Gson, where result is a single object holding a
 * finalize flag, a status code and two date strings.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class GetBrokerFinalizedInfoModel {
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("message")
    public String message;
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("isError")
    public Boolean isError;
    /**
     * result is one object rather than a list, so a JSON array under this key would make the Gson
     * parse fail.
     */
    @SerializedName("result")
    public Result result;

    public class Result {
        @SerializedName("brokerFinalize")
        public Boolean brokerFinalize;
        @SerializedName("brokerFinalizeDate")
        public String brokerFinalizeDate;
        @SerializedName("dateJalai")
        public String dateJalai;
        @SerializedName("finalizeStatus")
        public Integer finalizeStatus;
    }
}
