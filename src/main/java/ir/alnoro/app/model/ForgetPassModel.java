package ir.alnoro.app.model;

import V3.b_2;

/**
 * All three fields may be null. Test isSuccess with Boolean.TRUE.equals rather than unboxing it.
 */
public class ForgetPassModel {
    @b_2("errorCode")
    public Integer errorCode;
    @b_2("errorMessage")
    public String errorMessage;
    @b_2("isSuccess")
    public Boolean isSuccess;
}
