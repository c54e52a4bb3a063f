/*
 * Handles a click on a TransactionsFragment view in one of two ways chosen by the constructor's
 * mode. Mode 0 clears the fund filter and reloads payments, and any other mode opens the
 * start-date picker. Host fields are read when the click arrives, so they must be set before that
 * moment, not before construction.
 */
package app.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

public final class ClearFundOrStartDateClickListener implements View.OnClickListener {
    public final int mode;
    public final TransactionsFragment host;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ImageView img = host.imgFilter;
                // imgFilter may be unset and is then skipped, while txtFund must be set or the
                // click throws.
                if (img != null) img.setVisibility(View.GONE);
                TextView txt = host.txtFund;
                if (txt == null) {
                    // The Kotlin helper always throws, so the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("txtFund");
                    throw null;
                }
                txt.setText("");
                // fundFilter is emptied before loadPayments so that the reload runs without any
                // fund filter.
                host.fundFilter = "";
                host.loadPayments();
                break;

            default:
                PersianDatePickerDialog picker = host.startDayPicker;
                if (picker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startDayPicker");
                    throw null;
                }
                picker.show();
                break;
        }
    }

    // Constructor
    public ClearFundOrStartDateClickListener(TransactionsFragment tFragment, int mode) {
        this.mode = mode;
        this.host = tFragment;
    }
}
