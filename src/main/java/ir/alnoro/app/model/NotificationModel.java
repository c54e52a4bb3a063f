/*
 * Receives a paged notification list from JSON through Gson, turning each array element into a
 * Result. The envelope repeats the message, paging, trace and ten aggregate fields of the other
 * list responses, typed Double here so that fractional totals parse.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationModel {

    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * Stays null if the key is absent, so null-check it before looping.
     */
    @SerializedName("result")
    public List<Result> result = null;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;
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

    /**
     * Inner class, so building one by hand needs an outer instance: model.new Result().
     */
    public class Result {

        @SerializedName("contactType")
        public Integer contactType;
        @SerializedName("contactTypeTitle")
        public String contactTypeTitle;
        @SerializedName("notificationId")
        public Integer notificationId;
        @SerializedName("notificationType")
        public Integer notificationType;
        @SerializedName("notificationTypeTitle")
        public String notificationTypeTitle;
        @SerializedName("notificationUserId")
        public Integer notificationUserId;
        @SerializedName("subject")
        public String subject;
        @SerializedName("createDateJalali")
        public String createDateJalali;
        @SerializedName("createDate")
        public String createDate;
        /**
         * Declared Object, so Gson stores whatever JSON type arrives. With default settings a
         * number becomes Double, a string becomes String, an object becomes a map and JSON null
         * becomes null, so check the runtime type before casting.
         */
        @SerializedName("seenDateTime")
        public Object seenDateTime;
        @SerializedName("creatorId")
        public Integer creatorId;
        @SerializedName("creatorName")
        public String creatorName;
        @SerializedName("expirationDate")
        public String expirationDate;
        @SerializedName("text")
        public String text;
        /**
         * Also Object rather than Boolean, so Boolean.TRUE.equals(seen) works only when the server
         * sends a JSON boolean; a number would arrive as Double.
         */
        @SerializedName("seen")
        public Object seen;
    }
}
