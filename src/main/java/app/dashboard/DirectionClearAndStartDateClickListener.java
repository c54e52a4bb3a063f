/*
 * Handles three kinds of click on a RequestsDashboardFragment, chosen by mode. Mode 0 shows the
 * sort-order sheet, 1 opens the start-date picker, and any other value clears the search text and
 * reloads requests. Each branch reads the host's field at click time and throws an
 * uninitialized-property error if a required one is null.
 */
package app.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import androidx.fragment.app.DialogFragment;

public final class DirectionClearAndStartDateClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestsDashboardFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0: {
                DialogFragment fragment = host.sortOrderSheet;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDirection");
                    throw null;
                }
                // The sheet is shown with tag "DirectionDialog" on the activity's support
                // FragmentManager, and requireActivity throws if the fragment is detached.
                fragment.show(host.requireActivity().getSupportFragmentManager(), "DirectionDialog");
                break;
            }
            case 1: {
                PersianDatePickerDialog picker = host.persianDatePickerStart;
                if (picker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startDayPicker");
                    throw null;
                }
                picker.show();
                break;
            }
            default: {
                ImageView view = host.refreshIcon;
                // refreshIcon may be unset and is then skipped.
                if (view != null) view.setVisibility(View.GONE);
                TextView textView = host.txtFund;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtFund");
                    throw null;
                }
                // The label and searchText are both emptied before loadRequests, so the reload
                // sees no search filter and the field no longer shows the old value.
                textView.setText("");
                host.searchText = "";
                host.loadRequests();
                break;
            }
        }
    }

    // Constructor
    public DirectionClearAndStartDateClickListener(RequestsDashboardFragment frag, int mode) {
        this.mode = mode;
        this.host = frag;
    }
}
