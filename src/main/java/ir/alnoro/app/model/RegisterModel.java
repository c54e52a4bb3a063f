/*
 * Maps a JSON reply for a registration step. The keys Message and Code are capitalized, and Gson
 * matches them case-sensitively while the Java fields stay lower-case.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class RegisterModel {

    @SerializedName("userName")
    public String userName;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("step")
    public Integer step;
    @SerializedName("isSuccess")
    public Boolean isSuccess;
    @SerializedName("Message")
    public String message;
    @SerializedName("Code")
    public Integer code;

}
