/*
 * Reacts to a compound button's checked state, choosing the behaviour by kind and treating target
 * as the object that kind acts on. Kind 0 copies the state into FundPurchaseFragment.isProcessing,
 * which the submit click in SubscriptionClickListener requires to be true. On checking, kind 0
 * also empties and hides tvUnitsLabel; unchecking leaves the label as it is.
 */
package app.fund.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ToggleCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if a kind 0 listener is built with a target
                // that is not a FundPurchaseFragment.
                FundPurchaseFragment fundPurchaseFragment = (FundPurchaseFragment) target;
                fundPurchaseFragment.isProcessing = isChecked;
                if (isChecked) {
                    TextView textView = fundPurchaseFragment.tvUnitsLabel;
                    if (textView != null) {
                        textView.setText("");
                    }
                    TextView textView2 = fundPurchaseFragment.tvUnitsLabel;
                    if (textView2 != null) {
                        textView2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The chip's own forwarding to its internal listener: Material keeps that listener
                // private to Chip, and no screen builds this kind, so nothing is forwarded here.
                ((Chip) target).getClass();
                return;
        }
    }
}
