/*
 * Maps a paged JSON response onto public fields through Gson: a top-level envelope of counts,
 * message, trace id and ten Double aggregates, with result holding rows of debit, credit, balance,
 * description, account code and voucher dates.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerTurnOverModel {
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

    /**
     * Each row keeps debit, credit and balance as separate Doubles read straight from the JSON;
     * nothing here recomputes balance from the other two, so any check that they agree belongs to
     * the caller.
     */
    public class Result {
        @SerializedName("balance")
        public Double balance;
        @SerializedName("description")
        public String description;
        @SerializedName("credit")
        public Double credit;
        @SerializedName("voucherDateJalali")
        public String voucherDateJalali;
        @SerializedName("accountCode")
        public String accountCode;
        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        /**
         * voucherDate and voucherDateJalali are plain strings, stored exactly as received with no
         * parsing.
         */
        @SerializedName("voucherDate")
        public String voucherDate;
        @SerializedName("debit")
        public Double debit;
    }
}
