/*
 * Carries the outcome of a password change: a boxed success flag and an error code and message,
 * each null when absent.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class ChangePassWithOtpModel {

    @SerializedName("isSuccess")
    public Boolean isSuccess;
    @SerializedName("errorCode")
    public Integer errorCode;
    @SerializedName("errorMessage")
    public String errorMessage;

}
