package app.auth;

import com.google.android.gms.common.api.Api;

public interface LifecycleListener extends Api.Client {
    /**
     * Adds a single no-argument callback to the Api.Client contract.
     */
    void onReady();
}
