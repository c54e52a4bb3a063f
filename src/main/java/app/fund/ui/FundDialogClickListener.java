package app.fund.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Same close and fund sheet actions as FundSheetClickListener, but with no kind that notifies the
 * home screen.
 */
public final class FundDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final FundConvertDialog owner;

    public FundDialogClickListener(FundConvertDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 closes, any other kind shows the fund sheet
        switch (kind) {
            case 0:
                this.owner.dismiss();
                return;
            default: {
                FundConvertDialog owner = this.owner;
                DialogFragment bankDialogFragment = owner.fundSpinnerAdapter;
                // fundSpinnerAdapter must be assigned before this click; a null value ends the click
                // in an exception.
                if (bankDialogFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fundSpinnerAdapter");
                    throw null;
                }
                bankDialogFragment.show(owner.getChildFragmentManager(), "FundDialog");
                return;
            }
        }
    }
}
