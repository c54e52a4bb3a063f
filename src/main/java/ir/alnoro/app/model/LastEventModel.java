package ir.alnoro.app.model;

import V3.b_2;

public class LastEventModel {
    @b_2("isError")
    public Boolean isError;
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("message")
    public String message;
    @b_2("traceId")
    public String traceId;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("pageSize")
    public Integer pageSize;
    /**
     * A single Result object, null until assigned.
     */
    @b_2("result")
    public Result result;

    /**
     * All four fields are boxed Doubles that may be null. Unboxing a missing one throws
     * NullPointerException.
     */
    public class Result {
        @b_2("totalRedemptionVolume")
        public Double totalRedemptionVolume;
        @b_2("waitingRedemptionVolume")
        public Double waitingRedemptionVolume;
        @b_2("waitingSubscriptionAmount")
        public Double waitingSubscriptionAmount;
        @b_2("gageVolume")
        public Double gageVolume;
    }
}
