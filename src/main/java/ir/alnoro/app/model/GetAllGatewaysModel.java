/*
 * Maps a paged JSON response onto public fields through Gson, with result listing entries of
 * title, Integer code, expiry flag and maximum payable amount.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllGatewaysModel {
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
    @SerializedName("result")
    public List<Result> result;

    public class Result {
        @SerializedName("title")
        public String title;
        /**
         * maxPayableAmount is a Long, so it holds whole values beyond the int range, such as
         * 3000000000, that an Integer field could not.
         */
        @SerializedName("maxPayableAmount")
        public Long maxPayableAmount;
        @SerializedName("expired")
        public Boolean expired;
        @SerializedName("code")
        public Integer code;
    }
}
