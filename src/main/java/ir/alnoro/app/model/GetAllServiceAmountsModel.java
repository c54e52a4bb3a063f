/*
 * Maps a paged JSON response onto public fields through Gson, with result listing entries that
 * link a service id, title and description to a Double amount under their own id.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllServiceAmountsModel {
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
         * serviceId and id are bound from separate keys; nothing here ties them together or
         * enforces uniqueness.
         */
        @SerializedName("serviceId")
        public Integer serviceId;
        @SerializedName("amount")
        public Double amount;
        @SerializedName("serviceDescription")
        public String serviceDescription;
        @SerializedName("serviceTitle")
        public String serviceTitle;
        @SerializedName("id")
        public Integer id;
    }
}
