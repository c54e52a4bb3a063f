/*
 * Maps a JSON envelope whose result is a list of title and code pairs, one Result per array
 * element.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketTypesModel {

    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public List<Result> result;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;

    /**
     * Inner class whose code is an Integer, so a non-whole JSON value for it makes parsing fail.
     */
    public class Result{

        @SerializedName("title")
        public String title;
        @SerializedName("code")
        public Integer code;
    }
}
