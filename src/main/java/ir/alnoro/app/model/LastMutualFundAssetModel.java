/*
 * Maps a JSON response onto public fields through Gson, where result is a single object whose
 * eight keys each bind to a FundAsset, a title paired with a Double value.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class LastMutualFundAssetModel {
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("message")
    public String message;
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public Result result;

    /**
     * A key missing from the JSON leaves its FundAsset null, so each of the eight must be checked
     * before its title or value is read.
     */
    public class Result {
        @SerializedName("netAsset")
        public FundAsset netAsset;
        @SerializedName("depositCertificate")
        public FundAsset depositCertificate;
        @SerializedName("cash")
        public FundAsset cash;
        @SerializedName("fiveBestStock")
        public FundAsset fiveBestStock;
        @SerializedName("stock")
        public FundAsset stock;
        @SerializedName("deposit")
        public FundAsset deposit;
        @SerializedName("bond")
        public FundAsset bond;
        @SerializedName("other")
        public FundAsset other;
    }

    public class FundAsset {
        @SerializedName("title")
        public String title;
        @SerializedName("value")
        public Double value;
    }
}
