package app.auth;

public interface LifecycleListener extends N1.a_2.e_2 {
    /**
     * Adds a single no-argument callback to the e_2 contract.
     */
    void onReady();
}
