package ir.alnoro.app.model;

import V3.b_2;

/**
 * Same three fields as ChangePasswordModel, but a separate type, so a change to one does not carry
 * over to the other.
 */
public class ChangePassWithOtpModel {

    @b_2("isSuccess")
    public Boolean isSuccess;
    @b_2("errorCode")
    public Integer errorCode;
    @b_2("errorMessage")
    public String errorMessage;

}
