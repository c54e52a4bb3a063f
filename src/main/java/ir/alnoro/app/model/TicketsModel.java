/*
 * Maps a paged JSON list of ticket records; Gson fills the envelope and builds a Result for each
 * array element. Each Result holds contact details, subject, message, answer, dates as plain and
 * Jalali-suffixed strings, and state. Every field is boxed or a reference, so any key the server
 * omits leaves a null.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketsModel {

    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * Null if the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    public List<Result> result = null;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;
    /**
     * These ten totals are Double, so fractional values parse, and each annotation key must match
     * the server's spelling exactly.
     */
    @SerializedName("totalAggrigatedValue1")
    public Double totalAggrigatedValue1;
    @SerializedName("totalAggrigatedValue2")
    public Double totalAggrigatedValue2;
    @SerializedName("totalAggrigatedValue3")
    public Double totalAggrigatedValue3;
    @SerializedName("totalAggrigatedValue4")
    public Double totalAggrigatedValue4;
    @SerializedName("totalAggrigatedValue5")
    public Double totalAggrigatedValue5;
    @SerializedName("totalAggrigatedValue6")
    public Double totalAggrigatedValue6;
    @SerializedName("totalAggrigatedValue7")
    public Double totalAggrigatedValue7;
    @SerializedName("totalAggrigatedValue8")
    public Double totalAggrigatedValue8;
    @SerializedName("totalAggrigatedValue9")
    public Double totalAggrigatedValue9;
    @SerializedName("totalAggrigatedValue10")
    public Double totalAggrigatedValue10;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;

    public class Result {

        @SerializedName("category")
        public String category;
        @SerializedName("message")
        public String message;
        @SerializedName("fullName")
        public String fullName;
        @SerializedName("nationalId")
        public String nationalId;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("email")
        public String email;
        /**
         * Long, so request numbers beyond the int range parse without error.
         */
        @SerializedName("requestNumber")
        public Long requestNumber;
        @SerializedName("createdJalali")
        public String createdJalali;
        @SerializedName("answerDateJalali")
        public String answerDateJalali;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("modifiedJalali")
        public String modifiedJalali;
        @SerializedName("answerDate")
        public String answerDate;
        /**
         * Object rather than the String used for attachmentId in the payment list, so Gson keeps
         * its JSON type; check the type before casting.
         */
        @SerializedName("attachmentId")
        public Object attachmentId;
        @SerializedName("subject")
        public String subject;
        @SerializedName("answer")
        public String answer;
        /**
         * state holds the number and stateTitle holds its text as sent; nothing here keeps the two
         * consistent.
         */
        @SerializedName("state")
        public Integer state;
        @SerializedName("stateTitle")
        public String stateTitle;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("mutualFundSymbol")
        public String mutualFundSymbol;

    }
}
