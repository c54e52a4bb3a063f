package ir.alnoro.app.model;

import V3.b_2;

/**
 * Every field uses a wrapper type, so any of them may be null.
 */
public class AccountBalanceModel {
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("isError")
    public Boolean isError;
    @b_2("message")
    public String message;
    @b_2("pageSize")
    public Integer pageSize;
    @b_2("result")
    public Result result;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("traceId")
    public String traceId;

    /**
     * Result is a non-static inner class, so creating one needs an enclosing instance.
     */
    public class Result {
        @b_2("amount")
        public Double amount;
        @b_2("depositNumber")
        public String depositNumber;
        @b_2("nationalId")
        public String nationalId;
        @b_2("pan")
        public String pan;
        @b_2("sheba")
        public String sheba;
    }
}
