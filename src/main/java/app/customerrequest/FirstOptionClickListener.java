/*
 * Handles a click on a five-option picker in the fund detail fragment: it sets a title from a
 * string resource and restyles all five option views, giving the first option one background
 * resource and the other four a different shared one.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FirstOptionClickListener implements View.OnClickListener {
    public final TextView title;
    public final FundDetailFragment fragment;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;
    public final TextView fifthOption;

    public FirstOptionClickListener(TextView textView, FundDetailFragment fundDetailFragment, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.title = textView;
        this.fragment = fundDetailFragment;
        this.firstOption = textView2;
        this.secondOption = textView3;
        this.thirdOption = textView4;
        this.fourthOption = textView5;
        this.fifthOption = textView6;
    }

    @Override
    public final void onClick(View view) {
        String string = this.fragment.getString(2131951811);
        this.title.setText(string);
        // Every option is restyled on each click instead of tracking the previous choice, so
        // repeated clicks leave the same state. The second to fifth views go through checkNotNull,
        // which throws NullPointerException for a null view after the earlier views are already
        // restyled.
        this.firstOption.setBackgroundResource(2131231385);
        View view2 = this.secondOption;
        Intrinsics.checkNotNull(view2);
        view2.setBackgroundResource(2131231383);
        View view3 = this.thirdOption;
        Intrinsics.checkNotNull(view3);
        view3.setBackgroundResource(2131231383);
        View view4 = this.fourthOption;
        Intrinsics.checkNotNull(view4);
        view4.setBackgroundResource(2131231383);
        View view5 = this.fifthOption;
        Intrinsics.checkNotNull(view5);
        view5.setBackgroundResource(2131231383);
    }
}
