/*
 * Maps a paged JSON list of online payment records; Gson fills the envelope fields and turns each
 * element of result into a Result. Every field is boxed or a reference and stays null when its key
 * is missing. Result also has one field, show, that carries no annotation.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlinePaymentsModel {

    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    public List<Result> result = null;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;
    /**
     * These Double totals accept fractional values, and each annotation key must keep exactly the
     * spelling the server sends.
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

        @SerializedName("accountNumber")
        public String accountNumber;
        @SerializedName("bankId")
        public Integer bankId;
        @SerializedName("bankDepositId")
        public Integer bankDepositId;
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("bankTitle")
        public String bankTitle;
        /**
         * Double, so fractional amounts parse without error.
         */
        @SerializedName("amount")
        public Double amount;
        @SerializedName("date")
        public String date;
        @SerializedName("dateJalali")
        public String dateJalali;
        @SerializedName("fullName")
        public String fullName;
        @SerializedName("gateway")
        public Integer gateway;
        @SerializedName("gatewayTitle")
        public String gatewayTitle;
        @SerializedName("iban")
        public String iban;
        @SerializedName("id")
        public Integer id;
        @SerializedName("mutualFundCode")
        public String mutualFundCode;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("mutualFundSymbol")
        public String mutualFundSymbol;
        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        @SerializedName("nationalId")
        public String nationalId;
        @SerializedName("requestId")
        public Integer requestId;
        @SerializedName("stateId")
        public Integer stateId;
        @SerializedName("stateTitle")
        public String stateTitle;
        /**
         * This and the next two fields are Object, so Gson keeps whatever JSON type arrives:
         * Double for numbers by default, String for text, a map for objects, or null. Callers must
         * check the type before casting.
         */
        @SerializedName("securePan")
        public Object securePan;
        @SerializedName("traceNo")
        public Object traceNo;
        @SerializedName("referenceNumber")
        public Object referenceNumber;
        @SerializedName("attachmentId")
        public String attachmentId;

        public Boolean show;
    }
}
