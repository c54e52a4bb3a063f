package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

public class HistoricalPositionsModel {
    @b_2("isError")
    public Boolean isError;
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("message")
    public String message;
    @b_2("traceId")
    public String traceId;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("pageSize")
    public Integer pageSize;
    @b_2("result")
    public List<Result> result;

    public class Result {
        @b_2("subscriptionVolume")
        public Double subscriptionVolume;
        @b_2("redemptionVolume")
        public Double redemptionVolume;
        /**
         * calculateProfitSharing and profitSharing are Booleans, while calculateAsset and
         * calculateProfit are Integers. The types differ despite the similar names.
         */
        @b_2("calculateProfitSharing")
        public Boolean calculateProfitSharing;
        @b_2("calculateAsset")
        public Integer calculateAsset;
        @b_2("redemptionAmount")
        public Double redemptionAmount;
        @b_2("dateJalali")
        public String dateJalali;
        /**
         * asset is a primitive double, so it starts at 0.0 and is never null. A missing value
         * reads as zero, unlike the boxed fields around it.
         */
        @b_2("asset")
        public double asset;
        /**
         * profitPerUnit, nav, remain and profit are Integers, so only whole numbers up to
         * 2147483647 fit.
         */
        @b_2("profitPerUnit")
        public Integer profitPerUnit;
        @b_2("nav")
        public Integer nav;
        @b_2("remain")
        public Integer remain;
        @b_2("subscriptionAmount")
        public Double subscriptionAmount;
        @b_2("date")
        public String date;
        @b_2("calculateProfit")
        public Integer calculateProfit;
        @b_2("profit")
        public Integer profit;
        @b_2("profitSharing")
        public Boolean profitSharing;
    }
}
