/*
 * Gson maps a flat login response onto these fields. It has no result wrapper, so tokens, session
 * data, flags and error details all sit at the top level. Every field is boxed and is null when
 * its key is missing, including the success flag. The class stores the tokens as plain strings and
 * does nothing else with them.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BiometricLoginModel {

    @SerializedName("isSpecial")
    public Boolean isSpecial;
    @SerializedName("step")
    public Integer step;
    @SerializedName("refreshTokenExpiryTime")
    public String refreshTokenExpiryTime;
    @SerializedName("sessionId")
    public String sessionId;
    @SerializedName("twoFactorEnabled")
    public Boolean twoFactorEnabled;
    @SerializedName("refreshToken")
    public String refreshToken;
    /**
     * Integer copied from the JSON as sent. Nothing here turns it into an absolute time or relates
     * it to refreshTokenExpiryTime, which stays a raw string.
     */
    @SerializedName("expireIn")
    public Integer expireIn;
    @SerializedName("errorCode")
    public Integer errorCode;
    @SerializedName("errorMessage")
    public String errorMessage;
    @SerializedName("forceToChangePassword")
    public Boolean forceToChangePassword;
    @SerializedName("sejamStatus")
    public Integer sejamStatus;
    /**
     * isSuccess, errorCode and errorMessage come as independent keys. Callers must null-check
     * isSuccess before unboxing it.
     */
    @SerializedName("isSuccess")
    public Boolean isSuccess;
    /**
     * Integer ids as sent. The list is null when the key is absent.
     */
    @SerializedName("campaigns")
    public List<Integer> campaigns = null;
    @SerializedName("thirdPartyToken")
    public String thirdPartyToken;
    @SerializedName("ignoreValidation")
    public Boolean ignoreValidation;
    @SerializedName("warningToChangePassword")
    public Boolean warningToChangePassword;
    @SerializedName("token")
    public String token;

}
