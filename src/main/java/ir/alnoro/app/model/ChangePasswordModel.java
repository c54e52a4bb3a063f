package ir.alnoro.app.model;

import V3.b_2;

/**
 * isSuccess may be null. Boolean.TRUE.equals(isSuccess) gives false for null instead of throwing.
 */
public class ChangePasswordModel {

    @b_2("isSuccess")
    public Boolean isSuccess;
    @b_2("errorCode")
    public Integer errorCode;
    @b_2("errorMessage")
    public String errorMessage;

}
