/*
 * Moves the fund detail fragment's startDate back one month from the click time, highlights the
 * five tab views and requests fund data for the new range.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import app.ui.helpers.MiscHelpers;
import formatting.DateFormatUtil;

public final class LastMonthClickListener implements View.OnClickListener {
    public final FundDetailFragment fragment;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;

    public LastMonthClickListener(FundDetailFragment fundDetailFragment, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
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
        // The five views are forwarded to highlightTab in the order they were given to the
        // constructor.
        fragment.highlightTab(this.tabOne, this.tabTwo, this.tabThree, this.tabFour, this.tabFive);
        // Calendar.MONTH with -1 is handed to addToDate, and the formatted string is stored before
        // fetchFundData runs, so the fetch is started with the new start date already in place.
        fragment.startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().getTime(), Calendar.MONTH, -1));
        fragment.fetchFundData();
    }
}
