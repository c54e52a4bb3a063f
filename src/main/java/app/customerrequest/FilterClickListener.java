/*
 * Handles two expand/collapse clicks on a FundDetailFragment, chosen by the integer given at
 * construction. A value of 0 toggles the info card. Any other value toggles the bank card, after
 * first asking the FundViewModel for the fund's bank deposits if they are not loaded yet. Both
 * branches read views and flags from the fragment when clicked and end in the fragment's
 * toggleExpand, so those views must already be assigned or the click throws
 * UninitializedPropertyAccessException.
 */
package app.customerrequest;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import app.viewmodel.FundViewModel;

public final class FilterClickListener implements View.OnClickListener {
    // Selects which of the fragment's click actions this listener performs.
    public final int which;
    public final FundDetailFragment fragment;

    public FilterClickListener(FundDetailFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                {
                    FundDetailFragment fragment = this.fragment;
                    View cvFilterInfo = fragment.cvFilterInfo;
                    if (cvFilterInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cvFilterInfo");
                        throw null;
                    }
                    ImageView imgExpandInfo = fragment.imgExpandInfo;
                    if (imgExpandInfo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgExpandInfo");
                        throw null;
                    }
                    // Passes the info card and its arrow with the fragment's isBankExpanded flag
                    // and code 2. PanelClickListener2 makes the same call for its case 0.
                    fragment.toggleExpand(cvFilterInfo, imgExpandInfo, fragment.isBankExpanded, 2);
                    return;
                }
            default:
                {
                    FundDetailFragment fragment = this.fragment;
                    // Bank deposits are only requested on the first expand.
                    if (fragment.bankDepositModel == null && fragment.isNetworkAvailable()) {
                        FundViewModel fundViewModel = fragment.wSViewModel;
                        if (fundViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                            throw null;
                        }
                        // The request is keyed by the string form of passedPair.first. Without a
                        // network the request is skipped and bankDepositModel stays null, so the
                        // next click tries again. The card toggle below runs either way.
                        fundViewModel.getAllBankDeposit(fragment.passedPair.first.toString());
                    }
                    View cvFilterBank = fragment.cvFilterBank;
                    if (cvFilterBank == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cvFilterBank");
                        throw null;
                    }
                    ImageView imgExpandBank = fragment.imgExpandBank;
                    if (imgExpandBank == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgExpandBank");
                        throw null;
                    }
                    fragment.toggleExpand(cvFilterBank, imgExpandBank, fragment.isInfoExpanded, 1);
                    return;
                }
        }
    }
}
