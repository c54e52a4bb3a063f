/*
 * Handles two dashboard clicks, chosen by the index fixed at construction. Index 0 makes the
 * requests tab current by setting page to 1. It restyles the three tab labels, clears the payment
 * and dividend lists and refreshes their adapters, then calls the fragment's
 * loadFlatFundDividends. Any other index opens the phone dialer with the support number taken from
 * the string resources. The tab fields are the same ones the payment and profit listeners restyle.
 */
package app.milenix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.alnoro.app.R;
import ir.alnoro.app.model.FlatFundDividenedModel;
import ir.alnoro.app.model.OnlinePaymentsModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 selects the requests tab; any other index dials the support number.
 */
public final class RequestTabClickListener implements View.OnClickListener {
    public final DashboardFragment2 fragment;

    public final int index;

    public RequestTabClickListener(DashboardFragment2 dashboardFragment2, int i) {
        this.index = i;
        this.fragment = dashboardFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                DashboardFragment2 dashboardFragment2 = this.fragment;
                // page 1 marks the requests tab; the other tab listeners use 2 and 3.
                dashboardFragment2.page = 1;
                View view2 = dashboardFragment2.txtRequest;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvRequest");
                    throw null;
                }
                // The requests tab is shown as selected, with no background and white text, while
                // the payment and profit tabs get the bordered background and second200 text.
                view2.setBackground(null);
                View view3 = dashboardFragment2.txtPayment;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPayment");
                    throw null;
                }
                view3.setBackgroundResource(R.drawable.layout_border_second);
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
                textView.setTextColor(dashboardFragment2.getResources().getColor(R.color.white));
                TextView textView2 = dashboardFragment2.txtPayment;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPayment");
                    throw null;
                }
                textView2.setTextColor(dashboardFragment2.getResources().getColor(R.color.second200));
                TextView textView3 = dashboardFragment2.txtProfit;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProfit");
                    throw null;
                }
                textView3.setTextColor(dashboardFragment2.getResources().getColor(R.color.second200));
                // A missing list or adapter, or any other exception here, is swallowed, so the
                // loader below is still called.
                try {
                    ArrayList<OnlinePaymentsModel.Result> arrayList = dashboardFragment2.payments;
                    if (arrayList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tempPayments");
                        throw null;
                    }
                    // Each list is cleared before its adapter is notified, so the other tabs
                    // redraw empty.
                    arrayList.clear();
                    RecyclerView.Adapter eVar = dashboardFragment2.paymentAdapter;
                    if (eVar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentAdapter");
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
                // Unlike the payment and profit tabs, this branch has no network check or loading
                // view of its own and calls the fragment's loader directly.
                dashboardFragment2.loadFlatFundDividends();
                return;
            default:
                // The support number comes from a string resource, so changing it needs no code
                // change.
                String string = this.fragment.getResources().getString(R.string.tlCallSupport);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // ACTION_DIAL only fills in the number in the dialer and places no call. If no
                // activity handles the intent, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:".concat(string)));
                this.fragment.startActivity(intent);
                return;
        }
    }
}
