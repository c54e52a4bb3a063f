/*
 * Maps a JSON envelope whose result is a single Boolean. It is boxed, so a missing key gives null,
 * and Boolean.TRUE.equals(result) treats that case as false.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class RyanProcessModel {

    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public Boolean result;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;

}
