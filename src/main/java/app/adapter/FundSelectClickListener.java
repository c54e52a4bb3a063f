/*
 * Handles a click on a fund row's select button. It reaches the HomeViewModel through the holder's
 * adapter and sets fundSelected to a pair of the row's fund id and its seoRegisterNumber, for
 * observers of that value to act on.
 */
package app.adapter;

import android.util.Pair;
import android.view.View;

import ir.alnoro.app.model.AllFundDetailModel;
import app.viewmodel.HomeViewModel;

public final class FundSelectClickListener implements View.OnClickListener {
    public final FundDetailAdapter.FundDetailHolder holder;
    public final AllFundDetailModel.Result result;

    public FundSelectClickListener(FundDetailAdapter.FundDetailHolder fundDetailHolder, AllFundDetailModel.Result result) {
        this.holder = fundDetailHolder;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        HomeViewModel homeViewModel = this.holder.adapter.callback;
        AllFundDetailModel.Result result = this.result;
        homeViewModel.fundSelected.setValue(new Pair(result.mutualFundId, result.seoRegisterNumber));
    }
}
