package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Response wrapper for fund details. The fund entries sit in result, and the other top-level
 * fields describe the call itself. All fields are public, mutable and boxed, so any of them may be
 * null.
 */
public class AllFundDetailModel {

    /**
     * Starts as null rather than an empty list, so callers must check for null before iterating or
     * calling size().
     */
    @b_2("result")
    public List<Result> result = null;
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

    /**
     * This is a non-static inner class, so each About holds a reference to an enclosing
     * AllFundDetailModel. Outside this class it can only be created as outer.new About().
     */
    public class About {

        @b_2("type")
        public Integer type;
        @b_2("typeTitle")
        public String typeTitle;
        @b_2("title")
        public String title;
        @b_2("description")
        public String description;

    }

    public class Manager {

        @b_2("name")
        public String name;
        @b_2("type")
        public Integer type;
        @b_2("typeTitle")
        public String typeTitle;

    }


    /**
     * Every figure here is a boxed Double. Unboxing one that is null, for example in arithmetic,
     * throws NullPointerException, so test each value before use.
     */
    public class Performance {

        /**
         * date, lastUpdateDateJalali and cachedDate stay raw strings, and nothing in this class
         * parses them.
         */
        @b_2("date")
        public String date;
        @b_2("lastSubscriptionNav")
        public Double lastSubscriptionNav;
        @b_2("lastRedemptionNav")
        public Double lastRedemptionNav;
        @b_2("sixMonthPercent")
        public Double sixMonthPercent;
        @b_2("totalValue")
        public Double totalValue;
        @b_2("minPrice")
        public Double minPrice;
        @b_2("threeMonthPercent")
        public Double threeMonthPercent;
        @b_2("yearlyPercent")
        public Double yearlyPercent;
        @b_2("yearlyPriceReturn")
        public Double yearlyPriceReturn;
        @b_2("monthlyPriceReturn")
        public Double monthlyPriceReturn;
        @b_2("monthlyPercent")
        public Double monthlyPercent;
        @b_2("tenYearPercent")
        public Double tenYearPercent;
        @b_2("lastMonthlyPercent")
        public Double lastMonthlyPercent;
        @b_2("yearlyProfit")
        public Double yearlyProfit;
        @b_2("monthlyProfit")
        public Double monthlyProfit;
        @b_2("yearlyProfitReturn")
        public Double yearlyProfitReturn;
        @b_2("monthlyProfitReturn")
        public Double monthlyProfitReturn;
        @b_2("yearlyBeginPrice")
        public Double yearlyBeginPrice;
        @b_2("monthlyBeginPrice")
        public Double monthlyBeginPrice;
        @b_2("lastNav")
        public Double lastNav;
        @b_2("dailyChange")
        public Double dailyChange;
        @b_2("lastProfit")
        public Double lastProfit;
        @b_2("lastUpdateDateJalali")
        public String lastUpdateDateJalali;
        @b_2("lastCustomProfit")
        public Double lastCustomProfit;
        @b_2("lastCustomProfitPercent")
        public Double lastCustomProfitPercent;
        @b_2("threeYearPercent")
        public Double threeYearPercent;
        @b_2("threeYearPriceReturn")
        public Double threeYearPriceReturn;
        @b_2("threeYearProfit")
        public Double threeYearProfit;
        @b_2("threeYearProfitReturn")
        public Double threeYearProfitReturn;
        @b_2("threeYearTotalReturn")
        public Double threeYearTotalReturn;
        @b_2("threeYearBeginPrice")
        public Double threeYearBeginPrice;
        @b_2("annualizedYearlyReturn")
        public Double annualizedYearlyReturn;
        @b_2("annualizedMonthlyReturn")
        public Double annualizedMonthlyReturn;
        @b_2("annualizedThreeYearReturn")
        public Double annualizedThreeYearReturn;
        @b_2("annualizedFiveYearReturn")
        public Double annualizedFiveYearReturn;
        @b_2("effectiveYearlyPercent")
        public Double effectiveYearlyPercent;
        @b_2("fiveYearPercent")
        public Double fiveYearPercent;
        @b_2("fiveYearPriceReturn")
        public Double fiveYearPriceReturn;
        @b_2("fiveYearProfit")
        public Double fiveYearProfit;
        @b_2("fiveYearProfitReturn")
        public Double fiveYearProfitReturn;
        @b_2("fiveYearTotalReturn")
        public Double fiveYearTotalReturn;
        @b_2("fiveYearBeginPrice")
        public Double fiveYearBeginPrice;
        @b_2("yearlyTotalReturn")
        public Double yearlyTotalReturn;
        @b_2("monthlyTotalReturn")
        public Double monthlyTotalReturn;
        @b_2("cachedDate")
        public String cachedDate;

    }

    /**
     * Leaves every field null, result included.
     */
    public AllFundDetailModel() {
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through result.
     */
    public AllFundDetailModel(List<Result> result, String message, Boolean isError, Integer bRuleCode, Integer totalRecords, Integer pageSize, String traceId) {
        super();
        this.result = result;
        this.message = message;
        this.isError = isError;
        this.bRuleCode = bRuleCode;
        this.totalRecords = totalRecords;
        this.pageSize = pageSize;
        this.traceId = traceId;
    }


    /**
     * Non-static like the other nested classes, so creating one needs an enclosing
     * AllFundDetailModel.
     */
    public class Result {
        @b_2("buyPrice")
        public Double buyPrice;
        @b_2("sellPrice")
        public Double sellPrice;
        /**
         * Unlike its neighbours, this field has no b_2 annotation. Its element type is
         * GetFundAttachmentModel.Result, not this class's own Result.
         */
        public List<GetFundAttachmentModel.Result> photos = null;
        @b_2("hashTag")
        public String hashTag;
        @b_2("fundTypeTitle")
        public String fundTypeTitle;
        @b_2("website")
        public String website;
        /**
         * registerDate and registerDateJalali are separate strings, and nothing here keeps them in
         * step. Set both when one changes.
         */
        @b_2("registerDateJalali")
        public String registerDateJalali;
        /**
         * A boxed Boolean can be null, which is distinct from false.
         * Boolean.TRUE.equals(isAllowSubscription) yields false for null instead of throwing.
         */
        @b_2("isAllowSubscription")
        public Boolean isAllowSubscription;
        @b_2("allowSubscriptionMessage")
        public String allowSubscriptionMessage;
        @b_2("startTime")
        public String startTime;
        @b_2("symbol")
        public String symbol;
        @b_2("targetDescription2")
        public String targetDescription2;
        @b_2("title")
        public String title;
        @b_2("enTitle")
        public String enTitle;
        @b_2("targetDescription")
        public String targetDescription;
        @b_2("statute")
        public String statute;
        @b_2("fundSize")
        public Integer fundSize;
        @b_2("fundSizeTitle")
        public String fundSizeTitle;
        @b_2("investmentMethod")
        public String investmentMethod;
        @b_2("registerDate")
        public String registerDate;
        @b_2("dividendType")
        public String dividendType;
        @b_2("mutualFundId")
        public Integer mutualFundId;
        @b_2("isAllowRedemption")
        public Boolean isAllowRedemption;
        @b_2("prospectus")
        public String prospectus;
        @b_2("fundType")
        public Integer fundType;
        @b_2("allowRedemptionMessage")
        public String allowRedemptionMessage;
        @b_2("category")
        public String category;
        @b_2("reinvest")
        public Integer reinvest;
        @b_2("managers")
        public List<Manager> managers = null;
        @b_2("target")
        public String target;
        @b_2("performance")
        public Performance performance;
        @b_2("priority")
        public Integer priority;
        @b_2("catalog")
        public String catalog;
        @b_2("tags")
        public List<String> tags = null;
        @b_2("cachedDate")
        public String cachedDate;
        @b_2("about")
        public List<About> about = null;
        /**
         * Elements of alerts and investmentManagers are plain Object, so each needs an instanceof
         * check or cast before use.
         */
        @b_2("alerts")
        public List<Object> alerts = null;
        @b_2("riskRatio")
        public String riskRatio;
        @b_2("hashtags")
        public List<String> hashtags = null;
        @b_2("endTime")
        public String endTime;
        @b_2("investmentManagers")
        public List<Object> investmentManagers = null;
        @b_2("seoRegisterNumber")
        public String seoRegisterNumber;
        @b_2("registerNo")
        public String registerNo;
        /**
         * data has no fixed type, so callers must check its runtime type before use.
         */
        @b_2("data")
        public Object data;
        @b_2("investType")
        public Integer investType;
        @b_2("fixedIncomeFundType")
        public Integer fixedIncomeFundType;

    }

}
