package app.directdebit

import android.widget.CompoundButton
import app.fund.ui.FundDetailSheet

/**
 * A terms box: its state is the flag the submit click checks. kind 0 is DirectDebitSheet3,
 * kind 1 FundDetailSheet.
 */
class TermsCheckListener(val kind: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> (target as DirectDebitSheet3).isAgreed = isChecked
            else -> (target as FundDetailSheet).isAgreed = isChecked
        }
    }
}
