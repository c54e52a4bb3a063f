/*
 * Opens the sort-type picker sheet for the customer turnover screen, showing it through the
 * activity's fragment manager under the tag SortDialog each time the view is clicked.
 */
package app.dashboard;

import android.view.View;

import app.directdebit.ContractPickerSheet;

public final class SortDialogClickListener implements View.OnClickListener {
    public final ContractPickerSheet dialog;
    public final CustomerTurnOverFragment fragment;

    public SortDialogClickListener(ContractPickerSheet bottomSheetList2, CustomerTurnOverFragment fragment2) {
        this.dialog = bottomSheetList2;
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.show(this.fragment.requireActivity().getSupportFragmentManager(), "SortDialog");
    }
}
