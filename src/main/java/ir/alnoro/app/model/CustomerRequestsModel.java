/*
 * Maps a paged JSON response onto plain public fields through Gson, which binds each field to the
 * key in its SerializedName annotation rather than to the Java name. The top level carries a
 * business-rule code, message, trace id, totalRecords, pageSize and ten Double aggregates, and
 * result holds a list of Result rows. No method runs on the data: parsing fills the fields and
 * callers read or change them directly, so any rule about which fields must be set lives with the
 * caller.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no constructor or methods; every field is public and mutable, and a field whose key is
 * missing from the JSON stays null, or false for the one primitive.
 */
public class CustomerRequestsModel {
    /**
     * The annotation string, not the field name, must equal the server's key character for
     * character; the Java name can be renamed freely, but editing the string cuts the field off
     * from its data.
     */
    @SerializedName("totalAggrigatedValue10")
    public Double totalAggrigatedValue10;
    /**
     * Integer binding accepts whole numbers only; a fractional value such as 3.5 under this key
     * makes the Gson parse fail.
     */
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("totalAggrigatedValue1")
    public Double totalAggrigatedValue1;
    @SerializedName("totalAggrigatedValue3")
    public Double totalAggrigatedValue3;
    @SerializedName("totalAggrigatedValue2")
    public Double totalAggrigatedValue2;
    @SerializedName("totalAggrigatedValue5")
    public Double totalAggrigatedValue5;
    @SerializedName("message")
    public String message;
    @SerializedName("totalAggrigatedValue4")
    public Double totalAggrigatedValue4;
    @SerializedName("totalAggrigatedValue7")
    public Double totalAggrigatedValue7;
    @SerializedName("totalAggrigatedValue6")
    public Double totalAggrigatedValue6;
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("totalAggrigatedValue9")
    public Double totalAggrigatedValue9;
    @SerializedName("totalAggrigatedValue8")
    public Double totalAggrigatedValue8;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    /**
     * Gson fills this with a list built from the JSON array: an empty array gives an empty list
     * and a missing or null key leaves the field null, so a loop over it needs a null check first.
     */
    @SerializedName("result")
    public List<Result> result;

    /**
     * Result is a non-static inner class, so Java code that builds one directly must go through an
     * instance of the outer model, as in model.new Result().
     */
    public class Result {
        @SerializedName("customerAccountNumber")
        public String customerAccountNumber;
        /**
         * Boolean is boxed, giving three states: true, false, and null for a missing key; testing
         * it with if (isEdited) throws when it is null.
         */
        @SerializedName("isEdited")
        public Boolean isEdited;
        /**
         * Fields typed Object take whatever JSON value arrives: Gson's default handling yields a
         * Double for a number, a String for text, a Boolean, an ArrayList or a LinkedTreeMap, so
         * readers must check the type before casting.
         */
        @SerializedName("bourseCode")
        public Object bourseCode;
        /**
         * price and amount are binary doubles, which cannot hold every decimal fraction exactly
         * (0.1 is stored as a nearby value), so sums and equality tests on them can drift by tiny
         * amounts.
         */
        @SerializedName("price")
        public Double price;
        @SerializedName("amount")
        public Double amount;
        @SerializedName("accountCode")
        public String accountCode;
        @SerializedName("settlementTypeEnum")
        public Integer settlementTypeEnum;
        @SerializedName("evidenceStateEnum")
        public Integer evidenceStateEnum;
        @SerializedName("customerAccountCode")
        public String customerAccountCode;
        @SerializedName("settlementType")
        public Integer settlementType;
        @SerializedName("evidenceState")
        public Integer evidenceState;
        @SerializedName("discount")
        public Object discount;
        /**
         * Timestamps and dates are kept as the raw text received; nothing here parses or validates
         * them, so a malformed value only surfaces where a caller converts it.
         */
        @SerializedName("created")
        public String created;
        @SerializedName("transferStatus")
        public Boolean transferStatus;
        @SerializedName("dateJalali")
        public String dateJalali;
        @SerializedName("fundCode")
        public String fundCode;
        @SerializedName("partyFullName")
        public String partyFullName;
        @SerializedName("accountNumber")
        public String accountNumber;
        @SerializedName("confirmedAmount")
        public Double confirmedAmount;
        @SerializedName("insertMode")
        public Integer insertMode;
        @SerializedName("modified")
        public String modified;
        /**
         * Identifiers held as String keep their exact digits; read as a number, a value like
         * 0012345678 would lose its leading zeros.
         */
        @SerializedName("nationalId")
        public String nationalId;
        @SerializedName("dataSource")
        public Integer dataSource;
        @SerializedName("printCount")
        public Integer printCount;
        @SerializedName("evidenceTypeTitle")
        public String evidenceTypeTitle;
        /**
         * id is a boxed Integer, so comparing two ids with == compares references and can be false
         * for equal values above 127; equals is needed.
         */
        @SerializedName("id")
        public Integer id;
        @SerializedName("dateJalaliEdit")
        public Object dateJalaliEdit;
        /**
         * show has no SerializedName annotation, unlike its neighbours. It is a primitive boolean, so it
         * starts as false on every new Result.
         */
        public boolean show;
        @SerializedName("isCancelable")
        public Boolean isCancelable;
        @SerializedName("evidenceNumber")
        public String evidenceNumber;
        @SerializedName("partyId")
        public Integer partyId;
        @SerializedName("tax")
        public Double tax;
        @SerializedName("mutualFundCode")
        public String mutualFundCode;
        @SerializedName("deletionDate")
        public Object deletionDate;
        @SerializedName("settlementTypeTitle")
        public String settlementTypeTitle;
        @SerializedName("syncState")
        public Integer syncState;
        @SerializedName("stateEnum")
        public Integer stateEnum;
        @SerializedName("emissionDate")
        public String emissionDate;
        @SerializedName("penalty")
        public Object penalty;
        @SerializedName("evidenceTypeEnum")
        public Integer evidenceTypeEnum;
        @SerializedName("volume")
        public Double volume;
        @SerializedName("toll")
        public Double toll;
        @SerializedName("createdBy")
        public String createdBy;
        @SerializedName("birthDateJalali")
        public String birthDateJalali;
        @SerializedName("state")
        public Integer state;
        @SerializedName("branchName")
        public String branchName;
        @SerializedName("depositTranckigNumber")
        public String depositTranckigNumber;
        @SerializedName("bankName")
        public String bankName;
        @SerializedName("confirmationDateJalali")
        public String confirmationDateJalali;
        @SerializedName("modifiedBy")
        public String modifiedBy;
        @SerializedName("totalFee")
        public Object totalFee;
        @SerializedName("navId")
        public Integer navId;
        @SerializedName("processDate")
        public String processDate;
        @SerializedName("transactionType")
        public Integer transactionType;
        @SerializedName("iban")
        public String iban;
        @SerializedName("insertModeTitle")
        public String insertModeTitle;
        @SerializedName("remainVolume")
        public Double remainVolume;
        @SerializedName("processDateJalali")
        public String processDateJalali;
        @SerializedName("isConsiderFee")
        public Boolean isConsiderFee;
        @SerializedName("guaranteeAmount")
        public Object guaranteeAmount;
        @SerializedName("evidenceType")
        public Integer evidenceType;
        @SerializedName("bankDepositId")
        public Integer bankDepositId;
        @SerializedName("confirmationDate")
        public String confirmationDate;
        @SerializedName("registerDateJalali")
        public String registerDateJalali;
        @SerializedName("insertModeEnum")
        public Integer insertModeEnum;
        /**
         * orderState and orderStateTitle are both untyped, so even the title may arrive as a
         * non-string value and must be checked before use.
         */
        @SerializedName("orderState")
        public Object orderState;
        @SerializedName("orderStateTitle")
        public Object orderStateTitle;
        @SerializedName("pamCode")
        public Object pamCode;
        @SerializedName("partyTypeTitle")
        public String partyTypeTitle;
        @SerializedName("evidenceVolume")
        public Double evidenceVolume;
        @SerializedName("paymentId")
        public Integer paymentId;
        @SerializedName("createdByName")
        public String createdByName;
        @SerializedName("detailLedgerId")
        public Integer detailLedgerId;
        @SerializedName("emissionDateJalali")
        public String emissionDateJalali;
        @SerializedName("bankTitle")
        public String bankTitle;
        @SerializedName("transactionTypeTitle")
        public String transactionTypeTitle;
        @SerializedName("prePartyRequestId")
        public Integer prePartyRequestId;
        @SerializedName("partyType")
        public Integer partyType;
        @SerializedName("date")
        public String date;
        @SerializedName("mutualFundSymbol")
        public String mutualFundSymbol;
        @SerializedName("fixedFee")
        public Object fixedFee;
        @SerializedName("ticketNumber")
        public String ticketNumber;
        @SerializedName("partyCreatedBy")
        public String partyCreatedBy;
        @SerializedName("evidenceStateTitle")
        public String evidenceStateTitle;
        @SerializedName("note")
        public String note;
        @SerializedName("modifiedByName")
        public String modifiedByName;
        @SerializedName("partyDetailLedgerId")
        public Integer partyDetailLedgerId;
        @SerializedName("modifiedByPartyId")
        public Object modifiedByPartyId;
        @SerializedName("partyDetailLedgerCode")
        public String partyDetailLedgerCode;
        @SerializedName("partyBranchId")
        public Integer partyBranchId;
        @SerializedName("transactionTypeEnum")
        public Integer transactionTypeEnum;
        @SerializedName("stateTitle")
        public String stateTitle;
        @SerializedName("createdByPartyId")
        public Object createdByPartyId;
        @SerializedName("partyBranchTitle")
        public String partyBranchTitle;
        @SerializedName("createdJalali")
        public String createdJalali;
        @SerializedName("fundTypeTitle")
        public String fundTypeTitle;
        @SerializedName("modifiedJalali")
        public String modifiedJalali;
        @SerializedName("partyBranchName")
        public String partyBranchName;
        @SerializedName("fullAccountNumber")
        public String fullAccountNumber;
        @SerializedName("partyBranchCode")
        public String partyBranchCode;
        @SerializedName("branchCode")
        public String branchCode;
        @SerializedName("mutualFundTitle")
        public String mutualFundTitle;
        @SerializedName("branchId")
        public Integer branchId;
        @SerializedName("fundType")
        public Integer fundType;
        @SerializedName("fatherName")
        public String fatherName;
        @SerializedName("variableFee")
        public Object variableFee;

    }
}
