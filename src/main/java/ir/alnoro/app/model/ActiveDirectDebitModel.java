/*
 * Gson mapping of a direct debit query response: a status envelope around one Result describing a
 * contract between a party and a service, with amounts, validity window, state and audit fields.
 * Each timestamp arrives twice, as a plain string and as a Jalali-calendar string. Coded values
 * such as state and market type come with a matching title field.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class ActiveDirectDebitModel {
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * Mapped as a single object, so a JSON array under this key would fail to parse.
     */
    @SerializedName("result")
    public Result result;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;

    public class Result {
        @SerializedName("accountNumber")
        public Long accountNumber;
        /**
         * Typed as Object, so Gson keeps whatever JSON shape arrives: numbers become Double by
         * default, objects become maps, and null stays null.
         */
        @SerializedName("amount")
        public Object amount;
        @SerializedName("archiveFullNumber")
        public Object archiveFullNumber;
        @SerializedName("archiveLetterNumber")
        public Object archiveLetterNumber;
        @SerializedName("archiveNumber")
        public Object archiveNumber;
        @SerializedName("contractAmount")
        public Double contractAmount;
        @SerializedName("created")
        public String created;
        @SerializedName("createdBy")
        public Integer createdBy;
        @SerializedName("createdByName")
        public String createdByName;
        @SerializedName("createdJalali")
        public String createdJalali;
        @SerializedName("description")
        public Object description;
        @SerializedName("id")
        public Integer id;
        @SerializedName("isActive")
        public Boolean isActive;
        @SerializedName("mainMarketId")
        public Integer mainMarketId;
        @SerializedName("mainMarketTypeEnum")
        public Integer mainMarketTypeEnum;
        @SerializedName("mainMarketTypeEnumTitle")
        public String mainMarketTypeEnumTitle;
        @SerializedName("modified")
        public String modified;
        @SerializedName("modifiedBy")
        public Integer modifiedBy;
        @SerializedName("modifiedByName")
        public String modifiedByName;
        @SerializedName("modifiedJalali")
        public String modifiedJalali;
        @SerializedName("partyFullName")
        public String partyFullName;
        @SerializedName("partyId")
        public Integer partyId;
        @SerializedName("partyNationalId")
        public String partyNationalId;
        @SerializedName("serviceDescription")
        public String serviceDescription;
        @SerializedName("serviceId")
        public Integer serviceId;
        @SerializedName("serviceTitle")
        public String serviceTitle;
        /**
         * Nested object with its own id; serviceId and serviceTitle above are separate keys, so
         * nothing makes the two agree.
         */
        @SerializedName("services")
        public Services services;
        /**
         * Numeric state code; stateTitle holds its text form.
         */
        @SerializedName("state")
        public Integer state;
        @SerializedName("stateTitle")
        public String stateTitle;
        @SerializedName("trackingNumber")
        public String trackingNumber;
        /**
         * Validity bounds are kept as unparsed strings, so any date comparison needs parsing
         * first.
         */
        @SerializedName("validFrom")
        public String validFrom;
        @SerializedName("validFromJalali")
        public String validFromJalali;
        @SerializedName("validUntil")
        public String validUntil;
        @SerializedName("validUntilJalali")
        public String validUntilJalali;
    }

    /**
     * Shape of the services object; its title and description are untyped, unlike serviceTitle and
     * serviceDescription on Result.
     */
    public class Services {
        @SerializedName("description")
        public Object description;
        @SerializedName("id")
        public Integer id;
        @SerializedName("title")
        public Object title;
    }
}
