package app.torleza;

/**
 * Installation token together with its expiration and creation timestamps.
 */
public final class InstallationTokenResult extends com.google.firebase.installations.InstallationTokenResult {

    /** The installation token. */
    public final String token;

    /** The timestamp at which this token expires. */
    public final long tokenExpirationTimestamp;

    /** The timestamp at which this token was created. */
    public final long tokenCreationTimestamp;

    /**
     * Values are stored as given. token must not be null, because equals and hashCode call methods
     * on it.
     */
    public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final long getTokenCreationTimestamp() {
        return tokenCreationTimestamp;
    }

    @Override
    public final long getTokenExpirationTimestamp() {
        return tokenExpirationTimestamp;
    }

    /** A builder holding this result's three values. */
    @Override
    public final Builder toBuilder() {
        return builder().setToken(token).setTokenExpirationTimestamp(tokenExpirationTimestamp)
                .setTokenCreationTimestamp(tokenCreationTimestamp);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any TokenResult can be equal, not just this class, because fields are compared through
        // the getters. Equality needs the same token text and both timestamps identical.
        // identical.
        if (o instanceof com.google.firebase.installations.InstallationTokenResult) {
            com.google.firebase.installations.InstallationTokenResult tokenResult = (com.google.firebase.installations.InstallationTokenResult) o;
            return this.token.equals(tokenResult.getToken())
                    && this.tokenExpirationTimestamp == tokenResult.getTokenExpirationTimestamp()
                    && this.tokenCreationTimestamp == tokenResult.getTokenCreationTimestamp();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XOR of its high and low 32 bits, e.g. 0x1_00000002
        // gives 1 ^ 2 = 3. The three parts are chained with multiplier 1000003, so equal objects
        // hash equally.
        return ((((this.token.hashCode() ^ 1000003) * 1000003)
                ^ ((int) ((this.tokenExpirationTimestamp >>> 32) ^ this.tokenExpirationTimestamp)))
                * 1000003)
                ^ ((int) ((this.tokenCreationTimestamp >>> 32) ^ this.tokenCreationTimestamp));
    }

    @Override
    public final String toString() {
        return new StringBuilder("InstallationTokenResult{token=")
                .append(this.token)
                .append(", tokenExpirationTimestamp=")
                .append(this.tokenExpirationTimestamp)
                .append(", tokenCreationTimestamp=")
                .append(this.tokenCreationTimestamp)
                .append("}")
                .toString();
    }
}
