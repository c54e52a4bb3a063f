/*
 * Another tap handler dispatched by kind: the integer chosen at construction picks a branch and
 * fixes what the stored target and item must be. Kind 0, set by FundListAdapter on a holding row's
 * details box, publishes the fund id paired with 2 on the home view model's detailsEvent. Kind 1,
 * set by StructListAdapter on every card, flips the struct's selection. Kind 2 forwards a fund's
 * id and register number to FundAdapter's callback. Kinds 4 and 5, and any value above 5, show a
 * bottom sheet over a fragment's activity.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function2;

import android.util.Pair;
import android.view.View;

import app.dashboard.CustomerTurnOverFragment;
import app.dashboard.FundDividendFragment;
import app.dashboard.RequestsDashboardFragment;
import app.directdebit.StructListSheet2;
import app.directdebit.StructListSheet;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.StructModel;
import ir.alnoro.app.ui.AppGlobals;

import kotlin.Unit;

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
                HomeViewModel presenter = ((FundListAdapter.FundViewHolder) this.target).adapter.presenter;
                Pair<Integer, Integer> pair = new Pair<>(((CustomerAssetCompositionModel.Result) this.item).mutualFundId, 2);
                presenter.detailsEvent.setValue(pair);
                return;
            }
            case 1: {
                StructListAdapter.StructViewHolder structViewHolder = (StructListAdapter.StructViewHolder) this.target;
                StructModel structModel = (StructModel) this.item;
                // Toggle the selection state of the tapped struct and restyle its card
                if (structModel.selected) {
                    // These typefaces and colors are the unselected styling that StructListAdapter
                    // applies when binding, so the card looks the same after it is recycled.
                    structViewHolder.nameText.setTypeface(AppGlobals.mediumTypeface);
                    structViewHolder.nameText.setTextColor(AppGlobals.appContext.getResources().getColor(2131099783));
                    structViewHolder.cardView.setCardBackgroundColor(AppGlobals.context.getResources().getColor(2131099678));
                    structModel.selected = false;
                } else {
                    structViewHolder.nameText.setTypeface(AppGlobals.boldTypeface);
                    structViewHolder.nameText.setTextColor(AppGlobals.context.getResources().getColor(2131100734));
                    structViewHolder.cardView.setCardBackgroundColor(AppGlobals.context.getResources().getColor(2131100695));
                    structModel.selected = true;
                }
                // The model itself is flipped, so a rebind draws the same state. The listener gets
                // the holder's current binding position, which is RecyclerView.NO_POSITION (-1)
                // once the holder is no longer bound.
                structViewHolder.adapter.itemListener.onItemSelected(structViewHolder.getBindingAdapterPosition());
                return;
            }
            case 2: {
                Function2<Integer, String, Unit> onDetailAction = ((FundAdapter) this.target).onDetailAction;
                AllFundDetailModel.Result result = (AllFundDetailModel.Result) this.item;
                onDetailAction.invoke(result.mutualFundId, result.seoRegisterNumber);
                return;
            }
            case 3: {
                ((TicketAdapter.TicketViewHolder) this.item).getBindingAdapterPosition();
                return;
            }
            // Kinds 4, 5 and the default differ only in the sheet class, the fragment type cast
            // from item and the tag passed to show. Each needs its fragment attached, or
            // requireActivity throws IllegalStateException.
            case 4: {
                FragmentManager fragmentManager = ((FundDividendFragment) this.item).requireActivity().getSupportFragmentManager();
                ((StructListSheet2) this.target).show(fragmentManager, "DirectionDialog");
                return;
            }
            case 5: {
                FragmentManager fragmentManager = ((RequestsDashboardFragment) this.item).requireActivity().getSupportFragmentManager();
                ((StructListSheet) this.target).show(fragmentManager, "FundDialog");
                return;
            }
            default: {
                FragmentManager fragmentManager = ((CustomerTurnOverFragment) this.item).requireActivity().getSupportFragmentManager();
                ((StructListSheet) this.target).show(fragmentManager, "FundDialog");
                return;
            }
        }
    }
}
