package app.dashboard;

import android.view.View;

import S4.Intrinsics;
import m0.b_2;

/**
 * Mode 0 uses bottomSheetSortType with tag "SortDialog", and any other mode uses bottomSheetFund
 * with tag "FundDialog". The field for the mode must be assigned before a click, or it throws.
 */
public final class SortAndFundClickListener implements View.OnClickListener {
    public final int mode;
    public final TransactionsFragment host;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                b_2 sort = host.bottomSheetSortType;
                if (sort == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetSortType");
                    throw null;
                }
                sort.a0(host.P().y(), "SortDialog");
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
    public SortAndFundClickListener(TransactionsFragment tFragment, int mode) {
        this.mode = mode;
        this.host = tFragment;
    }
}
