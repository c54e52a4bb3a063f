package ir.alnoro.app.model;

import V3.b_2;

public class ChangeReinvestModel {

    /**
     * result is a bare Integer here, not a nested object, and unboxing it when null throws.
     */
    @b_2("result")
    public Integer result;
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

}
