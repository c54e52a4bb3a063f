/*
 * Routes a click on a RequestsDashboardFragment view. Mode 0 shows the sort-order sheet as
 * "DirectionDialog" through the activity's support FragmentManager, and any other mode calls
 * toggleSection(1) on the host.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

public final class DirectionAndSortClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestsDashboardFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                DialogFragment sheet = host.sortOrderSheet;
                // sortOrderSheet must be set before the click; if it is null, an
                // uninitialized-property error naming bottomSheetDirection is thrown.
                if (sheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDirection");
                    throw null;
                }
                sheet.show(host.requireActivity().getSupportFragmentManager(), "DirectionDialog");
                break;

            default:
                host.toggleSection(1);
                break;
        }
    }

    // Constructor
    public DirectionAndSortClickListener(RequestsDashboardFragment frag, int mode) {
        this.mode = mode;
        this.host = frag;
    }
}
