/*
 * Handles clicks on the fund detail fragment, with the constructor's int choosing one of three
 * actions. Mode 0 toggles the mask and redraws the masked texts, and mode 1 expands or collapses
 * the portfolio filter card. Any other value publishes the current fund's id to the home view
 * model's selectedFundId.
 */
package app.customerrequest;

import android.view.View;
import android.widget.ImageView;

import app.viewmodel.HomeViewModel;

import kotlin.jvm.internal.Intrinsics;

import ir.alnoro.app.model.AllFundDetailModel;

public final class PortfolioClickListener implements View.OnClickListener {
    public final int mode;
    public final FundDetailFragment fragment;

    public PortfolioClickListener(FundDetailFragment fundDetailFragment, int i) {
        this.mode = i;
        this.fragment = fundDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FundDetailFragment fundDetailFragment = this.fragment;
                fundDetailFragment.getClass();
                // toggleMask is static; it runs first so resetMaskedTexts redraws with the toggled
                // setting.
                FundDetailFragment.toggleMask();
                fundDetailFragment.resetMaskedTexts();
                return;
            case 1:
                FundDetailFragment fundDetailFragment2 = this.fragment;
                View view2 = fundDetailFragment2.cvFilterPortfolio;
                if (view2 != null) {
                    ImageView imageView = fundDetailFragment2.imgExpandPortfolio;
                    if (imageView != null) {
                        // If either view is still unassigned, the click throws
                        // UninitializedPropertyAccessException instead of doing nothing.
                        fundDetailFragment2.toggleExpand(view2, imageView, fundDetailFragment2.isCountExpanded, 4);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgExpandPortfolio");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("cvFilterPortfolio");
                throw null;
            default:
                FundDetailFragment fundDetailFragment3 = this.fragment;
                HomeViewModel homeViewModel = fundDetailFragment3.homeViewModel;
                Intrinsics.checkNotNull(homeViewModel);
                AllFundDetailModel.Result result = fundDetailFragment3.fundResult;
                Intrinsics.checkNotNull(result);
                // The id is read as a Number and narrowed with intValue(); a null id fails
                // checkNotNullExpressionValue before anything is posted.
                Number number = result.mutualFundId;
                Intrinsics.checkNotNullExpressionValue(number, "mutualFundId");
                // LiveData.setValue must run on the main thread, which holds for a click callback.
                homeViewModel.selectedFundId.setValue(Integer.valueOf(number.intValue()));
                return;
        }
    }
}
