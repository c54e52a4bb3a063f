/*
 * Serves several buttons of the fund detail fragment, with the constructor's int choosing the
 * action. The actions are: open the fund's website, expand or collapse the chart filter card,
 * publish the selected fund to the shared home view model, or dismiss the invite bottom sheet.
 * Each branch reads public fields of the fragment when the click happens, so the fragment must set
 * them before the first click.
 */
package app.customerrequest;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import app.viewmodel.HomeViewModel;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;

import ir.alnoro.app.model.AllFundDetailModel;

public final class FundDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final FundDetailFragment fragment;

    public FundDetailClickListener(FundDetailFragment fundDetailFragment, int i) {
        this.mode = i;
        this.fragment = fundDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0, 1 and 2 have their own branch; any other value, including a negative one,
        // dismisses the dialog.
        switch (this.mode) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                FundDetailFragment fundDetailFragment = this.fragment;
                AllFundDetailModel.Result result = fundDetailFragment.fundResult;
                // checkNotNull throws NullPointerException while the fund details are still null;
                // the website string goes to Uri.parse unchanged.
                Intrinsics.checkNotNull(result);
                intent.setData(Uri.parse(result.website));
                fundDetailFragment.startActivity(intent);
                return;
            case 1:
                FundDetailFragment fundDetailFragment2 = this.fragment;
                View view2 = fundDetailFragment2.cvFilterChart;
                if (view2 != null) {
                    ImageView imageView = fundDetailFragment2.imgExpandChart;
                    if (imageView != null) {
                        // The fragment's current chart flag and the literal 3 are forwarded
                        // unchanged to toggleExpand.
                        fundDetailFragment2.toggleExpand(view2, imageView, fundDetailFragment2.isChartExpanded, 3);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("imgExpandChart");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("cvFilterChart");
                throw null;
            case 2:
                FundDetailFragment fundDetailFragment3 = this.fragment;
                HomeViewModel homeViewModel = fundDetailFragment3.homeViewModel;
                Intrinsics.checkNotNull(homeViewModel);
                AllFundDetailModel.Result result2 = fundDetailFragment3.fundResult;
                Intrinsics.checkNotNull(result2);
                Integer num = result2.mutualFundId;
                AllFundDetailModel.Result result3 = fundDetailFragment3.fundResult;
                Intrinsics.checkNotNull(result3);
                // The fund id and the seoRegisterNumber value are posted together as one Pair, so
                // observers of selectedFund receive both in a single update.
                homeViewModel.selectedFund.setValue(new Pair(num, result3.seoRegisterNumber));
                return;
            default:
                Dialog dialog = this.fragment.bottomSheetDialogInvite;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    // A dialog that was never assigned raises UninitializedPropertyAccessException
                    // instead of being ignored.
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                    throw null;
                }
        }
    }
}
