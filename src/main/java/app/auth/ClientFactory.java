/*
 * Supplies the Api.AbstractClientBuilder that a Google Play services Api is registered with. Its
 * buildClient ignores every argument and never returns a client, so no connection can be built
 * through it.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientFactory extends Api.AbstractClientBuilder {
    // Always fails with a NullPointerException.
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings config, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        throw null;
    }
}
