/*
 * Maps a JSON reply with an error code, an error message and a boxed success flag onto public
 * fields through Gson.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class ForgetPassModel {
    @SerializedName("errorCode")
    public Integer errorCode;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("isSuccess")
    public Boolean isSuccess;
}
