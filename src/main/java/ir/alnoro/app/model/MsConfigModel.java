/*
 * Maps three version strings from JSON through Gson.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class MsConfigModel {
    @SerializedName("latest_version_number")
    public String latestVersionNumber;
    /**
     * The key contains a hyphen, which a Java name cannot, so SerializedName binds it to
     * latestVersionLink.
     */
    @SerializedName("latest_version-link")
    public String latestVersionLink;
    @SerializedName("force_update_version")
    public String forceUpdateVersion;
}
