/*
 * Passes the fund id of one FundCardAdapter entry to the adapter's listener when the bound view is
 * tapped.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;


public final class FundRemoveClickListener implements View.OnClickListener {

    public final FundCardAdapter owner;
    public final int position;

    public FundRemoveClickListener(FundCardAdapter fundCardAdapter, int position) {
        this.owner = fundCardAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FundCardAdapter fundCardAdapter = this.owner;
        // The index is fixed when the listener is built, so the tap reads whatever entry sits at
        // that index in funds at click time.
        Integer mutualFundId = fundCardAdapter.funds.get(this.position).mutualFundId;
        // A null id throws here, and the listener is not called.
        Intrinsics.checkNotNullExpressionValue(mutualFundId, "mutualFundId");
        fundCardAdapter.listener.invoke(mutualFundId);
    }
}
