/*
 * Gson parses a list of the customer's holdings grouped by fund type, each with a net value, a
 * percent and a remaining volume, inside the usual envelope. Fields are boxed and null when
 * absent.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerRequestAllocationModel {

    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * One Result per fund type. Null when the key is missing.
     */
    @SerializedName("result")
    public List<Result> result = null;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;


    public class Result {

        @SerializedName("fundType")
        public Integer fundType;
        @SerializedName("netValue")
        public Double netValue;
        @SerializedName("fundTypeTitle")
        public String fundTypeTitle;
        @SerializedName("partyId")
        public Integer partyId;
        @SerializedName("percent")
        public Double percent;
        /**
         * Integer, so Gson accepts only a whole number that fits in an int, and a fractional or
         * larger value fails the whole parse.
         */
        @SerializedName("remainVolume")
        public Integer remainVolume;

    }

}
