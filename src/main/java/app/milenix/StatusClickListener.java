package app.milenix;

import android.view.View;
import android.widget.TextView;

import ir.alnoro.app.R;

import app.base.BaseFragment;
import app.customerrequest.FundDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StatusClickListener implements View.OnClickListener {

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

    public StatusClickListener(TextView label, BaseFragment adapter, TextView tabOne, TextView tabTwo, TextView tabThree, TextView tabFour, TextView tabFive, int mode) {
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

                labelView.setText(((CustomerAssetFragment) adapter).getString(R.string.assets_tabtwo));
                // In this branch the filled gradient goes on tabOne even though the label comes
                // from assets_tabtwo.
                tabOne.setBackgroundResource(R.drawable.gradient_btn_filled);
                View secondTab = tabTwo;
                // Tabs two to five are null-checked; a null one throws after the tabs before it
                // have been restyled.
                Intrinsics.checkNotNull(secondTab);
                secondTab.setBackgroundResource(R.drawable.white_text_view);
                View thirdTab = tabThree;
                Intrinsics.checkNotNull(thirdTab);
                thirdTab.setBackgroundResource(R.drawable.white_text_view);
                View fourthTab = tabFour;
                Intrinsics.checkNotNull(fourthTab);
                fourthTab.setBackgroundResource(R.drawable.white_text_view);
                View fifthTab = tabFive;
                Intrinsics.checkNotNull(fifthTab);
                fifthTab.setBackgroundResource(R.drawable.white_text_view);
                return;

            default:

                labelView.setText(((FundDetailFragment) adapter).getString(R.string.RIGHT_RETAINERSTATUSTWO));
                tabOne.setBackgroundResource(R.drawable.white_text_view);
                tabTwo.setBackgroundResource(R.drawable.white_text_view);
                tabThree.setBackgroundResource(R.drawable.white_text_view);
                // tabFour is the one highlighted here, and only tabFive is null-checked in this
                // branch.
                tabFour.setBackgroundResource(R.drawable.gradient_btn_filled);
                View lastTab = tabFive;
                Intrinsics.checkNotNull(lastTab);
                lastTab.setBackgroundResource(R.drawable.white_text_view);

        }
    }
}
