package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

public class CustomerAssetCompositionModel {

    @b_2("result")
    public List<Result> result = null;
    @b_2("message")
    public String message;
    @b_2("isError")
    public Boolean isError;
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("pageSize")
    public Integer pageSize;
    @b_2("traceId")
    public String traceId;

    /**
     * Carries no b_2 annotation, unlike the fields above. It starts as null.
     */
    public ProfitLossModel profitLossModel;

    /**
     * Non-static inner class, so creating one needs an enclosing CustomerAssetCompositionModel.
     */
    public class Result {

        @b_2("netValue")
        public Double netValue;
        @b_2("subscriptionPermit")
        public Boolean subscriptionPermit;
        @b_2("redemptionPermit")
        public Boolean redemptionPermit;
        @b_2("asset")
        public Double asset;
        @b_2("navDate")
        public String navDate;
        @b_2("mutualFundId")
        public Integer mutualFundId;
        @b_2("partyId")
        public Integer partyId;
        @b_2("state")
        public Integer state;
        @b_2("stateTitle")
        public String stateTitle;
        @b_2("guaranteeVolume")
        public Double guaranteeVolume;
        @b_2("guaranteeAsset")
        public Double guaranteeAsset;
        @b_2("mutualFundCode")
        public String mutualFundCode;
        @b_2("fundType")
        public Integer fundType;
        @b_2("remainVolume")
        public Double remainVolume;
        @b_2("isin")
        public String isin;
        @b_2("percent")
        public Double percent;
        @b_2("symbol")
        public String symbol;
        @b_2("fundSizeTitle")
        public String fundSizeTitle;
        @b_2("mutualFundSymbol")
        public String mutualFundSymbol;
        @b_2("emissionDate")
        public String emissionDate;
        @b_2("fundTypeTitle")
        public String fundTypeTitle;
        @b_2("mutualFundTitle")
        public String mutualFundTitle;
        @b_2("fundSize")
        public Integer fundSize;
        @b_2("totalProfit")
        public Double totalProfit;
        @b_2("reinvest")
        public Integer reinvest;
        @b_2("nav")
        public Double nav;
        @b_2("lastSuccessfulRequestDate")
        public String lastSuccessfulRequestDate;

        /**
         * The four fields below have no b_2 annotation and all start as null. profitLoss uses
         * ProfitLossModel's Result type, not this class's own.
         */
        public ProfitLossModel.Result profitLoss = null;

        /**
         * The spelling matches the annotated field of the same name in
         * CustomerEvidencesModel.Result, so keep the two identical when renaming either.
         */
        public Double watingRedemptiomVolume;

        public Double watingSubscriptionAmount;

        public Double totalAggregatedValue;

    }


}
