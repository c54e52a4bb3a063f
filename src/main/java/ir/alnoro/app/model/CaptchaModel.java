/*
 * Holds three strings that Gson reads from a captcha response. captchaByteData stays a string and
 * is not decoded here.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class CaptchaModel {

    @SerializedName("hashedCaptcha")
    public String hashedCaptcha;
    @SerializedName("salt")
    public String salt;
    @SerializedName("captchaByteData")
    public String captchaByteData;

}
