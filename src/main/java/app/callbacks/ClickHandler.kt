package app.callbacks

import android.view.View
import app.directdebit.DirectDebitSheet2

/**
 * A click on a DirectDebitSheet2 (kind 3, its account-number label): the focus moves to the
 * account-number field.
 */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as DirectDebitSheet2).accountNumberInput?.requestFocus()
    }
}
