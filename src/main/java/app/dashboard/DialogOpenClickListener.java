package app.dashboard;

import android.view.View;

import com.google.android.material.bottomsheet.c_2;
import l4.BaseFragment;
import m0.r_2;
import app.directdebit.ContractPickerSheet;
import app.directdebit.DirectionSheet;

/**
 * Mode 0 needs a FundDividendFragment owner and a ContractPickerSheet dialog. Any other mode needs
 * a CustomerTurnOverFragment and a DirectionSheet. A mismatched pair throws ClassCastException on
 * click.
 */
public final class DialogOpenClickListener implements View.OnClickListener {
    public final int mode;
    public final c_2 dialog;
    public final BaseFragment owner;

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0: {
                final r_2 ref = ((FundDividendFragment) owner).P().y();
                ((ContractPickerSheet) dialog).a0(ref, "SortDialog");
                break;
            }
            default: {
                final r_2 ref = ((CustomerTurnOverFragment) owner).P().y();
                ((DirectionSheet) dialog).a0(ref, "DirectionDialog");
                break;
            }
        }
    }

    // Constructor
    public DialogOpenClickListener(c_2 dlg, BaseFragment frag, int mode) {
        this.mode = mode;
        this.dialog = dlg;
        this.owner = frag;
    }
}
