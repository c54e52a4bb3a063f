package ir.alnoro.app.model;

import V3.b_2;

public class CreateActiveDirectDebitModel {

    @b_2("result")
    public Result result;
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
     * Dates here come only in their Jalali string form, with no plain-date twin.
     */
    public class Result {

        @b_2("modifiedJalali")
        public String modifiedJalali;
        @b_2("validUntilJalali")
        public String validUntilJalali;
        /**
         * Exact equality checks on this Double can fail because of rounding.
         */
        @b_2("contractAmount")
        public Double contractAmount;
        @b_2("createdJalali")
        public String createdJalali;

    }

}
