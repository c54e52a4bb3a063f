/*
 * Keeps PaymentFragment's podSelected flag and type code in line with the checked radio button.
 * rbMehr clears the flag, and rbPod sets it, each with its own fixed code. Any other id changes
 * nothing.
 */
package app.callbacks4;

import android.widget.RadioGroup;

import ir.alnoro.app.R;

public final class NetworkSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final PaymentFragment owner;

    public NetworkSelectionListener(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rbMehr) {
            this.owner.podSelected = false;
            this.owner.type = "12365";
        }
        if (i == R.id.rbPod) {
            this.owner.podSelected = true;
            this.owner.type = "11168";
        }
    }
}
