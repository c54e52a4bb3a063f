/*
 * Handles a click on a RequestsDashboardFragment view. Mode 0 shows the request-type sheet tagged
 * "ReqTypeDialog" through the activity's support FragmentManager, and any other mode calls
 * toggleSection(2).
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

public final class ReqTypeClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestsDashboardFragment host;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0:
                DialogFragment sheet = host.typeSheet;
                // typeSheet must exist before the click, or the check throws an error naming
                // bottomSheetReqType.
                if (sheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetReqType");
                    throw null;
                }
                sheet.show(host.requireActivity().getSupportFragmentManager(), "ReqTypeDialog");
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
