/*
 * Maps a paged JSON list of scheduled direct-debit entries, turning each element into a Result
 * with the amount, day of month, fund and party details, validity and execution dates, and state
 * flags. Many dates arrive twice, as a plain string and as a Jalali-suffixed string. Both are kept
 * as text, and nothing here converts between them.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleDirectDebitModel {

    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * Has no initializer; it is null when the key is absent and empty for an empty array.
     */
    @SerializedName("result")
    public List<Result> result;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;

    public class Result{

        @SerializedName("id")
        public Integer id;
        @SerializedName("amount")
        public Double amount;
        /**
         * An Integer day number, so a non-whole JSON value here makes parsing fail.
         */
        @SerializedName("dayOfMonthJalali")
        public Integer dayOfMonthJalali;
        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("mutualFundCode")
        public String mutualFundCode;
        @SerializedName("partyId")
        public Integer partyId;
        /**
         * This field, the other Object-typed party fields, and the fund-symbol and last-execution
         * fields keep whatever JSON type arrives: Double for numbers by default, String for text,
         * null for JSON null. Cast them only after checking the type.
         */
        @SerializedName("partyFullName")
        public Object partyFullName;
        @SerializedName("partyNationalId")
        public Object partyNationalId;
        @SerializedName("partyMobile")
        public Object partyMobile;
        @SerializedName("partyServiceId")
        public Integer partyServiceId;
        @SerializedName("createdBy")
        public Integer createdBy;
        @SerializedName("createdByName")
        public String createdByName;
        @SerializedName("created")
        public String created;
        @SerializedName("createdJalali")
        public String createdJalali;
        @SerializedName("modifiedBy")
        public Integer modifiedBy;
        @SerializedName("modifiedByName")
        public String modifiedByName;
        @SerializedName("modified")
        public String modified;
        @SerializedName("modifiedJalali")
        public String modifiedJalali;
        @SerializedName("mutualFundSymbol")
        public Object mutualFundSymbol;
        @SerializedName("lastExecutionDate")
        public Object lastExecutionDate;
        @SerializedName("lastExecutionDateJalali")
        public Object lastExecutionDateJalali;
        @SerializedName("validFrom")
        public String validFrom;
        @SerializedName("validFromJalali")
        public String validFromJalali;
        @SerializedName("validUntil")
        public String validUntil;
        @SerializedName("validUntilJalali")
        public String validUntilJalali;
        @SerializedName("executionDate")
        public String executionDate;
        @SerializedName("executionDateJalali")
        public String executionDateJalali;
        @SerializedName("state")
        public Integer state;
        @SerializedName("stateTitle")
        public String stateTitle;
        /**
         * isValid and isActive are separate boxed flags, and either may be null when absent, so
         * test them with Boolean.TRUE.equals rather than unboxing.
         */
        @SerializedName("isValid")
        public Boolean isValid;
        @SerializedName("isActive")
        public Boolean isActive;

    }
}
