/*
 * Gson parses a response whose single Result names a fund by code, title, symbol and id, together
 * with a remaining amount, inside the usual status, paging and trace envelope.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class CheckGiftCardModel {

    /**
     * Single object, null when "result" is absent or JSON null, so check it before reading the
     * fund fields.
     */
    @SerializedName("result")
    public Result result;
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


    public class Result {

        @SerializedName("mutualFundCode")
        public String mutualFundCode;
        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        @SerializedName("mutualFundSymbol")
        public String mutualFundSymbol;
        /**
         * Double, so fractional amounts parse. An absent key gives null rather than zero.
         */
        @SerializedName("remain")
        public Double remain;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;

    }

}
