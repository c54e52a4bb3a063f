package ir.alnoro.app.model;

import V3.b_2;

public class LastMutualFundAssetModel {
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
    public Result result;

    /**
     * Each category holds its own FundAsset, and any of them may be null. Read title and value
     * only after a null check.
     */
    public class Result {
        @b_2("netAsset")
        public FundAsset netAsset;
        @b_2("depositCertificate")
        public FundAsset depositCertificate;
        @b_2("cash")
        public FundAsset cash;
        @b_2("fiveBestStock")
        public FundAsset fiveBestStock;
        @b_2("stock")
        public FundAsset stock;
        @b_2("deposit")
        public FundAsset deposit;
        @b_2("bond")
        public FundAsset bond;
        @b_2("other")
        public FundAsset other;
    }

    /**
     * Non-static inner class like Result, so instances need an enclosing LastMutualFundAssetModel.
     */
    public class FundAsset {
        @b_2("title")
        public String title;
        @b_2("value")
        public Double value;
    }
}
