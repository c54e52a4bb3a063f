package app.dashboard;

import android.view.View;

import S4.Intrinsics;
import m0.b_2;

/**
 * Mode 0 uses bottomSheetDirection with tag "DirectionDialog", and any other mode uses
 * bottomSheetFund with tag "FundDialog". The field for the mode must be assigned before a click,
 * or it throws.
 */
public final class DirectionAndFundClickListener implements View.OnClickListener {
    public final int mode;
    public final TransactionsFragment host;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                b_2 direction = host.bottomSheetDirection;
                if (direction == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDirection");
                    throw null;
                }
                direction.a0(host.P().y(), "DirectionDialog");
                break;

            default:
                b_2 fund = host.bottomSheetFund;
                if (fund == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetFund");
                    throw null;
                }
                fund.a0(host.P().y(), "FundDialog");
                break;
        }
    }

    // Constructor
    public DirectionAndFundClickListener(TransactionsFragment tFragment, int mode) {
        this.mode = mode;
        this.host = tFragment;
    }
}
