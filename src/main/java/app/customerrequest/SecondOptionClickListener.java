/*
 * Handles a click on the fund detail fragment's five-option picker: it sets the title from a
 * string resource, gives the second option one background resource and gives the other four
 * another.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class SecondOptionClickListener implements View.OnClickListener {
    public final TextView title;
    public final FundDetailFragment fragment;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;
    public final TextView fifthOption;

    public SecondOptionClickListener(TextView textView, FundDetailFragment fundDetailFragment, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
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
        String string = this.fragment.getString(2131952023);
        this.title.setText(string);
        // All five backgrounds are reassigned, so any option styled by an earlier click is reset.
        // The first two views are used directly and throw NullPointerException if null. The last
        // three go through checkNotNull, which throws the same exception after the earlier views
        // have already changed.
        this.firstOption.setBackgroundResource(2131231383);
        this.secondOption.setBackgroundResource(2131231385);
        View view2 = this.thirdOption;
        Intrinsics.checkNotNull(view2);
        view2.setBackgroundResource(2131231383);
        View view3 = this.fourthOption;
        Intrinsics.checkNotNull(view3);
        view3.setBackgroundResource(2131231383);
        View view4 = this.fifthOption;
        Intrinsics.checkNotNull(view4);
        view4.setBackgroundResource(2131231383);
    }
}
