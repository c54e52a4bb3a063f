/*
 * Opens a bottom sheet on click through the owning fragment's activity support FragmentManager.
 * The mode decides both casts. Mode 0 expects a FundDividendFragment owner with a
 * ContractPickerSheet, and any other mode expects a CustomerTurnOverFragment owner with a
 * StructListSheet2. A mismatched pair fails with ClassCastException only when clicked.
 */
package app.dashboard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.base.BaseFragment;
import androidx.fragment.app.FragmentManager;
import app.directdebit.ContractPickerSheet;
import app.directdebit.StructListSheet2;

public final class DialogOpenClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialogFragment dialog;
    public final BaseFragment owner;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0: {
                // requireActivity throws IllegalStateException if the owner is not attached to an
                // activity when the click arrives.
                final FragmentManager ref = ((FundDividendFragment) owner).requireActivity().getSupportFragmentManager();
                ((ContractPickerSheet) dialog).show(ref, "SortDialog");
                break;
            }
            default: {
                final FragmentManager ref = ((CustomerTurnOverFragment) owner).requireActivity().getSupportFragmentManager();
                ((StructListSheet2) dialog).show(ref, "DirectionDialog");
                break;
            }
        }
    }

    // Constructor
    public DialogOpenClickListener(BottomSheetDialogFragment dlg, BaseFragment frag, int mode) {
        this.mode = mode;
        this.dialog = dlg;
        this.owner = frag;
    }
}
