package ir.alnoro.app.model;

import V3.b_2;

import java.util.List;

/**
 * Flat class with no result wrapper. The outcome is read from isSuccess together with errorCode
 * and errorMessage. Every Boolean here may be null, so compare with Boolean.TRUE rather than
 * unboxing.
 */
public class BiometricLoginModel {

    @b_2("isSpecial")
    public Boolean isSpecial;
    @b_2("step")
    public Integer step;
    @b_2("refreshTokenExpiryTime")
    public String refreshTokenExpiryTime;
    @b_2("sessionId")
    public String sessionId;
    @b_2("twoFactorEnabled")
    public Boolean twoFactorEnabled;
    @b_2("refreshToken")
    public String refreshToken;
    @b_2("expireIn")
    public Integer expireIn;
    @b_2("errorCode")
    public Integer errorCode;
    @b_2("errorMessage")
    public String errorMessage;
    @b_2("forceToChangePassword")
    public Boolean forceToChangePassword;
    @b_2("sejamStatus")
    public Integer sejamStatus;
    @b_2("isSuccess")
    public Boolean isSuccess;
    @b_2("campaigns")
    public List<Integer> campaigns = null;
    @b_2("thirdPartyToken")
    public String thirdPartyToken;
    @b_2("ignoreValidation")
    public Boolean ignoreValidation;
    @b_2("warningToChangePassword")
    public Boolean warningToChangePassword;
    @b_2("token")
    public String token;

}
