/*
 * Moves the fund detail fragment's startDate to seven days before the click, highlights the five
 * tab views and asks the fragment to fetch fund data again.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import app.ui.helpers.MiscHelpers;
import formatting.DateFormatUtil;

public final class Last7DaysClickListener implements View.OnClickListener {
    public final FundDetailFragment fragment;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;

    public Last7DaysClickListener(FundDetailFragment fundDetailFragment, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.fragment = fundDetailFragment;
        this.tabOne = textView;
        this.tabTwo = textView2;
        this.tabThree = textView3;
        this.tabFour = textView4;
        this.tabFive = textView5;
    }

    @Override
    public final void onClick(View view) {
        FundDetailFragment fragment = this.fragment;
        // The tabs are passed to highlightTab in constructor order.
        fragment.highlightTab(this.tabOne, this.tabTwo, this.tabThree, this.tabFour, this.tabFive);
        // The seven-day offset is applied to the clock at each click, not at construction. 'Z' is a
        // quoted literal, so the pattern adds no zone conversion.
        fragment.startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().getTime(), Calendar.DAY_OF_YEAR, -7));
        // The offset uses DAY_OF_YEAR with -7, which gives a fixed count of days, unlike the
        // month-based ranges. The fetch is called only after startDate has been replaced.
        fragment.fetchFundData();
    }
}
