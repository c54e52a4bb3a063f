/*
 * Moves the fund detail fragment's startDate back twelve months from the click time, highlights
 * the five tab views and requests fund data again.
 */
package app.customerrequest;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import app.ui.helpers.MiscHelpers;
import formatting.DateFormatUtil;

public final class LastYearClickListener implements View.OnClickListener {
    public final FundDetailFragment fragment;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;

    public LastYearClickListener(FundDetailFragment fundDetailFragment, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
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
        // The tab views go to highlightTab in constructor order.
        fragment.highlightTab(this.tabOne, this.tabTwo, this.tabThree, this.tabFour, this.tabFive);
        // The year is expressed as Calendar.MONTH with -12 rather than a year field. The value is
        // formatted and stored before fetchFundData is called, so the fetch follows the update.
        fragment.startDate = DateFormatUtil.format("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", MiscHelpers.addToDate(Calendar.getInstance().getTime(), Calendar.MONTH, -12));
        fragment.fetchFundData();
    }
}
