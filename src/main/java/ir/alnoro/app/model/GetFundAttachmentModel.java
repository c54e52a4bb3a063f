/*
 * Maps a paged JSON response onto public fields through Gson, with result listing attachments that
 * carry file content as Base64 text along with content type, category, priority, fund id and two
 * links.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetFundAttachmentModel {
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
    public ArrayList<Result> result;

    public class Result {
        /**
         * base64File holds the whole encoded file as one String, about four thirds the size of the
         * file itself; decoding it to bytes is left to the caller.
         */
        @SerializedName("base64File")
        public String base64File;
        @SerializedName("categoryId")
        public Integer categoryId;
        @SerializedName("contentType")
        public String contentType;
        @SerializedName("priority")
        public Integer priority;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("downloadLink")
        public String downloadLink;
        @SerializedName("pageLink")
        public String pageLink;
    }
}
