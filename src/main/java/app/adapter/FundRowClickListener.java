package app.adapter;

import android.util.Pair;
import android.view.View;

import app.dashboard.CustomerTurnOverFragment;
import app.dashboard.FundDividendFragment;
import app.dashboard.RequestsDashboardFragment;
import directdebit.DirectionListSheet;
import app.directdebit.StructListSheet;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.StructModel;
import ir.alnoro.app.ui.AppGlobals;

/**
 * Shared row handler. Kinds 0 and 2 raise fund events, 1 toggles a struct card, 3 acts on item
 * alone, and 4, 5 and the rest show a sheet from the fragment held in item.
 */
public final class FundRowClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object item;

    public FundRowClickListener(Object target, int kind, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                HomeViewModel presenter = ((FundListAdapter.FundViewHolder) this.target).outer.presenter;
                // The second value is fixed at 2 for every fund row.
                Pair<Integer, Integer> pair = new Pair<>(((CustomerAssetCompositionModel.Result) this.item).mutualFundId, 2);
                presenter.detailsEvent.i(pair);
                return;
            }
            case 1: {
                StructListAdapter.StructViewHolder structViewHolder = (StructListAdapter.StructViewHolder) this.target;
                StructModel structModel = (StructModel) this.item;
                // Toggle the selection state of the tapped struct and restyle its card
                if (structModel.selected) {
                    structViewHolder.nameText.setTypeface(AppGlobals.normalTypeface);
                    structViewHolder.nameText.setTextColor(AppGlobals.normalTextColor);
                    structViewHolder.cardView.setCardBackgroundColor(AppGlobals.context.getResources().getColor(2131099678));
                    // The flag is flipped along with the style, so StructListAdapter draws the
                    // same state when it rebinds the card.
                    structModel.selected = false;
                } else {
                    structViewHolder.nameText.setTypeface(AppGlobals.selectedTypeface);
                    structViewHolder.nameText.setTextColor(AppGlobals.context.getResources().getColor(2131100734));
                    structViewHolder.cardView.setCardBackgroundColor(AppGlobals.context.getResources().getColor(2131100695));
                    structModel.selected = true;
                }
                // Runs after the flag change, so the listener sees the model's new selected state.
                structViewHolder.outer.itemListener.onItemSelected(structViewHolder.b());
                return;
            }
            case 2: {
                R4.p_2<Integer, String, D4.l_2> onDetailAction = ((FundDetailFragment) this.target).onDetailAction;
                AllFundDetailModel.Result result = (AllFundDetailModel.Result) this.item;
                onDetailAction.h(result.mutualFundId, result.seoRegisterNumber);
                return;
            }
            case 3: {
                ((StructListFragment.StructItemHolder) this.item).c();
                return;
            }
            case 4: {
                m0.r_2 fragmentManager = ((FundDividendFragment) this.item).P().y();
                ((DirectionListSheet) this.target).a0(fragmentManager, "DirectionDialog");
                return;
            }
            case 5: {
                m0.r_2 fragmentManager = ((RequestsDashboardFragment) this.item).P().y();
                ((StructListSheet) this.target).a0(fragmentManager, "FundDialog");
                return;
            }
            default: {
                m0.r_2 fragmentManager = ((CustomerTurnOverFragment) this.item).P().y();
                ((StructListSheet) this.target).a0(fragmentManager, "FundDialog");
                return;
            }
        }
    }
}
