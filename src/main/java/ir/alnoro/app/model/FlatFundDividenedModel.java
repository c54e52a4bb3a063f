/*
 * Maps a paged JSON response onto public fields through Gson: an envelope of counts, message,
 * trace id and ten Double aggregates, and result listing rows that combine profit figures, a
 * requested amount, reinvestment settings and the holder's bank and contact details. Parsing only
 * fills fields; no method derives or validates anything.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlatFundDividenedModel {
    @SerializedName("totalAggrigatedValue10")
    public Double totalAggrigatedValue10;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("totalAggrigatedValue1")
    public Double totalAggrigatedValue1;
    @SerializedName("totalAggrigatedValue3")
    public Double totalAggrigatedValue3;
    @SerializedName("totalAggrigatedValue2")
    public Double totalAggrigatedValue2;
    @SerializedName("totalAggrigatedValue5")
    public Double totalAggrigatedValue5;
    @SerializedName("message")
    public String message;
    @SerializedName("totalAggrigatedValue4")
    public Double totalAggrigatedValue4;
    @SerializedName("totalAggrigatedValue7")
    public Double totalAggrigatedValue7;
    @SerializedName("totalAggrigatedValue6")
    public Double totalAggrigatedValue6;
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("totalAggrigatedValue9")
    public Double totalAggrigatedValue9;
    @SerializedName("totalAggrigatedValue8")
    public Double totalAggrigatedValue8;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public List<Result> result;

    public class Result {
        @SerializedName("profitAmount")
        public Double profitAmount;
        @SerializedName("requestAmount")
        public Double requestAmount;
        /**
         * isSubsFromDividend is a boxed Boolean that reads null, not false, when the key is
         * absent.
         */
        @SerializedName("isSubsFromDividend")
        public Boolean isSubsFromDividend;
        @SerializedName("branchId")
        public Integer branchId;
        @SerializedName("profitUnit")
        public Double profitUnit;
        @SerializedName("iban")
        public String iban;
        @SerializedName("evidenceVolume")
        public Double evidenceVolume;
        /**
         * subsFromDividendPercent binds as an Integer, so a fractional percentage such as 12.5 in
         * the JSON makes the parse fail instead of rounding.
         */
        @SerializedName("subsFromDividendPercent")
        public Integer subsFromDividendPercent;
        @SerializedName("accountNumber")
        public String accountNumber;
        @SerializedName("appliedProfitId")
        public Integer appliedProfitId;
        @SerializedName("id")
        public Integer id;
        @SerializedName("modified")
        public String modified;
        @SerializedName("mutualFundSymbol")
        public String mutualFundSymbol;
        @SerializedName("dateJalali")
        public String dateJalali;
        /**
         * branchName is typed Object here, so Gson may hand back a String, a Double, a map or a
         * list depending on the JSON, and callers must check before casting.
         */
        @SerializedName("branchName")
        public Object branchName;
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        @SerializedName("subsRequestId")
        public Integer subsRequestId;
        /**
         * show carries no SerializedName annotation, so the Gson instance's naming policy picks
         * its key, which under the default policy is the field name; as a primitive it starts
         * false in every new row.
         */
        public boolean show;
        @SerializedName("profit")
        public Double profit;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("useForRequest")
        public Boolean useForRequest;
        @SerializedName("partyId")
        public Integer partyId;
        @SerializedName("guaranteeUnit")
        public Double guaranteeUnit;
        @SerializedName("nationalId")
        public String nationalId;
        @SerializedName("date")
        public String date;
        /**
         * totalProfit, profit and profitAmount are separate Doubles read as sent; this class does
         * not relate them to one another.
         */
        @SerializedName("totalProfit")
        public Double totalProfit;
        @SerializedName("navDate")
        public String navDate;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("partyFullName")
        public String partyFullName;
        @SerializedName("created")
        public String created;
        @SerializedName("reinvest")
        public Integer reinvest;
        @SerializedName("guaranteeAmount")
        public Double guaranteeAmount;
    }
}
