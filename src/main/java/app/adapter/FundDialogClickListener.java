package app.adapter;

import android.util.Pair;
import android.view.View;

import milenix.FundSelectListener;
import app.dashboard.RequestsDashboardFragment;
import app.directdebit.StructListSheet;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;

/**
 * One click handler shared by several screens. The kind value decides what target and item must
 * be, and each branch casts them unchecked, so a mismatch throws ClassCastException only when
 * tapped.
 */
public final class FundDialogClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object item;

    public FundDialogClickListener(Object target, int kind, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FundListAdapter.FundViewHolder fundViewHolder = (FundListAdapter.FundViewHolder) this.target;
                HomeViewModel presenter = fundViewHolder.outer.presenter;
                // Pairs the row's fund id with the register number of the fund detail that the
                // holder matched in its last bind.
                Pair<Integer, String> pair = new Pair<>(((CustomerAssetCompositionModel.Result) this.item).mutualFundId,
                        fundViewHolder.fundInfo.seoRegisterNumber);
                presenter.subscribeEvent.i(pair);
                return;
            }
            case 1: {
                FundSelectListener fundSelectListener = ((FundDetailHandler) this.target).fundSelectListener;
                Integer mutualFundId = ((AllFundDetailModel.Result) this.item).mutualFundId;
                fundSelectListener.onFundSelected(mutualFundId);
                return;
            }
            default: {
                // Unlike kinds 0 and 1, here item is the fragment and target is the sheet to show.
                m0.r_2 fragmentManager = ((RequestsDashboardFragment) this.item).P().y();
                ((StructListSheet) this.target).a0(fragmentManager, "FundDialog");
                return;
            }
        }
    }
}
