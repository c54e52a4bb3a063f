/*
 * Opens one of two bottom sheets held by a TransactionsFragment. Mode 0 shows the sort-direction
 * sheet tagged "DirectionDialog", and any other mode shows the fund sheet tagged "FundDialog".
 * Both use the activity's support FragmentManager and throw if the sheet field is still null.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

public final class DirectionAndFundClickListener implements View.OnClickListener {
    public final int mode;
    public final TransactionsFragment host;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DialogFragment direction = host.sortDirectionAdapter;
                if (direction == null) {
                    // The error names bottomSheetDirection, not sortDirectionAdapter, so search
                    // for that name when matching a crash message to this check.
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDirection");
                    throw null;
                }
                direction.show(host.requireActivity().getSupportFragmentManager(), "DirectionDialog");
                break;

            default:
                DialogFragment fund = host.spinnerAdapter;
                if (fund == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetFund");
                    throw null;
                }
                fund.show(host.requireActivity().getSupportFragmentManager(), "FundDialog");
                break;
        }
    }

    // Constructor
    public DirectionAndFundClickListener(TransactionsFragment tFragment, int mode) {
        this.mode = mode;
        this.host = tFragment;
    }
}
