/*
 * Runs one of two jobs chosen by kind. Kind 0 completes a TaskCompletionSource with the result or
 * exception of a Callable. Any other kind reloads a turnover fragment and then stops the
 * pull-to-refresh spinner held in a Kotlin ObjectRef.
 */
package app.callbacks3;

import kotlin.jvm.internal.Ref;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

import app.dashboard.CustomerTurnOverFragment;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The arguments come as target, kind, extra, in a different order from the fields.
     */
    public TaskRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskCompletionSource completionSource = (TaskCompletionSource) this.extra;
                Callable callable = (Callable) this.target;
                try {
                    completionSource.setResult(callable.call());
                } catch (Exception e) {
                    // Only Exception is caught, so an Error escapes run and leaves the source
                    // incomplete.
                    completionSource.setException(e);
                }
                return;
            default:
                ((CustomerTurnOverFragment) this.target).loadTurnOver();
                ((SwipeRefreshLayout) ((Ref.ObjectRef) this.extra).element).setRefreshing(false);
                return;
        }
    }
}
