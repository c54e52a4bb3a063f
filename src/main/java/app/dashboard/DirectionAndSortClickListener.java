package app.dashboard;

import android.view.View;

import S4.Intrinsics;
import m0.b_2;

/**
 * Mode 0 uses bottomSheetDirection with tag "DirectionDialog". Any other mode toggles section 1,
 * the same section SortOrResetClickListener toggles.
 */
public final class DirectionAndSortClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestsDashboardFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                b_2 sheet = host.bottomSheetDirection;
                if (sheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDirection");
                    throw null;
                }
                sheet.a0(host.P().y(), "DirectionDialog");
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
