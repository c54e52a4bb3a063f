/*
 * Handles clicks on the fund detail fragment, with the constructor's int choosing one of three
 * actions. Mode 0 opens the fund's prospectus link in another app. Mode 1 restyles the info and
 * subscribe labels and redraws the chart from the stored navModel with the argument 1. Any other
 * value restyles the latest and all filter labels, then hides the portfolio refresh layout and
 * shows the main one.
 */
package app.customerrequest;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.NavModel;

public final class ProspectusClickListener implements View.OnClickListener {
    public final int mode;
    public final FundDetailFragment fragment;

    public ProspectusClickListener(FundDetailFragment fundDetailFragment, int i) {
        this.mode = i;
        this.fragment = fundDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                FundDetailFragment fundDetailFragment = this.fragment;
                AllFundDetailModel.Result result = fundDetailFragment.fundResult;
                Intrinsics.checkNotNull(result);
                // A null fundResult fails checkNotNull, and startActivity throws
                // ActivityNotFoundException when no installed app handles the link.
                intent.setData(Uri.parse(result.prospectus));
                fundDetailFragment.startActivity(intent);
                return;
            case 1:
                FundDetailFragment fundDetailFragment2 = this.fragment;
                View view2 = fundDetailFragment2.txtInfoLabel;
                Intrinsics.checkNotNull(view2);
                // getResources throws IllegalStateException on a detached fragment. Each label is
                // null-checked just before its own update, so a null txtSubscribe throws after
                // txtInfoLabel has already been restyled.
                view2.setBackgroundDrawable(fundDetailFragment2.getResources().getDrawable(2131231009));
                View view3 = fundDetailFragment2.txtSubscribe;
                Intrinsics.checkNotNull(view3);
                view3.setBackgroundDrawable(fundDetailFragment2.getResources().getDrawable(2131231004));
                TextView textView = fundDetailFragment2.txtInfoLabel;
                Intrinsics.checkNotNull(textView);
                textView.setTextColor(fundDetailFragment2.getResources().getColor(2131100734));
                TextView textView2 = fundDetailFragment2.txtSubscribe;
                Intrinsics.checkNotNull(textView2);
                textView2.setTextColor(fundDetailFragment2.getResources().getColor(2131099783));
                NavModel navModel = fundDetailFragment2.navModel;
                Intrinsics.checkNotNull(navModel);
                // The chart is redrawn only after both labels are styled; a null navModel throws
                // NullPointerException at this point, and the new styling stays applied.
                fundDetailFragment2.createChart(navModel, 1);
                return;
            default:
                FundDetailFragment fundDetailFragment3 = this.fragment;
                View view4 = fundDetailFragment3.txtFilterLatest;
                Drawable drawable = null;
                // Unlike mode 1, this branch copes with null views and a detached fragment.
                // getContext() then returns null, so each background is set to null and the
                // colours stay unchanged, while the visibility swap still runs.
                if (view4 != null) {
                    Context context = fundDetailFragment3.getContext();
                    view4.setBackground(context != null ? context.getDrawable(2131231009) : null);
                }
                View view5 = fundDetailFragment3.txtFilterAll;
                if (view5 != null) {
                    Context context2 = fundDetailFragment3.getContext();
                    view5.setBackground(context2 != null ? context2.getDrawable(2131231003) : drawable);
                }
                Context context3 = fundDetailFragment3.getContext();
                TextView textView3;
                if (context3 != null && (textView3 = fundDetailFragment3.txtFilterLatest) != null) {
                    textView3.setTextColor(context3.getColor(2131099783));
                }
                Context context4 = fundDetailFragment3.getContext();
                TextView textView4;
                if (context4 != null && (textView4 = fundDetailFragment3.txtFilterAll) != null) {
                    textView4.setTextColor(context4.getColor(2131100734));
                }
                // The portfolio layout is hidden before the main one is shown; each step is
                // skipped when its view is null.
                View view6 = fundDetailFragment3.swipeRefreshPortfolio;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                View view7 = fundDetailFragment3.swipeRefreshMain;
                if (view7 != null) {
                    view7.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
