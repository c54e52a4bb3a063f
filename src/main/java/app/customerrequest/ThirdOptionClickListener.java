/*
 * Handles a click on the fund detail fragment's five-option picker: it sets the title from a
 * string resource, gives the third option one background resource and gives the other four a
 * shared different one.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdOptionClickListener implements View.OnClickListener {
    public final TextView title;
    public final FundDetailFragment fragment;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;
    public final TextView fifthOption;

    public ThirdOptionClickListener(TextView textView, FundDetailFragment fundDetailFragment, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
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
        String string = this.fragment.getString(2131951780);
        this.title.setText(string);
        // The first three options are set without checks and the last two after checkNotNull. With
        // a null fourthOption, the first three are already restyled when the NullPointerException
        // is thrown.
        this.firstOption.setBackgroundResource(2131231383);
        this.secondOption.setBackgroundResource(2131231383);
        this.thirdOption.setBackgroundResource(2131231385);
        View view2 = this.fourthOption;
        Intrinsics.checkNotNull(view2);
        view2.setBackgroundResource(2131231383);
        View view3 = this.fifthOption;
        Intrinsics.checkNotNull(view3);
        view3.setBackgroundResource(2131231383);
    }
}
