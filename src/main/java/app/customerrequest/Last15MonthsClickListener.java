/*
 * Moves the fund detail fragment's startDate to fifteen months before the click, highlights the
 * five tab views and asks the fragment for fresh fund data.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import app.ui.helpers.MiscHelpers;
import formatting.DateFormatUtil;

public final class Last15MonthsClickListener implements View.OnClickListener {
    public final FundDetailFragment fragment;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;

    public Last15MonthsClickListener(FundDetailFragment fundDetailFragment, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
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
        // The tabs reach highlightTab in the same order the constructor received them, so the
        // caller's argument order decides which view gets which role.
        fragment.highlightTab(this.tabOne, this.tabTwo, this.tabThree, this.tabFour, this.tabFive);
        // The offset is given to addToDate as the Calendar.MONTH field with the amount -15, and
        // the result is formatted before it is stored, so startDate holds text rather than a Date.
        fragment.startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().getTime(), Calendar.MONTH, -15));
        fragment.fetchFundData();
    }
}
