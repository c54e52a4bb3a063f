/*
 * Gson parses a single-object response into this class: the usual status, paging and trace fields
 * around one Result holding a buy price, a sell price and two last-update strings for one fund id.
 * Every field is a boxed type and stays null when its key is absent.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class BestLimitModel {

    /**
     * A single object here, not a list. An empty response body or a null "result" leaves it null.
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

        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("buyPrice")
        public Double buyPrice;
        @SerializedName("sellPrice")
        public Double sellPrice;
        /**
         * Both timestamps stay raw strings, and nothing here converts one into the other or checks
         * that they match.
         */
        @SerializedName("lastUpdate")
        public String lastUpdate;
        @SerializedName("lastUpdateJalali")
        public String lastUpdateJalali;

    }

}
