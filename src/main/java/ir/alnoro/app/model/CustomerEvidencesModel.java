/*
 * Gson reads a list of customer evidence records into this envelope. Each record holds volumes,
 * prices, permission flags, party identity fields and fund naming fields, with their names spelled
 * exactly as the JSON keys. All fields are boxed and are null when their keys are absent.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerEvidencesModel {

    @SerializedName("bRuleCode")
    public Integer bRuleCode;

    @SerializedName("isError")
    public Boolean isError;

    @SerializedName("message")
    public String message;

    @SerializedName("pageSize")
    public Integer pageSize;

    /**
     * One Result per evidence record. Null if the key is missing.
     */
    @SerializedName("result")
    public List<Result> result = null;

    @SerializedName("totalRecords")
    public Integer totalRecords;

    @SerializedName("traceId")
    public String traceId;


    /**
     * One evidence row. Volumes and prices are Doubles, and ids and codes are Integers or Strings
     * as sent.
     */
    public class Result {

        @SerializedName("redemptionPermit")
        public Boolean redemptionPermit;
        @SerializedName("volume")
        public Double volume;
        @SerializedName("bankAccountDescription")
        public String bankAccountDescription;
        @SerializedName("investType")
        public Integer investType;
        @SerializedName("partyNationalId")
        public String partyNationalId;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("remainVolume")
        public Double remainVolume;
        /**
         * Kept as a string, so any leading zeros or letters survive.
         */
        @SerializedName("evidenceNumber")
        public String evidenceNumber;
        @SerializedName("partyId")
        public Integer partyId;
        @SerializedName("state")
        public Integer state;
        @SerializedName("sellPrice")
        public Double sellPrice;
        @SerializedName("totalRedemptiomVolume")
        public Double totalRedemptiomVolume;
        @SerializedName("mutualFundCode")
        public String mutualFundCode;
        @SerializedName("emissionDate")
        public String emissionDate;
        @SerializedName("penalty")
        public Double penalty;
        @SerializedName("buyPrice")
        public Double buyPrice;
        @SerializedName("subscriptionPermit")
        public Boolean subscriptionPermit;
        /**
         * Typed Object, so Gson yields whatever JSON type arrives, usually String or null. Cast
         * only after an instanceof check. The same holds for mutualFundSymbol below.
         */
        @SerializedName("emissionDateJalali")
        public Object emissionDateJalali;
        @SerializedName("mutualFundSymbol")
        public Object mutualFundSymbol;
        @SerializedName("id")
        public Integer id;
        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        @SerializedName("voidableVolume")
        public Double voidableVolume;
        @SerializedName("reinvest")
        public Integer reinvest;
        @SerializedName("partyFullName")
        public String partyFullName;
        /**
         * Here these two volumes are read from JSON. In CustomerAssetCompositionModel.Result,
         * fields with the same names have no annotation.
         */
        @SerializedName("watingRedemptiomVolume")
        public Double watingRedemptiomVolume;
        @SerializedName("watingSubscriptionAmount")
        public Double watingSubscriptionAmount;
        @SerializedName("gageVolume")
        public Double gageVolume;

    }

}
