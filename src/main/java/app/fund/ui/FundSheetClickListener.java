package app.fund.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.viewmodel.HomeViewModel;
import androidx.fragment.app.DialogFragment;

/**
 * Click handler for the convert dialog. The kind is fixed at construction: 0 and 1 both close the
 * dialog, and any other value shows the fund sheet.
 */
public final class FundSheetClickListener implements View.OnClickListener {

    public final int kind;
    public final FundConvertDialog owner;

    public FundSheetClickListener(FundConvertDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 closes, kind 1 closes and notifies the home screen, others show the fund sheet
        switch (kind) {
            case 0:
                this.owner.dismiss();
                return;
            case 1: {
                FundConvertDialog owner = this.owner;
                // The dialog is closed before true is posted to closeEvent, so the home screen
                // sees the event after this dialog is gone. homeViewModel must be non-null at this
                // point.
                owner.dismiss();
                HomeViewModel homeViewModel = owner.homeViewModel;
                Intrinsics.checkNotNull(homeViewModel);
                homeViewModel.closeEvent.setValue(true);
                return;
            }
            default: {
                FundConvertDialog owner = this.owner;
                DialogFragment bankDialogFragment = owner.fundSpinnerAdapter;
                // fundSpinnerAdapter must be assigned before any click with a kind other than 0 or 1;
                // a null value ends the click in an exception.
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
