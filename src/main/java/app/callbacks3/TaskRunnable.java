package app.callbacks3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.CustomerTurnOverFragment;

/**
 * Kind 0 completes the source with the callable's result or exception. Any other kind reloads
 * turnover and then stops the refresh indicator.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TaskRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                k2.h completionSource = (k2.h) this.extra;
                L3.w_2 callable = (L3.w_2) this.target;
                try {
                    completionSource.a(callable.c());
                } catch (Exception e) {
                    completionSource.a.o(e);
                }
                return;
            default:
                ((CustomerTurnOverFragment) this.target).loadTurnOver();
                ((SwipeRefreshLayout) ((S4.t_2) this.extra).p).setRefreshing(false);
                return;
        }
    }
}
