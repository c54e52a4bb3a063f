/*
 * Gson mapping of a paged list of bank deposit accounts: the envelope carries paging counts, ten
 * aggregate totals and trace data, and result holds one Result per account. Unlike the other
 * response models, it has no isError key. Many account fields are typed Object, which keeps
 * whatever JSON value arrives instead of forcing a type.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllBankDepositModel {
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * A list, so an empty JSON array yields an empty list, while a missing key leaves null.
     */
    @SerializedName("result")
    public List<Result> result;
    /**
     * Gson matches keys literally and by name, so these ten fields must keep the exact key text
     * the server sends; their declaration order does not matter.
     */
    @SerializedName("totalAggrigatedValue1")
    public Integer totalAggrigatedValue1;
    @SerializedName("totalAggrigatedValue10")
    public Integer totalAggrigatedValue10;
    @SerializedName("totalAggrigatedValue2")
    public Integer totalAggrigatedValue2;
    @SerializedName("totalAggrigatedValue3")
    public Integer totalAggrigatedValue3;
    @SerializedName("totalAggrigatedValue4")
    public Integer totalAggrigatedValue4;
    @SerializedName("totalAggrigatedValue5")
    public Integer totalAggrigatedValue5;
    @SerializedName("totalAggrigatedValue6")
    public Integer totalAggrigatedValue6;
    @SerializedName("totalAggrigatedValue7")
    public Integer totalAggrigatedValue7;
    @SerializedName("totalAggrigatedValue8")
    public Integer totalAggrigatedValue8;
    @SerializedName("totalAggrigatedValue9")
    public Integer totalAggrigatedValue9;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;

    public class Result {
        @SerializedName("accountCode")
        public Object accountCode;
        @SerializedName("accountNumber")
        public String accountNumber;
        @SerializedName("accountType")
        public Integer accountType;
        @SerializedName("accountTypeEnum")
        public Integer accountTypeEnum;
        @SerializedName("accountTypeTitle")
        public String accountTypeTitle;
        @SerializedName("bankId")
        public Integer bankId;
        @SerializedName("bankTitle")
        public String bankTitle;
        @SerializedName("bankTitleEn")
        public Object bankTitleEn;
        @SerializedName("branchCode")
        public Object branchCode;
        @SerializedName("branchName")
        public String branchName;
        @SerializedName("comment")
        public Object comment;
        @SerializedName("created")
        public String created;
        @SerializedName("createdBy")
        public Integer createdBy;
        /**
         * Untyped like the interest fields around it, so a day number or null both parse.
         */
        @SerializedName("dayofInterestInMonth")
        public Object dayofInterestInMonth;
        @SerializedName("detailLedgerId")
        public Object detailLedgerId;
        @SerializedName("endDate")
        public Object endDate;
        /**
         * endDate is untyped while endDateJalali is a string; the same split holds for the opening
         * and profit-start dates.
         */
        @SerializedName("endDateJalali")
        public String endDateJalali;
        /**
         * These usage flags are untyped, so a JSON boolean arrives as Boolean and null stays null.
         */
        @SerializedName("forCustomerDeposit")
        public Object forCustomerDeposit;
        @SerializedName("forFundUse")
        public Object forFundUse;
        @SerializedName("forLoanUse")
        public Object forLoanUse;
        @SerializedName("fullAccountNumber")
        public String fullAccountNumber;
        /**
         * accountNumber, fullAccountNumber and iban are all plain strings; none is parsed or
         * checked here.
         */
        @SerializedName("iban")
        public String iban;
        @SerializedName("id")
        public Integer id;
        @SerializedName("interest")
        public Object interest;
        @SerializedName("isInterestInLastDayOfMonth")
        public Object isInterestInLastDayOfMonth;
        @SerializedName("loanBackUpAccountCode")
        public Object loanBackUpAccountCode;
        @SerializedName("loanBackUpAccountId")
        public Object loanBackUpAccountId;
        /**
         * Untyped list: Gson fills elements by their JSON shape, so numeric ids arrive as Double
         * by default, not Integer.
         */
        @SerializedName("mainMarketIds")
        public List<Object> mainMarketIds;
        /**
         * A single string alongside the id list, not a list of titles.
         */
        @SerializedName("mainMarketsTitle")
        public String mainMarketsTitle;
        @SerializedName("maxDepositValue")
        public Object maxDepositValue;
        @SerializedName("maxLoanPayment")
        public Object maxLoanPayment;
        @SerializedName("modified")
        public String modified;
        @SerializedName("modifiedBy")
        public Integer modifiedBy;
        @SerializedName("mutualFundId")
        public Object mutualFundId;
        @SerializedName("openingDate")
        public Object openingDate;
        @SerializedName("openingDateJalali")
        public String openingDateJalali;
        @SerializedName("profitStartDate")
        public Object profitStartDate;
        @SerializedName("profitStartDateJalali")
        public String profitStartDateJalali;
        @SerializedName("regionId")
        public Object regionId;
        @SerializedName("regionTitle")
        public String regionTitle;
        @SerializedName("state")
        public Integer state;
        @SerializedName("validFrom")
        public String validFrom;
        /**
         * validFrom is a string but validUntil is untyped, so the two bounds can arrive in
         * different forms.
         */
        @SerializedName("validUntil")
        public Object validUntil;
    }
}
