package app.fund.ui;

import android.view.View;

import dialog.BankDialogFragment;

/**
 * Same close and fund sheet actions as FundSheetClickListener, but with no kind that notifies the
 * home screen.
 */
public final class FundDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final FundConvertDialog owner;

    public FundDialogClickListener(FundConvertDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 closes, any other kind shows the fund sheet
        switch (kind) {
            case 0:
                this.owner.b0();
                return;
            default: {
                FundConvertDialog owner = this.owner;
                BankDialogFragment bankDialogFragment = owner.bottomSheetFund;
                // bottomSheetFund must be assigned before this click; a null value ends the click
                // in an exception.
                if (bankDialogFragment == null) {
                    S4.k_2.k("bottomSheetFund");
                    throw null;
                }
                bankDialogFragment.a0(owner.g(), "FundDialog");
                return;
            }
        }
    }
}
