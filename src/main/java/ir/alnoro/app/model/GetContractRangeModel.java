package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

public class GetContractRangeModel {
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
     * Non-static inner class holding a code and title pair, and either may be null.
     */
    public class Result {
        @b_2("code")
        public Integer code;
        @b_2("title")
        public String title;
    }
}
