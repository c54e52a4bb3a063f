package app.directdebit

import android.widget.CompoundButton

/**
 * The terms box of a direct-debit sheet: its state is the flag the submit checks read. kind 1 is
 * DirectDebitSheet (editing), kind 2 DirectDebitSheet2 (isLoading).
 */
class QuestionAnswerFragment(val kind: Int, val target: Any) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> (target as DirectDebitSheet).editing = isChecked
            else -> (target as DirectDebitSheet2).isLoading = isChecked
        }
    }
}
