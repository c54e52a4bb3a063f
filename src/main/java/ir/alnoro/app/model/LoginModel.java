/*
 * Maps a login JSON reply onto public fields through Gson: success flag, error details, access and
 * refresh tokens, expiry, session and status values.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {
    @SerializedName("errorCode")
    public Integer errorCode;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("isSuccess")
    public Boolean isSuccess;
    @SerializedName("token")
    public String token;
    @SerializedName("sejamStatus")
    public Integer sejamStatus;
    @SerializedName("isSpecial")
    public Boolean isSpecial;
    @SerializedName("refreshToken")
    public String refreshToken;
    @SerializedName("warningToChangePassword")
    public Boolean warningToChangePassword;
    @SerializedName("forceToChangePassword")
    public Boolean forceToChangePassword;
    @SerializedName("step")
    public Integer step;
    /**
     * expireIn is a boxed Integer, null when absent; nothing here turns it into a time.
     */
    @SerializedName("expireIn")
    public Integer expireIn;
    @SerializedName("thirdPartyToken")
    public String thirdPartyToken;
    @SerializedName("sessionId")
    public String sessionId;
    /**
     * These four fields have no SerializedName annotation, unlike those above. isSlave is a primitive boolean
     * and starts false.
     */
    public String name;
    /**
     * Without annotations, name, nationalId and mobile take their JSON keys from the Gson
     * instance's naming policy, which by default is the field name itself.
     */
    public String nationalId;
    public String mobile;
    public boolean isSlave;
}
