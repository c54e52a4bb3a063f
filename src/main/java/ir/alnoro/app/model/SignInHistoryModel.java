/*
 * Maps one flat JSON object describing a sign-in event, with no envelope or result wrapper. Every
 * field is text except the Integer type, and the dates come both plain and Jalali-suffixed.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class SignInHistoryModel {

    @SerializedName("type")
    public Integer type;
    @SerializedName("typeDescription")
    public String typeDescription;
    @SerializedName("date")
    public String date;
    @SerializedName("dateJalali")
    public String dateJalali;
    @SerializedName("ip")
    public String ip;
    @SerializedName("userName")
    public String userName;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("baseUrl")
    public String baseUrl;
    @SerializedName("browser")
    public String browser;
    @SerializedName("referer")
    public String referer;
    @SerializedName("expireDate")
    public String expireDate;
    @SerializedName("expireDateJalali")
    public String expireDateJalali;
    @SerializedName("pamCode")
    public String pamCode;

}
