package ir.alnoro.app.model;

import V3.b_2;

/**
 * Every field uses a wrapper type, so any of them may be null, and unboxing one unchecked throws.
 */
public class ActiveDirectDebitModel {
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("isError")
    public Boolean isError;
    @b_2("message")
    public String message;
    @b_2("pageSize")
    public Integer pageSize;
    @b_2("result")
    public Result result;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("traceId")
    public String traceId;

    /**
     * Result is a non-static inner class, so creating one needs an enclosing
     * ActiveDirectDebitModel.
     */
    public class Result {
        /**
         * A Long, unlike the Integer id fields, so values beyond the int range fit here.
         */
        @b_2("accountNumber")
        public Long accountNumber;
        /**
         * Fields typed Object need a runtime type check before any cast.
         */
        @b_2("amount")
        public Object amount;
        @b_2("archiveFullNumber")
        public Object archiveFullNumber;
        @b_2("archiveLetterNumber")
        public Object archiveLetterNumber;
        @b_2("archiveNumber")
        public Object archiveNumber;
        @b_2("contractAmount")
        public Double contractAmount;
        /**
         * Dates are plain Strings; each Jalali field is stored separately, not derived from its
         * counterpart.
         */
        @b_2("created")
        public String created;
        @b_2("createdBy")
        public Integer createdBy;
        @b_2("createdByName")
        public String createdByName;
        @b_2("createdJalali")
        public String createdJalali;
        @b_2("description")
        public Object description;
        @b_2("id")
        public Integer id;
        @b_2("isActive")
        public Boolean isActive;
        @b_2("mainMarketId")
        public Integer mainMarketId;
        @b_2("mainMarketTypeEnum")
        public Integer mainMarketTypeEnum;
        @b_2("mainMarketTypeEnumTitle")
        public String mainMarketTypeEnumTitle;
        @b_2("modified")
        public String modified;
        @b_2("modifiedBy")
        public Integer modifiedBy;
        @b_2("modifiedByName")
        public String modifiedByName;
        @b_2("modifiedJalali")
        public String modifiedJalali;
        @b_2("partyFullName")
        public String partyFullName;
        @b_2("partyId")
        public Integer partyId;
        @b_2("partyNationalId")
        public String partyNationalId;
        @b_2("serviceDescription")
        public String serviceDescription;
        @b_2("serviceId")
        public Integer serviceId;
        @b_2("serviceTitle")
        public String serviceTitle;
        /**
         * Services is declared in the outer model, not inside Result, so it too needs an enclosing
         * model instance.
         */
        @b_2("services")
        public Services services;
        /**
         * state and stateTitle are independent fields; nothing here keeps them consistent.
         */
        @b_2("state")
        public Integer state;
        @b_2("stateTitle")
        public String stateTitle;
        @b_2("trackingNumber")
        public String trackingNumber;
        @b_2("validFrom")
        public String validFrom;
        @b_2("validFromJalali")
        public String validFromJalali;
        @b_2("validUntil")
        public String validUntil;
        @b_2("validUntilJalali")
        public String validUntilJalali;
    }

    /**
     * title and description are Object, so their types must be checked before use.
     */
    public class Services {
        @b_2("description")
        public Object description;
        @b_2("id")
        public Integer id;
        @b_2("title")
        public Object title;
    }
}
