/*
 * Maps a JSON envelope whose result is one account record: timestamps both plain and
 * Jalali-suffixed, a connected flag, a daily limit, and the user's mobile and national id.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class TraditionalAccountRequestModel {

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

    public class Result{

        @SerializedName("created")
        public String created;
        @SerializedName("createdJalali")
        public String createdJalali;
        @SerializedName("modified")
        public String modified;
        @SerializedName("modifiedJalali")
        public String modifiedJalali;
        /**
         * Boxed, so a missing key gives null, and Boolean.TRUE.equals(isConnected) treats that
         * case as not connected.
         */
        @SerializedName("isConnected")
        public Boolean isConnected;
        /**
         * Integer, so a limit above 2147483647 or a non-whole value makes parsing throw.
         */
        @SerializedName("dailyLimitAmount")
        public Integer dailyLimitAmount;
        @SerializedName("userMobile")
        public String userMobile;
        @SerializedName("userNationalId")
        public String userNationalId;
    }
}
