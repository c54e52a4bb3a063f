/*
 * Handles clicks on the fund detail fragment, with the constructor's int choosing the action.
 * Modes 0 and 1 both toggle the mask and redraw the masked texts, and mode 2 expands or collapses
 * the portfolio filter card. Mode 3 advances the home view model's counter, and any other value
 * dismisses the invite bottom sheet.
 */
package app.customerrequest;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.HomeViewModel;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;

public final class PanelClickListener implements View.OnClickListener {
    public final int mode;
    public final FundDetailFragment fragment;

    public PanelClickListener(FundDetailFragment fundDetailFragment, int i) {
        this.mode = i;
        this.fragment = fundDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FundDetailFragment fundDetailFragment = this.fragment;
                // getClass() only forces a null check on the fragment. toggleMask is static and
                // takes no instance, and it runs before resetMaskedTexts so the texts are redrawn
                // after the toggle.
                fundDetailFragment.getClass();
                FundDetailFragment.toggleMask();
                fundDetailFragment.resetMaskedTexts();
                return;
            case 1:
                FundDetailFragment fundDetailFragment2 = this.fragment;
                fundDetailFragment2.getClass();
                FundDetailFragment.toggleMask();
                fundDetailFragment2.resetMaskedTexts();
                return;
            case 2:
                FundDetailFragment fundDetailFragment3 = this.fragment;
                View view2 = fundDetailFragment3.cvFilterPortfolio;
                if (view2 != null) {
                    ImageView imageView = fundDetailFragment3.imgExpandPortfolio;
                    if (imageView != null) {
                        // Works like the chart toggle, but uses the portfolio card, its expand
                        // image, isCountExpanded and the literal 4.
                        fundDetailFragment3.toggleExpand(view2, imageView, fundDetailFragment3.isCountExpanded, 4);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgExpandPortfolio");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("cvFilterPortfolio");
                throw null;
            case 3:
                HomeViewModel homeViewModel = this.fragment.homeViewModel;
                if (homeViewModel != null) {
                    MutableLiveData liveData = homeViewModel.counter;
                    Integer num;
                    // A null live data or a null value sets the counter to 0, not 1; otherwise the
                    // value grows by one, so 4 becomes 5.
                    int intValue = (liveData == null || (num = (Integer) liveData.getValue()) == null) ? 0 : num.intValue() + 1;
                    homeViewModel.setCounter(Integer.valueOf(intValue));
                    return;
                }
                // Without a home view model, the click does nothing.
                return;
            default:
                Dialog dialog = this.fragment.bottomSheetDialogInvite;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    // A dialog that was never assigned throws
                    // UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                    throw null;
                }
        }
    }
}
