/*
 * Handles two clicks on a FundDetailFragment, picked by the integer given at construction. A value
 * of 0 toggles the bank card. Any other value selects the info tab label, restyles the subscribe
 * label and redraws the NAV chart. The toggle matches FilterClickListener's bank branch, but it
 * does not request deposits first.
 */
package app.customerrequest;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.alnoro.app.R;
import ir.alnoro.app.model.NavModel;

public final class TabClickListener implements View.OnClickListener {
    // Selects which of the fragment's click actions this listener performs.
    public final int which;
    public final FundDetailFragment fragment;

    public TabClickListener(FundDetailFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                {
                    FundDetailFragment fragment = this.fragment;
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
                    // The bank card is paired with isInfoExpanded and code 1, matching
                    // FilterClickListener's default branch.
                    fragment.toggleExpand(cvFilterBank, imgExpandBank, fragment.isInfoExpanded, 1);
                    return;
                }
            default:
                {
                    View view = this.fragment.txtInfoLabel;
                    // Both tab labels must exist here. Unlike PanelClickListener2's tab switch, a
                    // null label throws rather than being skipped. The resources come from
                    // getResources(), which needs the fragment to be attached.
                    Intrinsics.checkNotNull(view);
                    view.setBackgroundDrawable(this.fragment.getResources().getDrawable(R.drawable.back_fund_tab));
                    View view2 = this.fragment.txtSubscribe;
                    Intrinsics.checkNotNull(view2);
                    view2.setBackgroundDrawable(this.fragment.getResources().getDrawable(R.drawable.back_wallet));
                    TextView textView = this.fragment.txtInfoLabel;
                    Intrinsics.checkNotNull(textView);
                    textView.setTextColor(this.fragment.getResources().getColor(R.color.colorTitle));
                    TextView textView2 = this.fragment.txtSubscribe;
                    Intrinsics.checkNotNull(textView2);
                    textView2.setTextColor(this.fragment.getResources().getColor(R.color.colorTab));
                    FundDetailFragment fundDetailFragment = this.fragment;
                    NavModel navModel = fundDetailFragment.navModel;
                    Intrinsics.checkNotNull(navModel);
                    // navModel must already have been stored by FundDataCallback's first branch.
                    // The chart is drawn with 2, where that branch used 1.
                    fundDetailFragment.createChart(navModel, 2);
                    return;
                }
        }
    }
}
