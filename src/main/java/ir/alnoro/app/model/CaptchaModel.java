package ir.alnoro.app.model;

import V3.b_2;

/**
 * captchaByteData is kept as a String, not a byte[].
 */
public class CaptchaModel {

    @b_2("hashedCaptcha")
    public String hashedCaptcha;
    @b_2("salt")
    public String salt;
    @b_2("captchaByteData")
    public String captchaByteData;

}
