/*
 * Gson reads a paged fund-detail response into this class, mapping each JSON key named in
 * @SerializedName onto a public field. The top level holds a list of fund records plus status,
 * paging and trace fields. Each fund record nests a performance block, a list of managers, a list
 * of about entries and other lists. The class does no work of its own: it has no validation and no
 * conversion, so date strings and codes stay exactly as the JSON gave them. Because every field is
 * a boxed type, a key missing from the JSON leaves that field null.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope whose nested classes are all non-static inner classes. Each one is filled
 * only when Gson meets the matching JSON object under its parent field.
 */
public class AllFundDetailModel {

    /**
     * One Result per fund. It stays null when the JSON has no "result" key, so callers must check
     * for null before they iterate or call size().
     */
    @SerializedName("result")
    public List<Result> result = null;
    @SerializedName("message")
    public String message;
    /**
     * Boxed Boolean, so an absent "isError" leaves null, and unboxing it in a condition such as if
     * (model.isError) throws NullPointerException.
     */
    @SerializedName("isError")
    public Boolean isError;
    @SerializedName("bRuleCode")
    public Integer bRuleCode;
    /**
     * totalRecords and pageSize are copied as sent. Nothing here derives a page count from them or
     * checks that result.size() agrees with them.
     */
    @SerializedName("totalRecords")
    public Integer totalRecords;
    @SerializedName("pageSize")
    public Integer pageSize;
    @SerializedName("traceId")
    public String traceId;

    /**
     * One entry of a fund's "about" list: a numeric type next to its display title, plus a title
     * and a free-text description.
     */
    public class About {

        @SerializedName("type")
        public Integer type;
        @SerializedName("typeTitle")
        public String typeTitle;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;

    }

    /**
     * Element type of Result.managers. It keeps a numeric type code and its title side by side,
     * and nothing checks that they agree.
     */
    public class Manager {

        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public Integer type;
        @SerializedName("typeTitle")
        public String typeTitle;

    }


    /**
     * Single performance object inside each Result. Percentages, prices and returns over several
     * horizons are all Double, so the JSON may send any number, whole or fractional, and an absent
     * key gives null, not 0.0.
     */
    public class Performance {

        @SerializedName("date")
        public String date;
        @SerializedName("lastSubscriptionNav")
        public Double lastSubscriptionNav;
        @SerializedName("lastRedemptionNav")
        public Double lastRedemptionNav;
        @SerializedName("sixMonthPercent")
        public Double sixMonthPercent;
        @SerializedName("totalValue")
        public Double totalValue;
        @SerializedName("minPrice")
        public Double minPrice;
        @SerializedName("threeMonthPercent")
        public Double threeMonthPercent;
        @SerializedName("yearlyPercent")
        public Double yearlyPercent;
        @SerializedName("yearlyPriceReturn")
        public Double yearlyPriceReturn;
        @SerializedName("monthlyPriceReturn")
        public Double monthlyPriceReturn;
        @SerializedName("monthlyPercent")
        public Double monthlyPercent;
        @SerializedName("tenYearPercent")
        public Double tenYearPercent;
        @SerializedName("lastMonthlyPercent")
        public Double lastMonthlyPercent;
        @SerializedName("yearlyProfit")
        public Double yearlyProfit;
        @SerializedName("monthlyProfit")
        public Double monthlyProfit;
        @SerializedName("yearlyProfitReturn")
        public Double yearlyProfitReturn;
        @SerializedName("monthlyProfitReturn")
        public Double monthlyProfitReturn;
        @SerializedName("yearlyBeginPrice")
        public Double yearlyBeginPrice;
        @SerializedName("monthlyBeginPrice")
        public Double monthlyBeginPrice;
        @SerializedName("lastNav")
        public Double lastNav;
        @SerializedName("dailyChange")
        public Double dailyChange;
        @SerializedName("lastProfit")
        public Double lastProfit;
        /**
         * Kept as the raw string sent, with no parsing into a date type. Sorting or comparing by
         * this field compares text.
         */
        @SerializedName("lastUpdateDateJalali")
        public String lastUpdateDateJalali;
        @SerializedName("lastCustomProfit")
        public Double lastCustomProfit;
        @SerializedName("lastCustomProfitPercent")
        public Double lastCustomProfitPercent;
        @SerializedName("threeYearPercent")
        public Double threeYearPercent;
        @SerializedName("threeYearPriceReturn")
        public Double threeYearPriceReturn;
        @SerializedName("threeYearProfit")
        public Double threeYearProfit;
        @SerializedName("threeYearProfitReturn")
        public Double threeYearProfitReturn;
        @SerializedName("threeYearTotalReturn")
        public Double threeYearTotalReturn;
        @SerializedName("threeYearBeginPrice")
        public Double threeYearBeginPrice;
        @SerializedName("annualizedYearlyReturn")
        public Double annualizedYearlyReturn;
        @SerializedName("annualizedMonthlyReturn")
        public Double annualizedMonthlyReturn;
        @SerializedName("annualizedThreeYearReturn")
        public Double annualizedThreeYearReturn;
        @SerializedName("annualizedFiveYearReturn")
        public Double annualizedFiveYearReturn;
        @SerializedName("effectiveYearlyPercent")
        public Double effectiveYearlyPercent;
        @SerializedName("fiveYearPercent")
        public Double fiveYearPercent;
        @SerializedName("fiveYearPriceReturn")
        public Double fiveYearPriceReturn;
        @SerializedName("fiveYearProfit")
        public Double fiveYearProfit;
        @SerializedName("fiveYearProfitReturn")
        public Double fiveYearProfitReturn;
        @SerializedName("fiveYearTotalReturn")
        public Double fiveYearTotalReturn;
        @SerializedName("fiveYearBeginPrice")
        public Double fiveYearBeginPrice;
        @SerializedName("yearlyTotalReturn")
        public Double yearlyTotalReturn;
        @SerializedName("monthlyTotalReturn")
        public Double monthlyTotalReturn;
        /**
         * Bound to the "cachedDate" key inside the performance object. It is a separate field from
         * Result.cachedDate, even though both use the same key name in their own JSON objects.
         */
        @SerializedName("cachedDate")
        public String cachedDate;

    }

    /**
     * No-argument constructor. Gson can create the top-level object through it, so the field
     * initializer result = null runs and every other field starts null.
     */
    public AllFundDetailModel() {
    }

    /**
     * Builds an instance by hand without Gson. The result list is stored by reference, not copied,
     * so later changes to the caller's list show through this object. Any argument passed as null
     * stays null.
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
     * One fund record in the result list. Plain fields, nested objects and lists all sit at this
     * level.
     */
    public class Result {
        @SerializedName("buyPrice")
        public Double buyPrice;
        @SerializedName("sellPrice")
        public Double sellPrice;
        /**
         * Unlike its neighbours, this field has no SerializedName annotation. Its element type is
         * GetFundAttachmentModel.Result, not this class's own Result.
         */
        public List<GetFundAttachmentModel.Result> photos = null;
        @SerializedName("hashTag")
        public String hashTag;
        @SerializedName("fundTypeTitle")
        public String fundTypeTitle;
        @SerializedName("website")
        public String website;
        @SerializedName("registerDateJalali")
        public String registerDateJalali;
        /**
         * The allow flag and its message arrive as two independent keys. The code ties neither to
         * the other, so a false flag may come with a null message.
         */
        @SerializedName("isAllowSubscription")
        public Boolean isAllowSubscription;
        @SerializedName("allowSubscriptionMessage")
        public String allowSubscriptionMessage;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("symbol")
        public String symbol;
        @SerializedName("targetDescription2")
        public String targetDescription2;
        @SerializedName("title")
        public String title;
        @SerializedName("enTitle")
        public String enTitle;
        @SerializedName("targetDescription")
        public String targetDescription;
        @SerializedName("statute")
        public String statute;
        /**
         * Integer code with its display title in the next field. A fractional JSON number here
         * makes Gson's int parsing fail and aborts the whole parse.
         */
        @SerializedName("fundSize")
        public Integer fundSize;
        @SerializedName("fundSizeTitle")
        public String fundSizeTitle;
        @SerializedName("investmentMethod")
        public String investmentMethod;
        @SerializedName("registerDate")
        public String registerDate;
        @SerializedName("dividendType")
        public String dividendType;
        @SerializedName("mutualFundId")
        public Integer mutualFundId;
        @SerializedName("isAllowRedemption")
        public Boolean isAllowRedemption;
        @SerializedName("prospectus")
        public String prospectus;
        @SerializedName("fundType")
        public Integer fundType;
        @SerializedName("allowRedemptionMessage")
        public String allowRedemptionMessage;
        @SerializedName("category")
        public String category;
        @SerializedName("reinvest")
        public Integer reinvest;
        /**
         * Parsed into Manager inner objects. Null when the key is absent, empty when the JSON
         * sends [].
         */
        @SerializedName("managers")
        public List<Manager> managers = null;
        @SerializedName("target")
        public String target;
        /**
         * One Performance object per fund, or null when the JSON omits it or sends null.
         */
        @SerializedName("performance")
        public Performance performance;
        @SerializedName("priority")
        public Integer priority;
        @SerializedName("catalog")
        public String catalog;
        @SerializedName("tags")
        public List<String> tags = null;
        @SerializedName("cachedDate")
        public String cachedDate;
        @SerializedName("about")
        public List<About> about = null;
        /**
         * Declared as List<Object>, so Gson builds each element from its JSON shape: objects
         * become maps, numbers become Double, text becomes String. Callers must cast to use them.
         */
        @SerializedName("alerts")
        public List<Object> alerts = null;
        @SerializedName("riskRatio")
        public String riskRatio;
        @SerializedName("hashtags")
        public List<String> hashtags = null;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("investmentManagers")
        public List<Object> investmentManagers = null;
        @SerializedName("seoRegisterNumber")
        public String seoRegisterNumber;
        @SerializedName("registerNo")
        public String registerNo;
        /**
         * Untyped field. Gson picks a map, list, Double, String or Boolean from whatever JSON
         * arrives, so readers must check the runtime type before casting.
         */
        @SerializedName("data")
        public Object data;
        @SerializedName("investType")
        public Integer investType;
        @SerializedName("fixedIncomeFundType")
        public Integer fixedIncomeFundType;

    }

}
