package ir.alnoro.app.model;

import V3.b_2;

public class LoginModel {
    @b_2("errorCode")
    public Integer errorCode;
    @b_2("errorMessage")
    public String errorMessage;
    @b_2("isSuccess")
    public Boolean isSuccess;
    @b_2("token")
    public String token;
    @b_2("sejamStatus")
    public Integer sejamStatus;
    @b_2("isSpecial")
    public Boolean isSpecial;
    @b_2("refreshToken")
    public String refreshToken;
    @b_2("warningToChangePassword")
    public Boolean warningToChangePassword;
    @b_2("forceToChangePassword")
    public Boolean forceToChangePassword;
    @b_2("step")
    public Integer step;
    /**
     * expireIn is an Integer that may be null. Unboxing it without a check throws
     * NullPointerException.
     */
    @b_2("expireIn")
    public Integer expireIn;
    @b_2("thirdPartyToken")
    public String thirdPartyToken;
    @b_2("sessionId")
    public String sessionId;
    /**
     * These four fields have no b_2 annotation, unlike those above. isSlave is a primitive boolean
     * and starts false.
     */
    public String name;
    public String nationalId;
    public String mobile;
    public boolean isSlave;
}
