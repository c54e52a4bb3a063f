package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

public class CustomerEvidencesModel {

    @b_2("bRuleCode")
    public Integer bRuleCode;

    @b_2("isError")
    public Boolean isError;

    @b_2("message")
    public String message;

    @b_2("pageSize")
    public Integer pageSize;

    /**
     * Null until set, not an empty list.
     */
    @b_2("result")
    public List<Result> result = null;

    @b_2("totalRecords")
    public Integer totalRecords;

    @b_2("traceId")
    public String traceId;


    /**
     * Non-static inner class, so it needs an enclosing CustomerEvidencesModel to be created.
     */
    public class Result {

        @b_2("redemptionPermit")
        public Boolean redemptionPermit;
        @b_2("volume")
        public Double volume;
        @b_2("bankAccountDescription")
        public String bankAccountDescription;
        @b_2("investType")
        public Integer investType;
        @b_2("partyNationalId")
        public String partyNationalId;
        @b_2("mutualFundId")
        public Integer mutualFundId;
        @b_2("remainVolume")
        public Double remainVolume;
        @b_2("evidenceNumber")
        public String evidenceNumber;
        @b_2("partyId")
        public Integer partyId;
        @b_2("state")
        public Integer state;
        @b_2("sellPrice")
        public Double sellPrice;
        /**
         * Keep this spelling as it stands, since the annotation string uses the same one.
         */
        @b_2("totalRedemptiomVolume")
        public Double totalRedemptiomVolume;
        @b_2("mutualFundCode")
        public String mutualFundCode;
        @b_2("emissionDate")
        public String emissionDate;
        @b_2("penalty")
        public Double penalty;
        @b_2("buyPrice")
        public Double buyPrice;
        @b_2("subscriptionPermit")
        public Boolean subscriptionPermit;
        /**
         * emissionDateJalali and mutualFundSymbol are typed Object here, while other models use
         * String for these names. Text use needs a cast or String.valueOf, which turns null into
         * "null".
         */
        @b_2("emissionDateJalali")
        public Object emissionDateJalali;
        @b_2("mutualFundSymbol")
        public Object mutualFundSymbol;
        @b_2("id")
        public Integer id;
        @b_2("mutualFundTitle")
        public String mutualFundTitle;
        @b_2("voidableVolume")
        public Double voidableVolume;
        @b_2("reinvest")
        public Integer reinvest;
        @b_2("partyFullName")
        public String partyFullName;
        @b_2("watingRedemptiomVolume")
        public Double watingRedemptiomVolume;
        @b_2("watingSubscriptionAmount")
        public Double watingSubscriptionAmount;
        @b_2("gageVolume")
        public Double gageVolume;

    }

}
