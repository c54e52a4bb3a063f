package app.milenix;

import android.view.View;
import android.widget.TextView;

import ir.alnoro.app.R;

import app.base.BaseFragment;
import app.customerrequest.FundDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SecondTabClickListener implements View.OnClickListener {

    /**
     * 0 selects CustomerAssetFragment behaviour; any other value selects FundDetailFragment
     * behaviour.
     */
    public final int mode;

    public final TextView labelView;
    public final BaseFragment adapter;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;

    public SecondTabClickListener(TextView label, BaseFragment adapter, TextView tabOne, TextView tabTwo, TextView tabThree, TextView tabFour, TextView tabFive, int mode) {
        this.mode = mode;
        this.labelView = label;
        this.adapter = adapter;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:


                // The string id is a numeric literal rather than an R field. If it names no string
                // resource, getString throws Resources.NotFoundException.
                labelView.setText(((CustomerAssetFragment) adapter).getString(2131951780));
                tabOne.setBackgroundResource(R.drawable.white_text_view);
                tabTwo.setBackgroundResource(R.drawable.white_text_view);
                tabThree.setBackgroundResource(R.drawable.gradient_btn_filled);
                View fourthTab = tabFour;
                // Only tabs four and five are null-checked in this branch; a null one throws after
                // the earlier tabs have been restyled.
                Intrinsics.checkNotNull(fourthTab);
                fourthTab.setBackgroundResource(R.drawable.white_text_view);
                View fifthTab = tabFive;
                Intrinsics.checkNotNull(fifthTab);
                fifthTab.setBackgroundResource(R.drawable.white_text_view);
                return;

            default:

                // No null checks here, so a null tab throws NullPointerException partway through
                // the restyle.
                labelView.setText(((FundDetailFragment) adapter).getString(R.string.RIGHT_RETAINERSTATUSFIVE));
                tabOne.setBackgroundResource(R.drawable.white_text_view);
                tabTwo.setBackgroundResource(R.drawable.white_text_view);
                tabThree.setBackgroundResource(R.drawable.white_text_view);
                tabFour.setBackgroundResource(R.drawable.white_text_view);
                tabFive.setBackgroundResource(R.drawable.gradient_btn_filled);
        }
    }
}
