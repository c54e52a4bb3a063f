/*
 * Moves the fund detail fragment's startDate to three months before the click, highlights the five
 * tab views and asks the fragment to fetch fund data again.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import app.ui.helpers.MiscHelpers;
import formatting.DateFormatUtil;

public final class Last3MonthsClickListener implements View.OnClickListener {
    public final FundDetailFragment fragment;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;

    public Last3MonthsClickListener(FundDetailFragment fundDetailFragment, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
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
        // The five tabs go to highlightTab in the order the constructor received them.
        fragment.highlightTab(this.tabOne, this.tabTwo, this.tabThree, this.tabFour, this.tabFive);
        // startDate is reassigned before fetchFundData is called, so any read of it during the
        // fetch sees the three-month value.
        fragment.startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().getTime(), Calendar.MONTH, -3));
        fragment.fetchFundData();
    }
}
