/*
 * Handles three home-activity callbacks, chosen by the index fixed at construction. Index 0 opens
 * a FundDetailFragment for a Pair, the same kind of Pair published by the dashboard's fund
 * callbacks. It adds that page to the back stack, hides the navigation and sets the title. Index 1
 * brings the snack view to the front and queues a HashMap message on the activity. Any other index
 * asks the fund view model to refresh the account with the activity's query, but only when the
 * network is available.
 */
package app.milenix;

import android.util.Pair;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.customerrequest.FundDetailFragment;
import app.viewmodel.FundViewModel;

import ir.alnoro.app.ui.views.home.HomeActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 opens the fund detail page, index 1 shows a snack message, any other index reloads the account.
 */
public final class HomeEventHandler implements Function1 {
    public final HomeActivity activity;

    public final int index;

    public HomeEventHandler(HomeActivity homeActivity, int i) {
        this.index = i;
        this.activity = homeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        HomeActivity homeActivity = this.activity;
        switch (this.index) {
            case 0: {
                Pair pair = (Pair) obj;
                HomeActivity instance = HomeActivity.instance;
                // A null Pair throws here, before any fragment is created.
                Intrinsics.checkNotNullParameter(pair, "it");
                FundDetailFragment fundDetailFragment = new FundDetailFragment(pair);
                FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(2131362115, fundDetailFragment, "FUND_DETAIL_FRAGMENT");
                // Because the transaction is on the back stack, Back returns to the page the
                // detail view replaced.
                transaction.addToBackStack("FUND_DETAIL_FRAGMENT");
                transaction.commit();
                // Unlike the requests and direct-debit pages, the fund detail page hides the
                // navigation.
                homeActivity.setNavVisible(false);
                homeActivity.setPageName("\u062c\u0632\u06cc\u06cc\u0627\u062a \u0635\u0646\u062f\u0648\u0642", true);
                return Unit.INSTANCE;
            }
            case 1: {
                HashMap map = (HashMap) obj;
                View rvSnack = homeActivity.rvSnack;
                if (rvSnack == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvSnack");
                    throw null;
                }
                // The snack view is raised above its siblings before the message is queued, so the
                // message shows on top of the current page.
                rvSnack.bringToFront();
                Intrinsics.checkNotNull(map);
                homeActivity.enqueueMessage(map);
                return Unit.INSTANCE;
            }
            default: {
                HomeActivity instance = HomeActivity.instance;
                // Without a network nothing happens and no message is shown; with one, wSViewModel
                // must be set or the uninitialized-property exception is thrown.
                if (homeActivity.isNetworkAvailable()) {
                    FundViewModel fundViewModel = homeActivity.wSViewModel;
                    if (fundViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                    fundViewModel.refreshAccount(homeActivity.query, false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
