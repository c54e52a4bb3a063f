package app.dashboard;

import android.view.View;

import S4.Intrinsics;
import m0.b_2;

/**
 * Mode 0 uses bottomSheetSortType with tag "SortDialog". Any other mode toggles section 1, the
 * same section DirectionAndSortClickListener toggles.
 */
public final class SortOrResetClickListener implements View.OnClickListener {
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
