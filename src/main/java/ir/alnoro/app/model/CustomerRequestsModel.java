package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Paged response of customer requests. Every field is a boxed or reference type, so any of them
 * reads as null when it is not set. Unboxing a null Double or Integer throws NullPointerException.
 */
public class CustomerRequestsModel {
    /**
     * The ten totalAggrigatedValue fields are declared out of numeric order, and nothing here
     * depends on that order. Each annotation string repeats its field name exactly, so a rename
     * must change both or they drift apart.
     */
    @b_2("totalAggrigatedValue10")
    public Double totalAggrigatedValue10;
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("totalAggrigatedValue1")
    public Double totalAggrigatedValue1;
    @b_2("totalAggrigatedValue3")
    public Double totalAggrigatedValue3;
    @b_2("totalAggrigatedValue2")
    public Double totalAggrigatedValue2;
    @b_2("totalAggrigatedValue5")
    public Double totalAggrigatedValue5;
    @b_2("message")
    public String message;
    @b_2("totalAggrigatedValue4")
    public Double totalAggrigatedValue4;
    @b_2("totalAggrigatedValue7")
    public Double totalAggrigatedValue7;
    @b_2("totalAggrigatedValue6")
    public Double totalAggrigatedValue6;
    @b_2("traceId")
    public String traceId;
    @b_2("totalAggrigatedValue9")
    public Double totalAggrigatedValue9;
    @b_2("totalAggrigatedValue8")
    public Double totalAggrigatedValue8;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("pageSize")
    public Integer pageSize;
    /**
     * result is null, not an empty list, until assigned, so check it for null before iterating.
     */
    @b_2("result")
    public List<Result> result;

    /**
     * Result is a non-static inner class. Each instance holds a reference to an enclosing
     * CustomerRequestsModel and cannot be created without one.
     */
    public class Result {
        @b_2("customerAccountNumber")
        public String customerAccountNumber;
        @b_2("isEdited")
        public Boolean isEdited;
        /**
         * bourseCode is declared as Object, like discount, penalty and several others. The runtime
         * type is not fixed here, so test with instanceof before casting.
         */
        @b_2("bourseCode")
        public Object bourseCode;
        /**
         * price, amount and the other Double fields hold binary floating-point values, so sums can
         * carry rounding error: 0.1 + 0.2 gives 0.30000000000000004.
         */
        @b_2("price")
        public Double price;
        @b_2("amount")
        public Double amount;
        @b_2("accountCode")
        public String accountCode;
        /**
         * settlementTypeEnum, settlementType and settlementTypeTitle are separate fields, and
         * nothing in this class keeps them consistent. The same holds for the evidenceState,
         * evidenceType, insertMode, state and transactionType groups.
         */
        @b_2("settlementTypeEnum")
        public Integer settlementTypeEnum;
        @b_2("evidenceStateEnum")
        public Integer evidenceStateEnum;
        @b_2("customerAccountCode")
        public String customerAccountCode;
        @b_2("settlementType")
        public Integer settlementType;
        @b_2("evidenceState")
        public Integer evidenceState;
        @b_2("discount")
        public Object discount;
        /**
         * created, modified and the Jalali date fields are plain Strings. No format is checked or
         * parsed here.
         */
        @b_2("created")
        public String created;
        @b_2("transferStatus")
        public Boolean transferStatus;
        @b_2("dateJalali")
        public String dateJalali;
        @b_2("fundCode")
        public String fundCode;
        @b_2("partyFullName")
        public String partyFullName;
        @b_2("accountNumber")
        public String accountNumber;
        @b_2("confirmedAmount")
        public Double confirmedAmount;
        @b_2("insertMode")
        public Integer insertMode;
        @b_2("modified")
        public String modified;
        @b_2("nationalId")
        public String nationalId;
        @b_2("dataSource")
        public Integer dataSource;
        @b_2("printCount")
        public Integer printCount;
        @b_2("evidenceTypeTitle")
        public String evidenceTypeTitle;
        @b_2("id")
        public Integer id;
        @b_2("dateJalaliEdit")
        public Object dateJalaliEdit;
        /**
         * show has no b_2 annotation, unlike its neighbours. It is a primitive boolean, so it
         * starts as false on every new Result.
         */
        public boolean show;
        @b_2("isCancelable")
        public Boolean isCancelable;
        @b_2("evidenceNumber")
        public String evidenceNumber;
        @b_2("partyId")
        public Integer partyId;
        @b_2("tax")
        public Double tax;
        @b_2("mutualFundCode")
        public String mutualFundCode;
        @b_2("deletionDate")
        public Object deletionDate;
        @b_2("settlementTypeTitle")
        public String settlementTypeTitle;
        @b_2("syncState")
        public Integer syncState;
        @b_2("stateEnum")
        public Integer stateEnum;
        @b_2("emissionDate")
        public String emissionDate;
        @b_2("penalty")
        public Object penalty;
        @b_2("evidenceTypeEnum")
        public Integer evidenceTypeEnum;
        @b_2("volume")
        public Double volume;
        @b_2("toll")
        public Double toll;
        @b_2("createdBy")
        public String createdBy;
        @b_2("birthDateJalali")
        public String birthDateJalali;
        @b_2("state")
        public Integer state;
        @b_2("branchName")
        public String branchName;
        @b_2("depositTranckigNumber")
        public String depositTranckigNumber;
        @b_2("bankName")
        public String bankName;
        @b_2("confirmationDateJalali")
        public String confirmationDateJalali;
        @b_2("modifiedBy")
        public String modifiedBy;
        @b_2("totalFee")
        public Object totalFee;
        @b_2("navId")
        public Integer navId;
        @b_2("processDate")
        public String processDate;
        @b_2("transactionType")
        public Integer transactionType;
        @b_2("iban")
        public String iban;
        @b_2("insertModeTitle")
        public String insertModeTitle;
        @b_2("remainVolume")
        public Double remainVolume;
        @b_2("processDateJalali")
        public String processDateJalali;
        @b_2("isConsiderFee")
        public Boolean isConsiderFee;
        @b_2("guaranteeAmount")
        public Object guaranteeAmount;
        @b_2("evidenceType")
        public Integer evidenceType;
        @b_2("bankDepositId")
        public Integer bankDepositId;
        @b_2("confirmationDate")
        public String confirmationDate;
        @b_2("registerDateJalali")
        public String registerDateJalali;
        @b_2("insertModeEnum")
        public Integer insertModeEnum;
        @b_2("orderState")
        public Object orderState;
        @b_2("orderStateTitle")
        public Object orderStateTitle;
        @b_2("pamCode")
        public Object pamCode;
        @b_2("partyTypeTitle")
        public String partyTypeTitle;
        @b_2("evidenceVolume")
        public Double evidenceVolume;
        @b_2("paymentId")
        public Integer paymentId;
        @b_2("createdByName")
        public String createdByName;
        @b_2("detailLedgerId")
        public Integer detailLedgerId;
        @b_2("emissionDateJalali")
        public String emissionDateJalali;
        @b_2("bankTitle")
        public String bankTitle;
        @b_2("transactionTypeTitle")
        public String transactionTypeTitle;
        @b_2("prePartyRequestId")
        public Integer prePartyRequestId;
        @b_2("partyType")
        public Integer partyType;
        @b_2("date")
        public String date;
        @b_2("mutualFundSymbol")
        public String mutualFundSymbol;
        @b_2("fixedFee")
        public Object fixedFee;
        @b_2("ticketNumber")
        public String ticketNumber;
        @b_2("partyCreatedBy")
        public String partyCreatedBy;
        @b_2("evidenceStateTitle")
        public String evidenceStateTitle;
        @b_2("note")
        public String note;
        @b_2("modifiedByName")
        public String modifiedByName;
        @b_2("partyDetailLedgerId")
        public Integer partyDetailLedgerId;
        @b_2("modifiedByPartyId")
        public Object modifiedByPartyId;
        @b_2("partyDetailLedgerCode")
        public String partyDetailLedgerCode;
        @b_2("partyBranchId")
        public Integer partyBranchId;
        @b_2("transactionTypeEnum")
        public Integer transactionTypeEnum;
        @b_2("stateTitle")
        public String stateTitle;
        @b_2("createdByPartyId")
        public Object createdByPartyId;
        @b_2("partyBranchTitle")
        public String partyBranchTitle;
        @b_2("createdJalali")
        public String createdJalali;
        @b_2("fundTypeTitle")
        public String fundTypeTitle;
        @b_2("modifiedJalali")
        public String modifiedJalali;
        @b_2("partyBranchName")
        public String partyBranchName;
        @b_2("fullAccountNumber")
        public String fullAccountNumber;
        @b_2("partyBranchCode")
        public String partyBranchCode;
        @b_2("branchCode")
        public String branchCode;
        @b_2("mutualFundTitle")
        public String mutualFundTitle;
        @b_2("branchId")
        public Integer branchId;
        @b_2("fundType")
        public Integer fundType;
        @b_2("fatherName")
        public String fatherName;
        @b_2("variableFee")
        public Object variableFee;

    }
}
