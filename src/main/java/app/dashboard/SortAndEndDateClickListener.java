/*
 * Handles a click on a TransactionsFragment view. Mode 0 shows the sort-type sheet tagged
 * "SortDialog" on the activity's support FragmentManager, and any other mode opens the end-date
 * picker. Each branch reads its field when clicked and throws if that field is still null.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import androidx.fragment.app.DialogFragment;

public final class SortAndEndDateClickListener implements View.OnClickListener {
    public final int mode;
    public final TransactionsFragment host;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DialogFragment sort = host.sortTypeAdapter;
                if (sort == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetSortType");
                    throw null;
                }
                // requireActivity throws if the fragment has been detached from its activity when
                // the click arrives.
                sort.show(host.requireActivity().getSupportFragmentManager(), "SortDialog");
                break;

            default:
                PersianDatePickerDialog picker = host.endDayPicker;
                if (picker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endDayPicker");
                    throw null;
                }
                picker.show();
                break;
        }
    }

    // Constructor
    public SortAndEndDateClickListener(TransactionsFragment tFragment, int mode) {
        this.mode = mode;
        this.host = tFragment;
    }
}
