package ir.alnoro.app.model;

import V3.SerializedName;

/**
 * Holds only challengeKey, which stays null when the response lacks that key.
 */
public class RequestChallengeModel {

    @SerializedName("challengeKey")
    public String challengeKey;

}
