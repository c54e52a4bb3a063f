package app.dashboard;

import android.view.View;

import S4.Intrinsics;
import ir.hamsaa.persiandatepicker.d_2;
import m0.b_2;

/**
 * Mode 0 uses bottomSheetSortType with tag "SortDialog", and any other mode uses endDayPicker.
 * Whichever field the mode reads must be assigned before a click, or the click throws.
 */
public final class SortAndEndDateClickListener implements View.OnClickListener {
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
                d_2 picker = host.endDayPicker;
                if (picker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endDayPicker");
                    throw null;
                }
                picker.a();
                break;
        }
    }

    // Constructor
    public SortAndEndDateClickListener(TransactionsFragment tFragment, int mode) {
        this.mode = mode;
        this.host = tFragment;
    }
}
