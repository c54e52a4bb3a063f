/*
 * Maps a JSON envelope whose result is one object with a single redirectUrl string. result is null
 * when the key is absent, so check it before reading the URL.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class TraditionalAccountConnectionRequestModel {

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

        @SerializedName("redirectUrl")
        public String redirectUrl;

    }
}
