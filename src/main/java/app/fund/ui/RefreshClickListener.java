/*
 * Handles clicks on FundDetailSheet by action code. Action 0 starts a ResendCountDownTimer on the
 * sheet and, when the device is online, asks wSViewModel for the ticket status. Any other code
 * dismisses the sheet.
 */
package app.fund.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.callbacks4.ResendCountDownTimer;
import app.viewmodel.FundViewModel;

public final class RefreshClickListener implements View.OnClickListener {
    public final int action;
    public final FundDetailSheet owner;

    public RefreshClickListener(FundDetailSheet fundDetailSheet, int action) {
        this.action = action;
        this.owner = fundDetailSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FundDetailSheet fundDetailSheet = this.owner;
        switch (this.action) {
            case 0:
                // getClass() throws NullPointerException here if the owner is null.
                fundDetailSheet.getClass();
                // The timer starts before the online check, so it runs even when no status request
                // is sent.
                new ResendCountDownTimer(3, fundDetailSheet).start();
                if (fundDetailSheet.isOnline()) {
                    FundViewModel fundViewModel = fundDetailSheet.wSViewModel;
                    if (fundViewModel != null) {
                        fundViewModel.getTicketStatus();
                        return;
                    } else {
                        // A missing wSViewModel throws rather than skipping the request.
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                }
                return;
            default:
                fundDetailSheet.dismissSheet();
                return;
        }
    }
}
