/*
 * Holds a Deferred provider of the Firebase analytics connector, fixed at construction, for code
 * that needs it later.
 */
package app.crashlog;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;

public final class ProviderHolder {
    public final Deferred<AnalyticsConnector> provider;

    public ProviderHolder(Deferred<AnalyticsConnector> provider) {
        this.provider = provider;
    }
}
