/*
 * Maps a success flag, an error message and an error code from JSON; any absent key leaves a null.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class RegisterOtpModel {

    @SerializedName("isSuccess")
    public Boolean isSuccess;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("errorCode")
    public Integer errorCode;

}
