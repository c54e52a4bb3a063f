/*
 * Handles a click on a fund row's details button by setting the view model's fundCountSelected to
 * a pair of the row's fund id and the constant 1, for observers of that value to act on.
 */
package app.adapter;

import android.util.Pair;
import android.view.View;

import ir.alnoro.app.model.AllFundDetailModel;

public final class FundCountClickListener implements View.OnClickListener {
    public final FundDetailAdapter.FundDetailHolder holder;
    public final AllFundDetailModel.Result result;

    public FundCountClickListener(FundDetailAdapter.FundDetailHolder fundDetailHolder, AllFundDetailModel.Result result) {
        this.holder = fundDetailHolder;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        this.holder.adapter.callback.fundCountSelected.setValue(new Pair(this.result.mutualFundId, 1));
    }
}
