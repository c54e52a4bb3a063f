package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Paged response, and result is null until assigned.
 */
public class FundSectorModel {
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
    @b_2("result")
    public List<Result> result;

    public class Result {
        /**
         * percent is a Double with no range enforced here, and nothing keeps the percentages
         * across results summing to any total.
         */
        @b_2("percent")
        public Double percent;
        @b_2("sectorId")
        public Integer sectorId;
        @b_2("code")
        public String code;
        @b_2("title")
        public String title;
    }
}
