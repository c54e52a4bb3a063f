package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Paged response listing service amounts, and result is null until assigned.
 */
public class GetAllServiceAmountsModel {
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
    @b_2("result")
    public List<Result> result;

    /**
     * id and serviceId are separate Integers, and nothing here ties one to the other.
     */
    public class Result {
        @b_2("serviceId")
        public Integer serviceId;
        /**
         * amount is a Double. Unboxing it when absent throws NullPointerException, so check for
         * null first.
         */
        @b_2("amount")
        public Double amount;
        @b_2("serviceDescription")
        public String serviceDescription;
        @b_2("serviceTitle")
        public String serviceTitle;
        @b_2("id")
        public Integer id;
    }
}
