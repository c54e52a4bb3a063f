/*
 * Maps a single-object JSON reply: isError and message describe the outcome, and result carries
 * two ids, two URLs, a token and a gateway number.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class OnlinePaymentGenModel {

    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * A single object, not a list; it is null when the key is missing or JSON null, so check it
     * before reading gatewayUrl or token.
     */
    @SerializedName("result")
    public Result result;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;

    public class Result {

        @SerializedName("paymentId")
        public Integer paymentId;
        @SerializedName("subscriptionId")
        public Integer subscriptionId;
        @SerializedName("gatewayUrl")
        public String gatewayUrl;
        @SerializedName("redirectUrl")
        public String redirectUrl;
        @SerializedName("token")
        public String token;
        @SerializedName("gateway")
        public Integer gateway;

    }
}
