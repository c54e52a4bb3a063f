/*
 * Holds a paged JSON response whose result is a list of per-date fund records. Gson fills each
 * field by matching its @SerializedName string to a JSON key, and builds one Result for each
 * element of the result array. Every field is a boxed type, so a key missing from the response
 * leaves the field null rather than zero, and callers must null-check before unboxing.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NavModel {

    @SerializedName("message")
    public String message;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("result")
    public List<Result> result = null;
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("traceId")
    public String traceId;
    /**
     * These ten totals are Integer, unlike the Double totals in the sibling list models. A
     * non-whole number, or one above 2147483647, under any of these keys makes Gson throw, and the
     * whole response then fails to parse. Each annotation string must match the server key letter
     * for letter; only the Java field names can be renamed.
     */
    @SerializedName("totalAggrigatedValue1")
    public Integer totalAggrigatedValue1;
    @SerializedName("totalAggrigatedValue2")
    public Integer totalAggrigatedValue2;
    @SerializedName("totalAggrigatedValue3")
    public Integer totalAggrigatedValue3;
    @SerializedName("totalAggrigatedValue4")
    public Integer totalAggrigatedValue4;
    @SerializedName("totalAggrigatedValue5")
    public Integer totalAggrigatedValue5;
    @SerializedName("totalAggrigatedValue6")
    public Integer totalAggrigatedValue6;
    @SerializedName("totalAggrigatedValue7")
    public Integer totalAggrigatedValue7;
    @SerializedName("totalAggrigatedValue8")
    public Integer totalAggrigatedValue8;
    @SerializedName("totalAggrigatedValue9")
    public Integer totalAggrigatedValue9;
    @SerializedName("totalAggrigatedValue10")
    public Integer totalAggrigatedValue10;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;

    /**
     * Non-static inner class, so code that builds one by hand needs an enclosing instance, as in
     * navModel.new Result().
     */
    public class Result{

        @SerializedName("date")
        public String date;
        @SerializedName("dateJalali")
        public String dateJalali;
        @SerializedName("sellPrice")
        public Integer sellPrice;
        @SerializedName("redemptionUnit")
        public Integer redemptionUnit;
        @SerializedName("redemptionNAV")
        public Integer redemptionNAV;
        @SerializedName("subscriptionUnit")
        public Integer subscriptionUnit;
        @SerializedName("subscriptionNAV")
        public Integer subscriptionNAV;
        @SerializedName("staticalNAV")
        public Integer staticalNAV;
        /**
         * Long rather than Integer, so it can hold totals past 2147483647 that would make the
         * Integer fields throw.
         */
        @SerializedName("netAssetValue")
        public Long netAssetValue;
        @SerializedName("navDifference")
        public Integer navDifference;
        @SerializedName("buyPrice")
        public Integer buyPrice;
        @SerializedName("minPrice")
        public Integer minPrice;
        @SerializedName("retailInvestorUnits")
        public Integer retailInvestorUnits;
        @SerializedName("retailInvestorUnitsPercent")
        public Integer retailInvestorUnitsPercent;
        @SerializedName("institutionalInvestorUnits")
        public Integer institutionalInvestorUnits;
        @SerializedName("institutionalInvestorUnitPercent")
        public Integer institutionalInvestorUnitPercent;
        @SerializedName("calculationMode")
        public Integer calculationMode;
        @SerializedName("totalRedemptionUnit")
        public Integer totalRedemptionUnit;
        @SerializedName("totalSubscriptionUnit")
        public Integer totalSubscriptionUnit;
        @SerializedName("totalInvestor")
        public Integer totalInvestor;
        @SerializedName("totalRetailInvestor")
        public Integer totalRetailInvestor;
        @SerializedName("totalInstitutionalInvestor")
        public Integer totalInstitutionalInvestor;
        @SerializedName("created")
        public String created;
        @SerializedName("modified")
        public String modified;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("status")
        public Integer status;
        /**
         * Double, so it accepts fractional unit counts that the Integer unit fields above would
         * reject.
         */
        @SerializedName("totalUnit")
        public Double totalUnit;

    }

}
