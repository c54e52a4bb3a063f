/*
 * Handles clicks on the requests dashboard: action 0 shows the request-type bottom sheet under the
 * tag ReqTypeDialog, and throws Kotlin's uninitialized-property exception if typeSheet is null.
 * Any other action asks the fragment to toggle section 2.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ReqDialogClickListener implements View.OnClickListener {
    /**
     * 0 opens the type sheet; anything else toggles the section.
     */
    public final int action;
    public final RequestsDashboardFragment fragment;

    public ReqDialogClickListener(RequestsDashboardFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RequestsDashboardFragment fragment = this.fragment;
                androidx.fragment.app.DialogFragment bottomSheetReqType = fragment.typeSheet;
                if (bottomSheetReqType != null) {
                    bottomSheetReqType.show(fragment.requireActivity().getSupportFragmentManager(), "ReqTypeDialog");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetReqType");
                    throw null;
                }
            default:
                this.fragment.toggleSection(2);
                return;
        }
    }
}
