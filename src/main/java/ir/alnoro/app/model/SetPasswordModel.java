/*
 * Maps a JSON reply with a success flag, error details, a session id, an expiry, a step, two
 * password-change flags, two tokens and a status number.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class SetPasswordModel {

    @SerializedName("isSuccess")
    public Boolean isSuccess;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("errorCode")
    public Integer errorCode;
    @SerializedName("expireIn")
    public Integer expireIn;
    @SerializedName("step")
    public Integer step;
    @SerializedName("forceToChangePassword")
    public Boolean forceToChangePassword;
    @SerializedName("warningToChangePassword")
    public Boolean warningToChangePassword;
    /**
     * Object, so Gson keeps whatever JSON type arrives; check the type before casting, unlike the
     * String token below.
     */
    @SerializedName("thirdPartyToken")
    public Object thirdPartyToken;
    @SerializedName("sejamStatus")
    public Integer sejamStatus;
    @SerializedName("token")
    public String token;

}
