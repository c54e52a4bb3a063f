/*
 * Standard response envelope in which "result" is a bare Integer rather than a nested type. Like
 * the other boxed fields, it is null when the JSON omits it, and a fractional value makes Gson's
 * parsing fail.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class ChangeReinvestModel {

    @SerializedName("result")
    public Integer result;
    @SerializedName("message")
    public String message;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("traceId")
    public String traceId;

}
