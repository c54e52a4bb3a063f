/*
 * Handles two dashboard clicks, chosen by the index fixed at construction. Index 0 makes the
 * payments tab current by setting page to 2. It restyles the three tab labels, clears the request
 * and dividend lists and refreshes their adapters. With a network available, it then shows the
 * loading view and asks the fund view model for online payments in the fragment's date range and
 * sort settings. Any other index toggles the fragment's static mask and stops the mask shimmer.
 * The same tab and list fields are shared with the request and profit tab listeners.
 */
package app.milenix;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.model.FlatFundDividenedModel;

import app.viewmodel.FundViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 selects the payments tab and reloads online payments; any other index toggles the mask.
 */
public final class PaymentTabClickListener implements View.OnClickListener {
    public final DashboardFragment2 fragment;

    public final int index;

    public PaymentTabClickListener(DashboardFragment2 dashboardFragment2, int i) {
        this.index = i;
        this.fragment = dashboardFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DashboardFragment2 dashboardFragment2 = this.fragment;
                // page records the current tab: 1 for requests, 2 for payments and 3 for profit,
                // as set by the three tab listeners.
                dashboardFragment2.page = 2;
                View view2 = dashboardFragment2.txtRequest;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRequest");
                    throw null;
                }
                // The selected tab gets no background and white text, and the other two get the
                // bordered background and second200 text. The request and profit tab listeners
                // apply the same pattern to their own tab.
                view2.setBackgroundResource(R.drawable.layout_border_second);
                View view3 = dashboardFragment2.txtPayment;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPayment");
                    throw null;
                }
                view3.setBackground(null);
                View view4 = dashboardFragment2.txtProfit;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProfit");
                    throw null;
                }
                view4.setBackgroundResource(R.drawable.layout_border_second);
                TextView textView = dashboardFragment2.txtRequest;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRequest");
                    throw null;
                }
                textView.setTextColor(dashboardFragment2.getResources().getColor(R.color.second200));
                TextView textView2 = dashboardFragment2.txtPayment;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPayment");
                    throw null;
                }
                textView2.setTextColor(dashboardFragment2.getResources().getColor(R.color.white));
                TextView textView3 = dashboardFragment2.txtProfit;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProfit");
                    throw null;
                }
                textView3.setTextColor(dashboardFragment2.getResources().getColor(R.color.second200));
                // Clearing the other tabs' data sits in a try block, so a missing list or adapter,
                // or any other exception, is swallowed and the network step below still runs.
                try {
                    ArrayList<CustomerRequestsModel.Result> arrayList = dashboardFragment2.tempRequest;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tempRequest");
                        throw null;
                    }
                    // Each list is cleared before its adapter is notified, so the adapter redraws
                    // as empty.
                    arrayList.clear();
                    RecyclerView.Adapter eVar = dashboardFragment2.customerRequestAdapter;
                    if (eVar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("customerRequestAdapter");
                        throw null;
                    }
                    eVar.notifyDataSetChanged();
                    ArrayList<FlatFundDividenedModel.Result> arrayList2 = dashboardFragment2.dividends;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tempFlatFundDividened");
                        throw null;
                    }
                    arrayList2.clear();
                    RecyclerView.Adapter eVar2 = dashboardFragment2.dividendAdapter;
                    if (eVar2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("flatFundDividenedAdapter");
                        throw null;
                    }
                    eVar2.notifyDataSetChanged();
                } catch (Exception unused) {
                }
                // Offline, the tab is still restyled and the other lists are emptied, but no
                // loading view is shown and no payments are requested.
                if (dashboardFragment2.isNetworkAvailable()) {
                    View view5 = dashboardFragment2.loading;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loading");
                        throw null;
                    }
                    // The loading view is made visible before the request is made, presumably so
                    // it covers the wait for the result.
                    view5.setVisibility(View.VISIBLE);
                    FundViewModel fundViewModel = dashboardFragment2.walletViewModel;
                    if (fundViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                    String str = dashboardFragment2.startDate;
                    // startDate and endDate must be non-null, or these checks throw after the
                    // loading view is already visible.
                    Intrinsics.checkNotNullExpressionValue(str, "start");
                    String str2 = dashboardFragment2.endDate;
                    Intrinsics.checkNotNullExpressionValue(str2, "end");
                    // Passes the fragment's current date range, sortOrder and dateField, along
                    // with the fixed values 4, an empty string and "-1".
                    fundViewModel.getOnlinePayments(4, str, str2, dashboardFragment2.sortOrder, dashboardFragment2.dateField, "", "-1");
                    // This break leaves the switch; without it, control would fall into the
                    // default branch and also toggle the mask.
                    break;
                } else {
                    return;
                }
            default:
                DashboardFragment2 dashboardFragment22 = this.fragment;
                // toggleMask is static, so it acts on state shared across fragment instances. The
                // shimmer is stopped on this fragment afterwards.
                DashboardFragment2.toggleMask();
                dashboardFragment22.stopMaskShimmer();
                return;
        }
    }
}
