package app.milenix;

import android.view.View;
import android.widget.TextView;

import ir.alnoro.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class FirstTabClickListener implements View.OnClickListener {
    public final TextView labelView;
    public final CustomerAssetFragment fragment;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;

    public FirstTabClickListener(TextView label, CustomerAssetFragment fragment, TextView tabOne, TextView tabTwo, TextView tabThree, TextView tabFour, TextView tabFive) {
        this.labelView = label;
        this.fragment = fragment;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
        this.tabFive = tabFive;
    }

    @Override
    public final void onClick(View v) {

        labelView.setText(fragment.getString(R.string.assets_tabOneTitle));
        tabOne.setBackgroundResource(R.drawable.white_text_view);
        // The filled gradient marks the selected tab, and here it goes on tabTwo.
        tabTwo.setBackgroundResource(R.drawable.gradient_btn_filled);
        View thirdTab = tabThree;
        // Only the last three tabs are null-checked. A null one throws at its check, after the
        // earlier tabs have already been restyled.
        Intrinsics.checkNotNull(thirdTab);
        thirdTab.setBackgroundResource(R.drawable.white_text_view);
        View fourthTab = tabFour;
        Intrinsics.checkNotNull(fourthTab);
        fourthTab.setBackgroundResource(R.drawable.white_text_view);
        View fifthTab = tabFive;
        Intrinsics.checkNotNull(fifthTab);
        fifthTab.setBackgroundResource(R.drawable.white_text_view);
    }
}
