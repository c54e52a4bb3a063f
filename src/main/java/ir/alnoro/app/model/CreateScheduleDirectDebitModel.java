package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

public class CreateScheduleDirectDebitModel {

    @b_2("bRuleCode")
    public Integer bRuleCode;
    @b_2("isError")
    public Boolean isError;
    @b_2("message")
    public String message;
    @b_2("pageSize")
    public Integer pageSize;
    /**
     * Null until set, not an empty list, so check it before iterating.
     */
    @b_2("result")
    public List<Result> result = null;
    @b_2("totalRecords")
    public Integer totalRecords;
    @b_2("traceId")
    public String traceId;


    /**
     * executionDate and executionDateJalali are both strings, and nothing here keeps them in step.
     */
    public class Result {

        @b_2("executionDateJalali")
        public String executionDateJalali;
        @b_2("executionDate")
        public String executionDate;

    }


}
