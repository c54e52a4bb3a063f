/*
 * Maps a paged JSON response onto public fields through Gson, with result listing code-and-title
 * pairs.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetContractRangeModel {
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
        /**
         * code is an Integer, so a fractional code such as 1.5 in the JSON fails the parse.
         */
        @SerializedName("code")
        public Integer code;
        @SerializedName("title")
        public String title;
    }
}
