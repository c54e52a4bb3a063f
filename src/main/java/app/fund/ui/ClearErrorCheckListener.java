/*
 * Clears the fee-detail message on the owning purchase fragment when a compound button becomes
 * checked. Unchecking the button leaves the message as it is.
 */
package app.fund.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class ClearErrorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FundPurchaseFragment owner;

    public ClearErrorCheckListener(FundPurchaseFragment fundPurchaseFragment) {
        this.owner = fundPurchaseFragment;
    }

    /**
     * Empties tvFeeDetail and then hides it. Each step checks the field for null on its own, so an
     * absent view is skipped without error.
     */
    private void clearFeeDetailError(FundPurchaseFragment fundPurchaseFragment) {
        TextView textView = fundPurchaseFragment.tvFeeDetail;
        if (textView != null) {
            textView.setText("");
        }
        TextView textView2 = fundPurchaseFragment.tvFeeDetail;
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
        }
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            clearFeeDetailError(this.owner);
        }
    }
}
