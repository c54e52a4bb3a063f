/*
 * Keeps the direct-debit sheet's hints and its tvToman line in step with the amount field after
 * each edit. It reads and writes the sheet's views directly, so the sheet must bind those views
 * before it attaches this watcher.
 */
package app.directdebit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.support.PersianNumberFormat
import app.text.DigitNormalizer

class AmountTextWatcher(val fragment: DirectDebitSheet) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s.length > 0) {
                fragment.emptyHint?.visibility = View.GONE

                var s1 = DigitNormalizer.normalize(s.toString());

                // the hint stays visible while the amount is below 1,500,000
                if (s1.toDouble() < 1500000) {
                    fragment.amountHint!!.visibility = View.VISIBLE
                } else {
                    fragment.amountHint!!.visibility = View.GONE
                }
            } else {
                // An empty field shows both the empty hint and the amount hint.
                fragment.emptyHint?.visibility = View.VISIBLE
                fragment.amountHint!!.visibility = View.VISIBLE
            }

            // Commas are stripped before parsing, and text that is still not a whole number, such
            // as "1.5", gives null and hides the line. For example, "12" shows the words, while
            // "7" has a single digit and hides them.
            val amount = s.toString().replace(",", "").toLongOrNull()
            if (amount != null && amount.toString().length > 1) {
                fragment.tvToman.visibility = View.VISIBLE
                fragment.tvToman.text = PersianNumberFormat.toPersianWords(amount)

            } else {
                fragment.tvToman.visibility = View.GONE
                fragment.tvToman.text = ""
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
