package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Every field uses a wrapper type, so any of them may be null; unlike the other models here, there
 * is no isError field.
 */
public class AllBankDepositModel {
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("message")
    public String message;
    @b_2("pageSize")
    public Integer pageSize;
    /**
     * A List, so callers must handle null as well as an empty list.
     */
    @b_2("result")
    public List<Result> result;
    /**
     * Ten numbered totals, each an Integer that may be null; they are declared in string order, so
     * 10 follows 1.
     */
    @b_2("totalAggrigatedValue1")
    public Integer totalAggrigatedValue1;
    @b_2("totalAggrigatedValue10")
    public Integer totalAggrigatedValue10;
    @b_2("totalAggrigatedValue2")
    public Integer totalAggrigatedValue2;
    @b_2("totalAggrigatedValue3")
    public Integer totalAggrigatedValue3;
    @b_2("totalAggrigatedValue4")
    public Integer totalAggrigatedValue4;
    @b_2("totalAggrigatedValue5")
    public Integer totalAggrigatedValue5;
    @b_2("totalAggrigatedValue6")
    public Integer totalAggrigatedValue6;
    @b_2("totalAggrigatedValue7")
    public Integer totalAggrigatedValue7;
    @b_2("totalAggrigatedValue8")
    public Integer totalAggrigatedValue8;
    @b_2("totalAggrigatedValue9")
    public Integer totalAggrigatedValue9;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("traceId")
    public String traceId;

    /**
     * Result is a non-static inner class, so creating one needs an enclosing AllBankDepositModel.
     */
    public class Result {
        @b_2("accountCode")
        public Object accountCode;
        /**
         * A String here, unlike the Long in ActiveDirectDebitModel, so leading zeros are kept.
         */
        @b_2("accountNumber")
        public String accountNumber;
        @b_2("accountType")
        public Integer accountType;
        @b_2("accountTypeEnum")
        public Integer accountTypeEnum;
        @b_2("accountTypeTitle")
        public String accountTypeTitle;
        @b_2("bankId")
        public Integer bankId;
        @b_2("bankTitle")
        public String bankTitle;
        @b_2("bankTitleEn")
        public Object bankTitleEn;
        @b_2("branchCode")
        public Object branchCode;
        @b_2("branchName")
        public String branchName;
        @b_2("comment")
        public Object comment;
        @b_2("created")
        public String created;
        @b_2("createdBy")
        public Integer createdBy;
        /**
         * Many fields are typed Object and need a runtime type check before any cast.
         */
        @b_2("dayofInterestInMonth")
        public Object dayofInterestInMonth;
        @b_2("detailLedgerId")
        public Object detailLedgerId;
        /**
         * endDate is Object while endDateJalali is String, so the two are handled differently.
         */
        @b_2("endDate")
        public Object endDate;
        @b_2("endDateJalali")
        public String endDateJalali;
        @b_2("forCustomerDeposit")
        public Object forCustomerDeposit;
        @b_2("forFundUse")
        public Object forFundUse;
        @b_2("forLoanUse")
        public Object forLoanUse;
        @b_2("fullAccountNumber")
        public String fullAccountNumber;
        @b_2("iban")
        public String iban;
        @b_2("id")
        public Integer id;
        @b_2("interest")
        public Object interest;
        @b_2("isInterestInLastDayOfMonth")
        public Object isInterestInLastDayOfMonth;
        @b_2("loanBackUpAccountCode")
        public Object loanBackUpAccountCode;
        @b_2("loanBackUpAccountId")
        public Object loanBackUpAccountId;
        /**
         * A List of Object, so element types are not checked.
         */
        @b_2("mainMarketIds")
        public List<Object> mainMarketIds;
        @b_2("mainMarketsTitle")
        public String mainMarketsTitle;
        @b_2("maxDepositValue")
        public Object maxDepositValue;
        @b_2("maxLoanPayment")
        public Object maxLoanPayment;
        @b_2("modified")
        public String modified;
        @b_2("modifiedBy")
        public Integer modifiedBy;
        @b_2("mutualFundId")
        public Object mutualFundId;
        @b_2("openingDate")
        public Object openingDate;
        @b_2("openingDateJalali")
        public String openingDateJalali;
        @b_2("profitStartDate")
        public Object profitStartDate;
        @b_2("profitStartDateJalali")
        public String profitStartDateJalali;
        @b_2("regionId")
        public Object regionId;
        @b_2("regionTitle")
        public String regionTitle;
        @b_2("state")
        public Integer state;
        @b_2("validFrom")
        public String validFrom;
        /**
         * validUntil is Object while validFrom is String, so comparing them needs a type check
         * first.
         */
        @b_2("validUntil")
        public Object validUntil;
    }
}
