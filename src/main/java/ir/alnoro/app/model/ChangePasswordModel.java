/*
 * Gson result shape with three boxed fields, a success flag and error details, each left null when
 * its key is missing.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordModel {

    @SerializedName("isSuccess")
    public Boolean isSuccess;
    @SerializedName("errorCode")
    public Integer errorCode;
    @SerializedName("errorMessage")
    public String errorMessage;

}
