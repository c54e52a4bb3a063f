package app.dashboard;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.TaskRunnable;

import sorting.SortSelectionListener;

/**
 * Handles both a new sort choice and a pull-to-refresh on the requests dashboard.
 */
public final class SortChangeListener implements SwipeRefreshLayout.OnRefreshListener, SortSelectionListener {
    public final RequestsDashboardFragment fragment;

    public SortChangeListener(RequestsDashboardFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // sorting.SortSelectionListener
    public void onSortSelected(String sortField, String label) {
        RequestsDashboardFragment fragment = this.fragment;
        TextView textView = fragment.txtSortType;
        if (textView != null) {
            textView.setText(label);
            // sortField is set before loadRequests so that the reload uses the new field.
            fragment.sortField = sortField;
            fragment.loadRequests();
            return;
        }
        S4.k_2.k("txtSortType");
        throw null;
    }

    @Override
    public void onRefresh() {
        RequestsDashboardFragment fragment = this.fragment;
        fragment.showLoading(true);
        // This runs on the main looper after 1000 ms. Each pull posts its own delayed
        // TaskRunnable, and nothing merges repeated pulls.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(5, fragment), 1000L);
    }
}
