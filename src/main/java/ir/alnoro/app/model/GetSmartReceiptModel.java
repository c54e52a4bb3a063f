package ir.alnoro.app.model;

import V3.b_2;

public class GetSmartReceiptModel {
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
    /**
     * A single Result, not a list, and null until assigned.
     */
    @b_2("result")
    public Result result;

    public class Result {
        /**
         * Dates come as paired String fields, one of each pair ending in Jalali. No conversion or
         * consistency check between the two happens here.
         */
        @b_2("requestCreated")
        public String requestCreated;
        @b_2("investTypeTitle")
        public String investTypeTitle;
        @b_2("emissionDate")
        public String emissionDate;
        @b_2("emissionDateJalali")
        public String emissionDateJalali;
        @b_2("investType")
        public Integer investType;
        @b_2("amountReceiveDate")
        public String amountReceiveDate;
        @b_2("navDateJalali")
        public String navDateJalali;
        /**
         * This message is separate from the outer message field, and the two may hold different
         * text.
         */
        @b_2("message")
        public String message;
        @b_2("amountReceiveDateJalali")
        public String amountReceiveDateJalali;
        @b_2("navDate")
        public String navDate;
        @b_2("requestCreatedJalali")
        public String requestCreatedJalali;
    }
}
