package ir.alnoro.app.model;

import V3.b_2;

public class GetBrokerFinalizedInfoModel {
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("pageSize")
    public Integer pageSize;
    @b_2("message")
    public String message;
    @b_2("traceId")
    public String traceId;
    @b_2("isError")
    public Boolean isError;
    /**
     * A single Result rather than a list, unlike most models here. It is null until assigned.
     */
    @b_2("result")
    public Result result;

    public class Result {
        @b_2("brokerFinalize")
        public Boolean brokerFinalize;
        @b_2("brokerFinalizeDate")
        public String brokerFinalizeDate;
        /**
         * The field name and annotation string both read dateJalai. Renaming the field leaves the
         * annotation string unchanged.
         */
        @b_2("dateJalai")
        public String dateJalai;
        @b_2("finalizeStatus")
        public Integer finalizeStatus;
    }
}
