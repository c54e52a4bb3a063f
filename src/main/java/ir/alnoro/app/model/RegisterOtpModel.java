package ir.alnoro.app.model;

import V3.SerializedName;

/**
 * An absent isSuccess stays null, not false, so unboxing it can throw.
 */
public class RegisterOtpModel {

    @SerializedName("isSuccess")
    public Boolean isSuccess;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("errorCode")
    public Integer errorCode;

}
