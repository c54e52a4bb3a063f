package app.dashboard;

import android.view.View;

import S4.Intrinsics;
import m0.b_2;

/**
 * Mode 0 uses bottomSheetReqType with tag "ReqTypeDialog", which must be assigned before a click.
 * Any other mode toggles section 2.
 */
public final class ReqTypeClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestsDashboardFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                b_2 sheet = host.bottomSheetReqType;
                if (sheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetReqType");
                    throw null;
                }
                sheet.a0(host.P().y(), "ReqTypeDialog");
                break;

            default:
                host.toggleSection(2);
                break;
        }
    }

    // Constructor
    public ReqTypeClickListener(RequestsDashboardFragment frag, int mode) {
        this.mode = mode;
        this.host = frag;
    }
}
