package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Response wrapper whose result holds one customer profile split into nested parts. Each part is a
 * non-static inner class, so building one outside needs, for example, outer.new PersonalInfo().
 */
public class CustomerInfoModel {

    @b_2("result")
    public Result result;
    @b_2("message")
    public String message;
    @b_2("isError")
    public Boolean isError;
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("pageSize")
    public Integer pageSize;
    @b_2("traceId")
    public String traceId;

    public class Result {

        @b_2("personalInfo")
        public PersonalInfo personalInfo;
        @b_2("registerInfo")
        public RegisterInfo registerInfo;
        @b_2("contactInfo")
        public ContactInfo contactInfo;
        /**
         * These lists start as null, not empty, so check each before iterating.
         */
        @b_2("partyServiceInfos")
        public List<PartyServiceInfo> partyServiceInfos = null;
        /**
         * Elements of holders are plain Object, so check their runtime type before use.
         */
        @b_2("holders")
        public List<Object> holders = null;
        @b_2("podSsoInfo")
        public PodSsoInfo podSsoInfo;
        @b_2("bankAccounts")
        public List<BankAccount> bankAccounts = null;

    }

    /**
     * Each status comes as an Integer code plus a title string, and nothing here keeps a code and
     * its title consistent.
     */
    public class RegisterInfo {

        @b_2("finalStatusTitle")
        public String finalStatusTitle;
        @b_2("onlineStatusTitle")
        public String onlineStatusTitle;
        @b_2("onlineStatus")
        public Boolean onlineStatus;
        @b_2("registerStatus")
        public Integer registerStatus;
        @b_2("registerStatusTitle")
        public String registerStatusTitle;
        @b_2("finalStatus")
        public Integer finalStatus;
        @b_2("sejamStatus")
        public Integer sejamStatus;
        @b_2("sejamStatusTitle")
        public String sejamStatusTitle;

    }


    public class PodSsoInfo {

        @b_2("expired")
        public Boolean expired;
        @b_2("financialLevelName")
        public String financialLevelName;
        @b_2("userName")
        public String userName;
        @b_2("financialLevel")
        public Integer financialLevel;

    }

    /**
     * name, registerPlace and economicCode are Object, while the other text fields are String.
     * Check their runtime type before treating them as text.
     */
    public class PersonalInfo {

        @b_2("birthPlace")
        public String birthPlace;
        @b_2("identityCard")
        public String identityCard;
        @b_2("tseBourseCode")
        public String tseBourseCode;
        @b_2("issuePlaceId")
        public Integer issuePlaceId;
        @b_2("gender")
        public Integer gender;
        @b_2("name")
        public Object name;
        @b_2("fatherName")
        public String fatherName;
        @b_2("partyType")
        public Integer partyType;
        @b_2("fullName")
        public String fullName;
        /**
         * birthDateJalali and birthDate are separate strings with no conversion between them here.
         */
        @b_2("birthDateJalali")
        public String birthDateJalali;
        @b_2("identitySerialLongNumber")
        public String identitySerialLongNumber;
        @b_2("registerPlace")
        public Object registerPlace;
        @b_2("nationalId")
        public String nationalId;
        @b_2("issuePlace")
        public String issuePlace;
        @b_2("birthPlaceProvinceId")
        public Integer birthPlaceProvinceId;
        @b_2("educationalDegree")
        public Integer educationalDegree;
        @b_2("sejamData")
        public String sejamData;
        @b_2("partyId")
        public Integer partyId;
        @b_2("economicCode")
        public Object economicCode;
        @b_2("identitySerialLetter")
        public String identitySerialLetter;
        @b_2("birthDate")
        public String birthDate;
        @b_2("genderTitle")
        public String genderTitle;
        @b_2("identitySerialShortNumber")
        public String identitySerialShortNumber;
        @b_2("sourceTitle")
        public String sourceTitle;
        @b_2("birthPlaceId")
        public Integer birthPlaceId;
        @b_2("lastName")
        public String lastName;
        @b_2("firstName")
        public String firstName;
        @b_2("educationalDegreeTitle")
        public String educationalDegreeTitle;
        @b_2("source")
        public Integer source;

    }

    public class PartyServiceInfo {

        @b_2("redemptionPermit")
        public Boolean redemptionPermit;
        @b_2("id")
        public Integer id;
        @b_2("state")
        public Integer state;
        @b_2("subscriptionPermit")
        public Boolean subscriptionPermit;

    }

    /**
     * city and country are Object, unlike the String fields beside them.
     */
    public class ContactInfo {

        @b_2("mobile")
        public String mobile;
        @b_2("city")
        public Object city;
        @b_2("phone")
        public String phone;
        @b_2("country")
        public Object country;
        @b_2("email")
        public String email;
        @b_2("address")
        public String address;
        @b_2("postalCode")
        public String postalCode;

    }

    /**
     * isApproved and isDefault are boxed and may be null, which is distinct from false. Compare
     * with Boolean.TRUE.
     */
    public class BankAccount {

        @b_2("bankId")
        public Integer bankId;
        @b_2("iban")
        public String iban;
        @b_2("branchName")
        public String branchName;
        @b_2("id")
        public Integer id;
        @b_2("isApproved")
        public Boolean isApproved;
        @b_2("accountNumber")
        public String accountNumber;
        @b_2("branchCode")
        public String branchCode;
        @b_2("bankTitle")
        public String bankTitle;
        @b_2("accountTypeTitle")
        public String accountTypeTitle;
        @b_2("isDefault")
        public Boolean isDefault;
        @b_2("status")
        public Integer status;
        @b_2("brokerComment")
        public String brokerComment;
        @b_2("statusTitle")
        public String statusTitle;
        @b_2("accountType")
        public Integer accountType;

    }


}
