package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Paged response whose header fields match CustomerRequestsModel. All of them are boxed and start
 * as null.
 */
public class FlatFundDividenedModel {
    @b_2("totalAggrigatedValue10")
    public Double totalAggrigatedValue10;
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("totalAggrigatedValue1")
    public Double totalAggrigatedValue1;
    @b_2("totalAggrigatedValue3")
    public Double totalAggrigatedValue3;
    @b_2("totalAggrigatedValue2")
    public Double totalAggrigatedValue2;
    @b_2("totalAggrigatedValue5")
    public Double totalAggrigatedValue5;
    @b_2("message")
    public String message;
    @b_2("totalAggrigatedValue4")
    public Double totalAggrigatedValue4;
    @b_2("totalAggrigatedValue7")
    public Double totalAggrigatedValue7;
    @b_2("totalAggrigatedValue6")
    public Double totalAggrigatedValue6;
    @b_2("traceId")
    public String traceId;
    @b_2("totalAggrigatedValue9")
    public Double totalAggrigatedValue9;
    @b_2("totalAggrigatedValue8")
    public Double totalAggrigatedValue8;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("pageSize")
    public Integer pageSize;
    @b_2("result")
    public List<Result> result;

    /**
     * Non-static inner class, so creating one needs an enclosing FlatFundDividenedModel instance.
     */
    public class Result {
        @b_2("profitAmount")
        public Double profitAmount;
        @b_2("requestAmount")
        public Double requestAmount;
        @b_2("isSubsFromDividend")
        public Boolean isSubsFromDividend;
        @b_2("branchId")
        public Integer branchId;
        @b_2("profitUnit")
        public Double profitUnit;
        @b_2("iban")
        public String iban;
        @b_2("evidenceVolume")
        public Double evidenceVolume;
        /**
         * This is an Integer, so only whole numbers fit; a fraction such as 12.5 cannot be stored
         * in this field.
         */
        @b_2("subsFromDividendPercent")
        public Integer subsFromDividendPercent;
        @b_2("accountNumber")
        public String accountNumber;
        @b_2("appliedProfitId")
        public Integer appliedProfitId;
        @b_2("id")
        public Integer id;
        @b_2("modified")
        public String modified;
        @b_2("mutualFundSymbol")
        public String mutualFundSymbol;
        @b_2("dateJalali")
        public String dateJalali;
        /**
         * branchName is Object here but String in CustomerRequestsModel.Result, so code shared
         * between the two cannot assume a String.
         */
        @b_2("branchName")
        public Object branchName;
        @b_2("bankName")
        public String bankName;
        @b_2("mutualFundTitle")
        public String mutualFundTitle;
        @b_2("subsRequestId")
        public Integer subsRequestId;
        /**
         * show is an unannotated primitive, unlike the other fields, and starts false on every new
         * Result.
         */
        public boolean show;
        @b_2("profit")
        public Double profit;
        @b_2("mobile")
        public String mobile;
        @b_2("useForRequest")
        public Boolean useForRequest;
        @b_2("partyId")
        public Integer partyId;
        @b_2("guaranteeUnit")
        public Double guaranteeUnit;
        @b_2("nationalId")
        public String nationalId;
        @b_2("date")
        public String date;
        @b_2("totalProfit")
        public Double totalProfit;
        @b_2("navDate")
        public String navDate;
        @b_2("mutualFundId")
        public Integer mutualFundId;
        @b_2("partyFullName")
        public String partyFullName;
        @b_2("created")
        public String created;
        /**
         * reinvest is an Integer, not a Boolean, so tests must compare numbers and allow for null.
         */
        @b_2("reinvest")
        public Integer reinvest;
        @b_2("guaranteeAmount")
        public Double guaranteeAmount;
    }
}
