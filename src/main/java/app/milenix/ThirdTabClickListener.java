package app.milenix;

import android.view.View;
import android.widget.TextView;

import ir.alnoro.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdTabClickListener implements View.OnClickListener {
    public final TextView labelView;
    public final CustomerAssetFragment fragment;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;

    public ThirdTabClickListener(TextView label, CustomerAssetFragment fragment, TextView tabOne, TextView tabTwo, TextView tabThree, TextView tabFour, TextView tabFive) {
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
        labelView.setText(fragment.getString(R.string.RIGHT_RETAINERSTATUSTWO));
        tabOne.setBackgroundResource(R.drawable.white_text_view);
        tabTwo.setBackgroundResource(R.drawable.white_text_view);
        tabThree.setBackgroundResource(R.drawable.white_text_view);
        // The highlight goes on tabFour, the same tab that StatusClickListener's non-zero mode
        // selects with this label.
        tabFour.setBackgroundResource(R.drawable.gradient_btn_filled);
        View fifthTab = tabFive;
        // Only tabFive is null-checked; null earlier tabs throw NullPointerException at their own
        // calls.
        Intrinsics.checkNotNull(fifthTab);
        fifthTab.setBackgroundResource(R.drawable.white_text_view);
    }
}
