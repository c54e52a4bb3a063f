/*
 * Maps a paged JSON response onto public fields through Gson, with result listing entries that
 * each pair a sector id, code and title with a Double percent.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundSectorModel {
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
    public List<Result> result;

    public class Result {
        /**
         * percent is read as sent; nothing here checks that the entries add up to any total.
         */
        @SerializedName("percent")
        public Double percent;
        @SerializedName("sectorId")
        public Integer sectorId;
        @SerializedName("code")
        public String code;
        @SerializedName("title")
        public String title;
    }
}
