/*
 * Tap handler with three branches selected by kind. Kind 0 is attached by FundListAdapter to a
 * holding row's redeem box and publishes only the fund id on the home view model. Kind 1 passes a
 * fund's id and register number to a tile adapter's tag listener. Any other kind shows a contract
 * picker sheet.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;

import android.view.View;

import app.milenix.FundPairHandler;
import app.dashboard.CustomerTurnOverFragment;
import app.directdebit.ContractPickerSheet;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;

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
                HomeViewModel presenter = ((FundListAdapter.FundViewHolder) this.target).adapter.presenter;
                Integer mutualFundId = ((CustomerAssetCompositionModel.Result) this.item).mutualFundId;
                // the holding's fund id opens its sell sheet (SellHandler 3), as the sell box does
                presenter.sellResponse.setValue(mutualFundId);
                return;
            }
            case 1: {
                FundPairHandler fundDetailListener = ((FundListAdapter2) this.target).tagListener;
                AllFundDetailModel.Result result = (AllFundDetailModel.Result) this.item;
                fundDetailListener.invoke(result.mutualFundId, result.seoRegisterNumber);
                return;
            }
            // Any kind other than 0 or 1 lands here. The item must be a CustomerTurnOverFragment
            // attached to an activity, or requireActivity throws IllegalStateException.
            default: {
                FragmentManager fragmentManager = ((CustomerTurnOverFragment) this.item).requireActivity().getSupportFragmentManager();
                ((ContractPickerSheet) this.target).show(fragmentManager, "SortDialog");
                return;
            }
        }
    }
}
