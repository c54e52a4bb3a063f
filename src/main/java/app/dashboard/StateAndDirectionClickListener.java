package app.dashboard;

import android.view.View;

import S4.Intrinsics;
import m0.b_2;

/**
 * Mode 0 uses bottomSheetState with tag "StateDialog", and any other mode uses
 * bottomSheetDirection with tag "DirectionDialog". The field for the mode must be assigned before
 * a click, or it throws.
 */
public final class StateAndDirectionClickListener implements View.OnClickListener {
    public final int mode;
    public final TransactionsFragment host;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                b_2 state = host.bottomSheetState;
                if (state == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetState");
                    throw null;
                }
                state.a0(host.P().y(), "StateDialog");
                break;

            default:
                b_2 direction = host.bottomSheetDirection;
                if (direction == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDirection");
                    throw null;
                }
                direction.a0(host.P().y(), "DirectionDialog");
                break;
        }
    }

    // Constructor
    public StateAndDirectionClickListener(TransactionsFragment frag, int mode) {
        this.mode = mode;
        this.host = frag;
    }
}
