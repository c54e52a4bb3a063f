/*
 * Gson fills a customer's holdings per fund into this class: an envelope whose result list has one
 * entry per fund. Each entry carries value, volume, permission flags and naming fields. The class
 * also has fields with no JSON annotation, at the top level and inside each entry, for other code
 * to fill. Gson leaves those fields null unless the JSON happens to carry keys spelled like the
 * field names. All fields are boxed, so absent keys read as null.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerAssetCompositionModel {

    /**
     * One Result per holding. Null when "result" is missing, empty for [].
     */
    @SerializedName("result")
    public List<Result> result = null;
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

    /**
     * Carries no SerializedName annotation, unlike the fields above. It starts as null.
     */
    public ProfitLossModel profitLossModel;

    /**
     * One holding row. The annotated fields come from JSON, and the unannotated ones at the end
     * are left for other code to set.
     */
    public class Result {

        @SerializedName("netValue")
        public Double netValue;
        @SerializedName("subscriptionPermit")
        public Boolean subscriptionPermit;
        @SerializedName("redemptionPermit")
        public Boolean redemptionPermit;
        /**
         * netValue, asset, nav and the guarantee fields are separate Doubles. No field here is
         * computed from another, so any relation between them is up to the server.
         */
        @SerializedName("asset")
        public Double asset;
        @SerializedName("navDate")
        public String navDate;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("partyId")
        public Integer partyId;
        @SerializedName("state")
        public Integer state;
        @SerializedName("stateTitle")
        public String stateTitle;
        @SerializedName("guaranteeVolume")
        public Double guaranteeVolume;
        @SerializedName("guaranteeAsset")
        public Double guaranteeAsset;
        @SerializedName("mutualFundCode")
        public String mutualFundCode;
        @SerializedName("fundType")
        public Integer fundType;
        @SerializedName("remainVolume")
        public Double remainVolume;
        @SerializedName("isin")
        public String isin;
        /**
         * Copied as sent. Nothing sums the percent values across the list or checks them against
         * 100.
         */
        @SerializedName("percent")
        public Double percent;
        @SerializedName("symbol")
        public String symbol;
        @SerializedName("fundSizeTitle")
        public String fundSizeTitle;
        @SerializedName("mutualFundSymbol")
        public String mutualFundSymbol;
        @SerializedName("emissionDate")
        public String emissionDate;
        @SerializedName("fundTypeTitle")
        public String fundTypeTitle;
        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        @SerializedName("fundSize")
        public Integer fundSize;
        @SerializedName("totalProfit")
        public Double totalProfit;
        @SerializedName("reinvest")
        public Integer reinvest;
        @SerializedName("nav")
        public Double nav;
        @SerializedName("lastSuccessfulRequestDate")
        public String lastSuccessfulRequestDate;

        /**
         * The four fields below have no SerializedName annotation and all start as null. profitLoss uses
         * ProfitLossModel's Result type, not this class's own.
         */
        public ProfitLossModel.Result profitLoss = null;

        public Double watingRedemptiomVolume;

        public Double watingSubscriptionAmount;

        public Double totalAggregatedValue;

    }


}
