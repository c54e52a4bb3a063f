/*
 * Handles a click for a FundDividendFragment. Mode 0 calls toggleFilter on the host, and any other
 * mode opens its end-date picker.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

public final class PickerClickListener implements View.OnClickListener {
    public final int mode;
    public final FundDividendFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                host.toggleFilter();
                break;

            default:
                PersianDatePickerDialog picker = host.endDatePicker;
                // endDatePicker must be set before the click; a null field throws an
                // uninitialized-property error naming endDayPicker.
                if (picker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endDayPicker");
                    throw null;
                }
                picker.show();
                break;
        }
    }

    // Constructor
    public PickerClickListener(FundDividendFragment fdfHost, int mode) {
        this.mode = mode;
        this.host = fdfHost;
    }
}
