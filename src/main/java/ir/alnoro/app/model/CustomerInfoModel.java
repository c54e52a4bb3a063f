/*
 * Gson parses a customer profile response into this class. Its single Result groups inner objects
 * for personal, registration, contact and single-sign-on data, along with lists of service
 * entries, holders and bank accounts. Each part is filled only when its JSON object is present, so
 * any of them, or any field inside them, may be null. Codes arrive next to their display titles,
 * and the class keeps both without checking that they agree.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerInfoModel {

    /**
     * One Result, null when the key is absent. Check it before reaching personalInfo or the other
     * parts.
     */
    @SerializedName("result")
    public Result result;
    @SerializedName("message")
    public String message;
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("traceId")
    public String traceId;

    /**
     * Grouping object whose members are each parsed independently. One missing section leaves only
     * that member null.
     */
    public class Result {

        @SerializedName("personalInfo")
        public PersonalInfo personalInfo;
        @SerializedName("registerInfo")
        public RegisterInfo registerInfo;
        @SerializedName("contactInfo")
        public ContactInfo contactInfo;
        @SerializedName("partyServiceInfos")
        public List<PartyServiceInfo> partyServiceInfos = null;
        /**
         * List<Object>, so each holder arrives as a generic map or other JSON-derived type and
         * must be cast by the caller.
         */
        @SerializedName("holders")
        public List<Object> holders = null;
        @SerializedName("podSsoInfo")
        public PodSsoInfo podSsoInfo;
        /**
         * Parsed into BankAccount objects. Null when absent, empty for [].
         */
        @SerializedName("bankAccounts")
        public List<BankAccount> bankAccounts = null;

    }

    /**
     * Three status codes, each paired with a title string, plus a boolean online flag with its own
     * title. All values are copied as sent.
     */
    public class RegisterInfo {

        @SerializedName("finalStatusTitle")
        public String finalStatusTitle;
        @SerializedName("onlineStatusTitle")
        public String onlineStatusTitle;
        @SerializedName("onlineStatus")
        public Boolean onlineStatus;
        @SerializedName("registerStatus")
        public Integer registerStatus;
        @SerializedName("registerStatusTitle")
        public String registerStatusTitle;
        @SerializedName("finalStatus")
        public Integer finalStatus;
        @SerializedName("sejamStatus")
        public Integer sejamStatus;
        @SerializedName("sejamStatusTitle")
        public String sejamStatusTitle;

    }


    /**
     * Single-sign-on details: an expiry flag, a user name and a numeric level with its name.
     */
    public class PodSsoInfo {

        @SerializedName("expired")
        public Boolean expired;
        @SerializedName("financialLevelName")
        public String financialLevelName;
        @SerializedName("userName")
        public String userName;
        @SerializedName("financialLevel")
        public Integer financialLevel;

    }

    /**
     * Identity and birth data for the customer. Most values are strings or Integer codes with
     * matching titles.
     */
    public class PersonalInfo {

        @SerializedName("birthPlace")
        public String birthPlace;
        @SerializedName("identityCard")
        public String identityCard;
        @SerializedName("tseBourseCode")
        public String tseBourseCode;
        @SerializedName("issuePlaceId")
        public Integer issuePlaceId;
        @SerializedName("gender")
        public Integer gender;
        /**
         * name, registerPlace and economicCode are typed Object, so their runtime type follows the
         * JSON. firstName, lastName and fullName are Strings.
         */
        @SerializedName("name")
        public Object name;
        @SerializedName("fatherName")
        public String fatherName;
        @SerializedName("partyType")
        public Integer partyType;
        @SerializedName("fullName")
        public String fullName;
        @SerializedName("birthDateJalali")
        public String birthDateJalali;
        @SerializedName("identitySerialLongNumber")
        public String identitySerialLongNumber;
        @SerializedName("registerPlace")
        public Object registerPlace;
        @SerializedName("nationalId")
        public String nationalId;
        @SerializedName("issuePlace")
        public String issuePlace;
        @SerializedName("birthPlaceProvinceId")
        public Integer birthPlaceProvinceId;
        @SerializedName("educationalDegree")
        public Integer educationalDegree;
        @SerializedName("sejamData")
        public String sejamData;
        @SerializedName("partyId")
        public Integer partyId;
        @SerializedName("economicCode")
        public Object economicCode;
        @SerializedName("identitySerialLetter")
        public String identitySerialLetter;
        /**
         * birthDate and birthDateJalali are separate raw strings, and nothing converts between
         * them.
         */
        @SerializedName("birthDate")
        public String birthDate;
        @SerializedName("genderTitle")
        public String genderTitle;
        @SerializedName("identitySerialShortNumber")
        public String identitySerialShortNumber;
        @SerializedName("sourceTitle")
        public String sourceTitle;
        @SerializedName("birthPlaceId")
        public Integer birthPlaceId;
        @SerializedName("lastName")
        public String lastName;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("educationalDegreeTitle")
        public String educationalDegreeTitle;
        @SerializedName("source")
        public Integer source;

    }

    /**
     * Element of partyServiceInfos: an id, a state code and two permission flags, each nullable.
     */
    public class PartyServiceInfo {

        @SerializedName("redemptionPermit")
        public Boolean redemptionPermit;
        @SerializedName("id")
        public Integer id;
        @SerializedName("state")
        public Integer state;
        @SerializedName("subscriptionPermit")
        public Boolean subscriptionPermit;

    }

    /**
     * Contact fields as strings, except city and country, which are Object and hold whatever JSON
     * shape arrives.
     */
    public class ContactInfo {

        @SerializedName("mobile")
        public String mobile;
        @SerializedName("city")
        public Object city;
        @SerializedName("phone")
        public String phone;
        @SerializedName("country")
        public Object country;
        @SerializedName("email")
        public String email;
        @SerializedName("address")
        public String address;
        @SerializedName("postalCode")
        public String postalCode;

    }

    /**
     * One bank account entry. Codes come with their titles, and identifiers such as iban and
     * accountNumber stay strings, so their formatting survives.
     */
    public class BankAccount {

        @SerializedName("bankId")
        public Integer bankId;
        @SerializedName("iban")
        public String iban;
        @SerializedName("branchName")
        public String branchName;
        @SerializedName("id")
        public Integer id;
        @SerializedName("isApproved")
        public Boolean isApproved;
        @SerializedName("accountNumber")
        public String accountNumber;
        @SerializedName("branchCode")
        public String branchCode;
        @SerializedName("bankTitle")
        public String bankTitle;
        @SerializedName("accountTypeTitle")
        public String accountTypeTitle;
        /**
         * Copied per entry. Nothing here makes sure that exactly one account in bankAccounts is
         * marked default.
         */
        @SerializedName("isDefault")
        public Boolean isDefault;
        @SerializedName("status")
        public Integer status;
        @SerializedName("brokerComment")
        public String brokerComment;
        @SerializedName("statusTitle")
        public String statusTitle;
        @SerializedName("accountType")
        public Integer accountType;

    }


}
