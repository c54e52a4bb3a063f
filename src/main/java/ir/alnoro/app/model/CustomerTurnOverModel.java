package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Paged turnover response with the same header fields as CustomerRequestsModel. result is null
 * until assigned.
 */
public class CustomerTurnOverModel {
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
     * Non-static inner class, so each instance needs an enclosing CustomerTurnOverModel. balance,
     * credit and debit are independent Doubles, and nothing here checks that one follows from the
     * others.
     */
    public class Result {
        @b_2("balance")
        public Double balance;
        @b_2("description")
        public String description;
        @b_2("credit")
        public Double credit;
        @b_2("voucherDateJalali")
        public String voucherDateJalali;
        @b_2("accountCode")
        public String accountCode;
        @b_2("mutualFundTitle")
        public String mutualFundTitle;
        @b_2("voucherDate")
        public String voucherDate;
        @b_2("debit")
        public Double debit;
    }
}
