/*
 * Handles a click on a RequestsDashboardFragment view. Mode 0 shows the sort-field sheet tagged
 * "SortDialog" on the activity's support FragmentManager, and any other mode opens the end-date
 * picker persianDatePickerEnd. Both fields must be set before the click, or a null one raises an
 * uninitialized-property error.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import androidx.fragment.app.DialogFragment;

public final class SortAndEndDateSimpleClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestsDashboardFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                DialogFragment sheet = host.sortFieldSheet;
                if (sheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetSortType");
                    throw null;
                }
                sheet.show(host.requireActivity().getSupportFragmentManager(), "SortDialog");
                break;

            default:
                // The error below names endDayPicker although the field read is
                // persianDatePickerEnd, which matters when tracing a crash message back here.
                PersianDatePickerDialog picker = host.persianDatePickerEnd;
                if (picker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endDayPicker");
                    throw null;
                }
                picker.show();
                break;
        }
    }

    // Constructor
    public SortAndEndDateSimpleClickListener(RequestsDashboardFragment frag, int mode) {
        this.mode = mode;
        this.host = frag;
    }
}
