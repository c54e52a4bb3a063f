/*
 * Handles clicks on the direct debit fragment with two actions. Mode 0 updates the balance views
 * and asks the view model for the account balance with the argument 2. Any other value toggles the
 * static mask setting and refreshes the masked views.
 */
package app.customerrequest;

import android.view.View;

import app.viewmodel.FundViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener implements View.OnClickListener {
    public final int mode;
    public final DirectDebitFragment fragment;

    public RefreshClickListener(DirectDebitFragment directDebitFragment, int i) {
        this.mode = i;
        this.fragment = directDebitFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DirectDebitFragment directDebitFragment = this.fragment;
                // The views are updated before the view model check, so they change even when
                // wSViewModel is still unassigned and the click then throws
                // UninitializedPropertyAccessException.
                directDebitFragment.updateBalanceViews(true, true);
                FundViewModel fundViewModel = directDebitFragment.wSViewModel;
                if (fundViewModel != null) {
                    fundViewModel.getAccountBalance(2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                    throw null;
                }
            default:
                DirectDebitFragment directDebitFragment2 = this.fragment;
                directDebitFragment2.getClass();
                // The static toggle runs before refreshMaskViews, so the refresh uses the new
                // setting.
                DirectDebitFragment.toggleMaskSetting();
                directDebitFragment2.refreshMaskViews();
                return;
        }
    }
}
