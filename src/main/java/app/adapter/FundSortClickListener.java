package app.adapter;

import android.view.View;

import milenix.FundDetailListener;
import app.dashboard.CustomerTurnOverFragment;
import app.directdebit.ContractPickerSheet;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;

/**
 * The kind value decides the types: 0 is a fund row holder with an asset result, 1 is a
 * FundDetailHandler with a fund detail result, and any other value is a sheet with a turnover
 * fragment.
 */
public final class FundSortClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object item;

    public FundSortClickListener(Object target, int kind, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeViewModel presenter = ((FundListAdapter.FundViewHolder) this.target).outer.presenter;
                Integer mutualFundId = ((CustomerAssetCompositionModel.Result) this.item).mutualFundId;
                presenter.redeemEvent.i(mutualFundId);
                return;
            }
            case 1: {
                FundDetailListener fundDetailListener = ((FundDetailHandler) this.target).fundDetailListener;
                AllFundDetailModel.Result result = (AllFundDetailModel.Result) this.item;
                // Passes both the id and the register number, where kind 0 passes only the id.
                fundDetailListener.onFundDetail(result.mutualFundId, result.seoRegisterNumber);
                return;
            }
            default: {
                m0.r_2 fragmentManager = ((CustomerTurnOverFragment) this.item).P().y();
                ((ContractPickerSheet) this.target).a0(fragmentManager, "SortDialog");
                return;
            }
        }
    }
}
