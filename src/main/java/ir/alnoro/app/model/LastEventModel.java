/*
 * Maps a JSON response onto public fields through Gson, where result is a single object of four
 * Doubles: total and waiting redemption volume, waiting subscription amount and gage volume.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class LastEventModel {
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

    public class Result {
        /**
         * Each figure reads null when its key is absent, so arithmetic on it needs a null check.
         */
        @SerializedName("totalRedemptionVolume")
        public Double totalRedemptionVolume;
        @SerializedName("waitingRedemptionVolume")
        public Double waitingRedemptionVolume;
        @SerializedName("waitingSubscriptionAmount")
        public Double waitingSubscriptionAmount;
        @SerializedName("gageVolume")
        public Double gageVolume;
    }
}
