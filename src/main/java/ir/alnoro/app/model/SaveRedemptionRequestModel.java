/*
 * Maps a JSON envelope whose result is an Integer. Like every boxed field here it is null when its
 * key is absent, so check it before unboxing.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class SaveRedemptionRequestModel {

    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public Integer result;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;

}
