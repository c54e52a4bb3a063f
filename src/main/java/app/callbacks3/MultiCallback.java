/*
 * Bridges several callback interfaces to one stored target object, with the int kind choosing how
 * the target is cast where more than one use exists. As a Firebase component factory it returns
 * the target unchanged. As a task continuation it either counts down a latch or calls a Callable
 * and returns its Task. Sort choices write the chosen text to a label and, for three of the four
 * fragment kinds, store the key and reload. A struct pick and a pull-to-refresh each serve a
 * single fragment type, regardless of kind.
 */
package app.callbacks3;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.customerrequest.DirectDebitFragment;
import app.dashboard.CustomerTurnOverFragment;
import app.dashboard.FundDividendFragment;
import app.dashboard.TransactionsFragment;
import app.directdebit.DirectDebitSheet;
import app.directdebit.DirectDebitSheet3;
import app.pickers.SortSelectionListener;
import app.pickers.StructPickListener;
import app.runnables.PostDelayedRunnable;

public final class MultiCallback implements ComponentFactory, Continuation, SortSelectionListener,
        StructPickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read only by then and onSelected. onPicked, onRefresh and create ignore it.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer container) {
        // The target itself is the component instance, so every request to the container gets this
        // same object.
        return this.target;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        switch (this.kind) {
            // Kind 5 expects a CountDownLatch, and the result is null. Any other kind expects a
            // Callable returning a Task. Exceptions from call propagate out of then, and the task
            // is ignored in both branches.
            case 5:
                ((CountDownLatch) this.target).countDown();
                return null;
            default:
                return (Task) ((Callable) this.target).call();
        }
    }

    @Override // app.pickers.SortSelectionListener
    public final void onSelected(String str, String str2) {
        // The default label sits between the cases, but it still matches only kinds other than 7,
        // 9 and 10.
        switch (this.kind) {
            case 7:
                // Kind 7 only sets the amount text, storing no key. A missing label is silently
                // skipped.
                TextView textView = ((DirectDebitSheet3) this.target).amountText;
                if (textView != null) {
                    textView.setText(str2);
                    return;
                }
                return;
            case 9:
                // Kind 9 stores str as sortType and fetches again. A null txtSortType throws
                // before anything is stored.
                FundDividendFragment sortableListFragment = (FundDividendFragment) this.target;
                TextView textView4 = sortableListFragment.txtSortType;
                if (textView4 != null) {
                    textView4.setText(str2);
                    sortableListFragment.sortType = str;
                    sortableListFragment.fetchData();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("txtSortType");
                throw null;
            default:
                // Every unlisted kind goes to a CustomerTurnOverFragment, storing str as sortField
                // and reloading the turnover.
                CustomerTurnOverFragment customerTurnOverFragment = (CustomerTurnOverFragment) this.target;
                TextView textView2 = customerTurnOverFragment.txtSortType;
                if (textView2 != null) {
                    textView2.setText(str2);
                    customerTurnOverFragment.sortField = str;
                    customerTurnOverFragment.loadTurnOver();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("txtSortType");
                throw null;
            case 10:
                TransactionsFragment transactionsFragment = (TransactionsFragment) this.target;
                TextView textView3 = transactionsFragment.txtSortDirection;
                if (textView3 != null) {
                    textView3.setText(str2);
                    transactionsFragment.sortDirection = str;
                    transactionsFragment.loadPayments();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("txtSortDirection");
                throw null;
        }
    }

    @Override // app.pickers.StructPickListener
    public final void onPicked(String str, String str2, Integer num) {
        // str2 is shown in txtFund and str is stored as dateKey. A null txtFund throws before
        // dateKey is set, and a null dayLabel is skipped.
        DirectDebitSheet directDebitSheet = (DirectDebitSheet) this.target;
        TextView textView = directDebitSheet.txtFund;
        if (textView != null) {
            textView.setText(str2);
            directDebitSheet.dateKey = str;
            View view = directDebitSheet.dayLabel;
            if (view != null) {
                view.setVisibility(View.GONE);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("txtFund");
        throw null;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        DirectDebitFragment directDebitFragment = (DirectDebitFragment) this.target;
        // The balance views are updated before the loading view is checked, so they change even
        // when llLoadingRegister is null and the method throws.
        directDebitFragment.updateBalanceViews(true, false);
        View view = directDebitFragment.llLoadingRegister;
        if (view != null) {
            // The loading view shows at once, and PostDelayedRunnable kind 12 runs 1000 ms later on
            // the main thread.
            view.setVisibility(View.VISIBLE);
            // The loading view shows at once, and PostDelayedRunnable kind 12 runs 1000 ms later
            // on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new PostDelayedRunnable(12, directDebitFragment), 1000L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("llLoadingRegister");
            throw null;
        }
    }
}
