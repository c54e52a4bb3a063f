/*
 * Maps a JSON reply carrying one string, challengeKey, which is null if the key is missing.
 */
package ir.alnoro.app.model;

import com.google.gson.annotations.SerializedName;

public class RequestChallengeModel {

    @SerializedName("challengeKey")
    public String challengeKey;

}
