/*
 * Copies a compound button's checked state into FundConvertDialog.isInitialized, which
 * RedeemClickListener needs to be true before it sends. Checking also clears and hides txtNote,
 * while unchecking leaves any note as it is.
 */
package app.fund.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FundConvertDialog fund;

    public TermsCheckedListener(FundConvertDialog fund) {
        this.fund = fund;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FundConvertDialog fund = this.fund;
        fund.isInitialized = isChecked;
        if (isChecked) {
            TextView txtNote = fund.txtNote;
            if (txtNote != null) {
                txtNote.setText("");
            }
            View noteView = fund.txtNote;
            if (noteView != null) {
                noteView.setVisibility(View.GONE);
            }
        }
    }
}
