/*
 * Handles a click on a RequestsDashboardFragment view. Mode 0 shows the sort-field sheet tagged
 * "SortDialog" through the activity's support FragmentManager, and any other mode calls
 * toggleSection(1) on the host.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

public final class SortOrResetClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestsDashboardFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                DialogFragment sheet = host.sortFieldSheet;
                // sortFieldSheet must be set before the click; a null field throws an error naming
                // bottomSheetSortType.
                if (sheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetSortType");
                    throw null;
                }
                sheet.show(host.requireActivity().getSupportFragmentManager(), "SortDialog");
                break;

            default:
                host.toggleSection(1);
                break;
        }
    }

    // Constructor
    public SortOrResetClickListener(RequestsDashboardFragment frag, int mode) {
        this.mode = mode;
        this.host = frag;
    }
}
