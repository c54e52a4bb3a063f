package ir.alnoro.app.model;

import V3.b_2;

import java.util.ArrayList;

public class GetFundAttachmentModel {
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
    /**
     * Declared as ArrayList rather than List, so only an ArrayList or a subclass can be assigned
     * here.
     */
    @b_2("result")
    public ArrayList<Result> result;

    public class Result {
        /**
         * base64File is a plain String, and decoding it is left to the caller. It may be null, as
         * may downloadLink and pageLink.
         */
        @b_2("base64File")
        public String base64File;
        @b_2("categoryId")
        public Integer categoryId;
        @b_2("contentType")
        public String contentType;
        @b_2("priority")
        public Integer priority;
        @b_2("mutualFundId")
        public Integer mutualFundId;
        @b_2("downloadLink")
        public String downloadLink;
        @b_2("pageLink")
        public String pageLink;
    }
}
