package ir.alnoro.app.model;

import V3.b_2;

/**
 * Here result is a single Result object, not a list as in AllFundDetailModel. It may be null like
 * every other field.
 */
public class BestLimitModel {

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

    public class Result {

        @b_2("mutualFundId")
        public Integer mutualFundId;
        @b_2("buyPrice")
        public Double buyPrice;
        @b_2("sellPrice")
        public Double sellPrice;
        /**
         * lastUpdate and lastUpdateJalali are independent strings with no conversion between them
         * here.
         */
        @b_2("lastUpdate")
        public String lastUpdate;
        @b_2("lastUpdateJalali")
        public String lastUpdateJalali;

    }

}
