package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

public class GetAllGatewaysModel {
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("pageSize")
    public Integer pageSize;
    @b_2("message")
    public String message;
    @b_2("traceId")
    public String traceId;
    @b_2("isError")
    public Boolean isError;
    @b_2("result")
    public List<Result> result;

    /**
     * Non-static inner class, so instances need an enclosing GetAllGatewaysModel.
     */
    public class Result {
        @b_2("title")
        public String title;
        /**
         * This is a Long, so values beyond Integer.MAX_VALUE (2147483647) fit. Unboxing a null
         * value still throws NullPointerException.
         */
        @b_2("maxPayableAmount")
        public Long maxPayableAmount;
        @b_2("expired")
        public Boolean expired;
        @b_2("code")
        public Integer code;
    }
}
