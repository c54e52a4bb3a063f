package app.dashboard;

import android.view.View;

import S4.Intrinsics;
import ir.hamsaa.persiandatepicker.d_2;
import m0.b_2;

/**
 * Mode 0 uses bottomSheetSortType with tag "SortDialog", and any other mode uses endDayPicker. The
 * field for the mode must be assigned before a click, or the click throws.
 */
public final class SortAndEndDateSimpleClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestsDashboardFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                b_2 sheet = host.bottomSheetSortType;
                if (sheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetSortType");
                    throw null;
                }
                sheet.a0(host.P().y(), "SortDialog");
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
    public SortAndEndDateSimpleClickListener(RequestsDashboardFragment frag, int mode) {
        this.mode = mode;
        this.host = frag;
    }
}
