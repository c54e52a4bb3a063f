/*
 * Stops the fragment's banner shimmer each time this no-argument callback runs. While the
 * fragment's isFirstLoad flag is set, it also replaces any runnable pending on the fragment's
 * mainHandler with a new RunnableDispatcher posted after 3000 ms. The runnable is stored in
 * pendingRunnable so a later call can cancel it. Clearing isFirstLoad makes every later call only
 * stop the shimmer.
 */
package app.milenix;

import android.os.Handler;

import app.ui.listeners.RunnableDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ends the banner shimmer and, on the first load only, schedules the banner runnable after 3 seconds.
 */
public final class BannerRestartAction implements Function0 {
    public final DashboardFragment2 fragment;

    public BannerRestartAction(DashboardFragment2 dashboardFragment2) {
        this.fragment = dashboardFragment2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ui.attrs.ShimmerLayout shimmerLayout = this.fragment.slBanner;
        // slBanner must be set before this runs; if it is null, the uninitialized-property
        // exception is thrown and nothing else happens.
        if (shimmerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slBanner");
            throw null;
        }
        shimmerLayout.stopShimmer();
        DashboardFragment2 dashboardFragment2 = this.fragment;
        if (dashboardFragment2.isFirstLoad) {
            Runnable bannerRestartRunnable = dashboardFragment2.pendingRunnable;
            // Removing the earlier runnable first keeps this path from leaving two delayed banner
            // tasks queued on mainHandler.
            if (bannerRestartRunnable != null) {
                dashboardFragment2.mainHandler.removeCallbacks(bannerRestartRunnable);
                this.fragment.pendingRunnable = null;
            }
            DashboardFragment2 dashboardFragment22 = this.fragment;
            Handler handler = this.fragment.mainHandler;
            RunnableDispatcher bannerRestartRunnable2 = new RunnableDispatcher(6, dashboardFragment22);
            handler.postDelayed(bannerRestartRunnable2, 3000L);
            // Keeping the posted runnable in pendingRunnable lets a later call remove it before it
            // fires.
            dashboardFragment22.pendingRunnable = bannerRestartRunnable2;
            this.fragment.isFirstLoad = false;
        }
        return Unit.INSTANCE;
    }
}
