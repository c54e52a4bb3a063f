/*
 * Maps a paged JSON response onto public fields through Gson, with result listing dated rows of
 * subscription and redemption volumes and amounts, nav, remain, profit figures and asset value,
 * plus profit-sharing flags.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoricalPositionsModel {
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("message")
    public String message;
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public List<Result> result;

    public class Result {
        @SerializedName("subscriptionVolume")
        public Double subscriptionVolume;
        @SerializedName("redemptionVolume")
        public Double redemptionVolume;
        @SerializedName("calculateProfitSharing")
        public Boolean calculateProfitSharing;
        @SerializedName("calculateAsset")
        public Integer calculateAsset;
        @SerializedName("redemptionAmount")
        public Double redemptionAmount;
        @SerializedName("dateJalali")
        public String dateJalali;
        /**
         * asset is the only primitive here: a missing key leaves it at 0.0 rather than null, so a
         * zero cannot be told apart from an absent value.
         */
        @SerializedName("asset")
        public double asset;
        /**
         * profitPerUnit, nav, remain, profit and the calculate fields are Integers, so a
         * fractional JSON value such as 1520.5 fails the whole parse.
         */
        @SerializedName("profitPerUnit")
        public Integer profitPerUnit;
        @SerializedName("nav")
        public Integer nav;
        @SerializedName("remain")
        public Integer remain;
        @SerializedName("subscriptionAmount")
        public Double subscriptionAmount;
        @SerializedName("date")
        public String date;
        @SerializedName("calculateProfit")
        public Integer calculateProfit;
        @SerializedName("profit")
        public Integer profit;
        @SerializedName("profitSharing")
        public Boolean profitSharing;
    }
}
