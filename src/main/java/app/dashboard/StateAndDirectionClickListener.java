/*
 * Handles a click on a TransactionsFragment view. Mode 0 shows the status sheet tagged
 * "StateDialog", and any other mode shows the sort-direction sheet tagged "DirectionDialog", both
 * through the activity's support FragmentManager.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

public final class StateAndDirectionClickListener implements View.OnClickListener {
    public final int mode;
    public final TransactionsFragment host;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DialogFragment state = host.statusAdapter;
                // statusAdapter must be set before the click; when it is null, the check throws an
                // error naming bottomSheetState, and the throw null after it is never reached.
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetState");
                    throw null;
                }
                state.show(host.requireActivity().getSupportFragmentManager(), "StateDialog");
                break;

            default:
                DialogFragment direction = host.sortDirectionAdapter;
                if (direction == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDirection");
                    throw null;
                }
                direction.show(host.requireActivity().getSupportFragmentManager(), "DirectionDialog");
                break;
        }
    }

    // Constructor
    public StateAndDirectionClickListener(TransactionsFragment frag, int mode) {
        this.mode = mode;
        this.host = frag;
    }
}
