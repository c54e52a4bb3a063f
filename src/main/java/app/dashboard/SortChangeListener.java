/*
 * Serves the requests dashboard in two roles. As the sort-field picker's listener it shows the
 * chosen label, stores the field and reloads. As the pull-to-refresh listener it shows loading and
 * schedules a delayed reload.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import app.pickers.SortSelectionListener;

public final class SortChangeListener implements SwipeRefreshLayout.OnRefreshListener, SortSelectionListener {
    public final RequestsDashboardFragment fragment;

    public SortChangeListener(RequestsDashboardFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // app.pickers.SortSelectionListener
    public void onSelected(String sortField, String label) {
        RequestsDashboardFragment fragment = this.fragment;
        TextView textView = fragment.txtSortType;
        // With txtSortType missing it throws before sortField changes, so no reload happens.
        if (textView != null) {
            textView.setText(label);
            fragment.sortField = sortField;
            fragment.loadRequests();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("txtSortType");
        throw null;
    }

    @Override
    public void onRefresh() {
        RequestsDashboardFragment fragment = this.fragment;
        fragment.showLoading(true);
        // This runs on the main looper after 1000 ms: the requests reload and the spinner stops.
        // Each pull posts its own delayed task, and nothing merges repeated pulls.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            fragment.loadRequests();
            // Only when isNetworkAvailable is false is loading switched off here; the refresh
            // spinner is stopped either way.
            if (!fragment.isNetworkAvailable()) fragment.showLoading(false);
            fragment.pullToRefresh.setRefreshing(false);
        }, 1000L);
    }
}
