/*
 * Routes a tap to one of three actions chosen by the integer kind given at construction, and casts
 * the stored target and item to the types that branch expects. Kind 0 is attached by
 * FundListAdapter to a holding row's subscribe box and publishes a pair through the home view
 * model. Kind 1 hands a fund id to a tile adapter's listener. Every other kind shows a struct list
 * bottom sheet. A target or item of the wrong type for its kind fails with ClassCastException only
 * when the view is tapped.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;

import android.util.Pair;
import android.view.View;

import app.dashboard.RequestsDashboardFragment;
import app.directdebit.StructListSheet;
import app.milenix.FundDetailHandler;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;

public final class FundDialogClickListener implements View.OnClickListener {

    /**
     * Selects the branch: 0 and 1 have their own cases, and any other value falls to the sheet
     * branch.
     */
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
                HomeViewModel presenter = fundViewHolder.adapter.presenter;
                // Pairs the row's fund id with the register number of the fund detail that the
                // holder matched in its last bind, or null when it matched none.
                Pair<Integer, String> pair = new Pair<>(((CustomerAssetCompositionModel.Result) this.item).mutualFundId,
                        fundViewHolder.fundInfo != null ? fundViewHolder.fundInfo.seoRegisterNumber : null);
                presenter.subscribeEvent.setValue(pair);
                return;
            }
            case 1: {
                // The tile's listener opens the tapped fund's detail page.
                FundDetailHandler fundSelectListener = ((FundListAdapter2) this.target).listener;
                Integer mutualFundId = ((AllFundDetailModel.Result) this.item).mutualFundId;
                fundSelectListener.invoke(mutualFundId);
                return;
            }
            // Any kind other than 0 or 1 lands here. The item must be a RequestsDashboardFragment
            // attached to an activity, because requireActivity throws IllegalStateException
            // otherwise.
            default: {
                FragmentManager fragmentManager = ((RequestsDashboardFragment) this.item).requireActivity().getSupportFragmentManager();
                ((StructListSheet) this.target).show(fragmentManager, "FundDialog");
                return;
            }
        }
    }
}
