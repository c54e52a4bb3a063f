package ir.alnoro.app.model;

import V3.b_2;

public class CheckGiftCardModel {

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
     * Non-static inner class, so it needs an enclosing CheckGiftCardModel to be created.
     */
    public class Result {

        @b_2("mutualFundCode")
        public String mutualFundCode;
        @b_2("mutualFundTitle")
        public String mutualFundTitle;
        @b_2("mutualFundSymbol")
        public String mutualFundSymbol;
        /**
         * remain is a binary floating-point Double, so sums and equality checks can show rounding
         * error.
         */
        @b_2("remain")
        public Double remain;
        @b_2("mutualFundId")
        public Integer mutualFundId;

    }

}
