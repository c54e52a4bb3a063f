package ir.alnoro.app.model;

import V3.b_2;

public class MsConfigModel {
    @b_2("latest_version_number")
    public String latestVersionNumber;
    /**
     * latest_version-link contains a hyphen, which no Java identifier may hold. So the field name
     * cannot simply repeat the annotation string.
     */
    @b_2("latest_version-link")
    public String latestVersionLink;
    @b_2("force_update_version")
    public String forceUpdateVersion;
}
