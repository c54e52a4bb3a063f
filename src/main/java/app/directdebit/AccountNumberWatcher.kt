/*
 * Regroups the account number field of a DirectDebitSheet3 as text changes: dashes are stripped,
 * the rest is split into blocks of four and written back with the cursor kept in place. The
 * watcher detaches itself around that write, so its own setText never re-enters afterTextChanged.
 */
package app.directdebit

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

class AccountNumberWatcher(val host: DirectDebitSheet3) : TextWatcher {
    var isFormatting: Boolean = false
    var previousText: String = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (isFormatting || s == null) return

        val rawText = s.toString().replace("-", "")
        // previousText holds the grouped form, not the raw characters, so text identical to the
        // last output is skipped.
        if (s.toString() == previousText) return

        isFormatting = true
        previousText = rawText.chunked(4).joinToString("-")

        // Group the digits in blocks of four separated by dashes
        val formatted = StringBuilder()
        for (i in rawText.indices) {
            if (i > 0 && i % 4 == 0) {
                formatted.append("-")
            }
            formatted.append(rawText[i])
        }

        val formattedText = formatted.toString()
        // The cursor stays after the digit it followed before the regrouping.
        val oldSelection = Selection.getSelectionEnd(s).let { if (it < 0) s.length else it }
        val digitsBefore = s.subSequence(0, oldSelection).count { it != '-' }
        // One dash is added per full block before the cursor: 5 characters give 5 + 1 = 6, just
        // after "1234-5"; 4 characters give 4 + 0 = 4, before the dash.
        val newSelection = (digitsBefore + if (digitsBefore > 0) (digitsBefore - 1) / 4 else 0).coerceAtMost(formattedText.length)

        host.accountNumberInput?.removeTextChangedListener(this)
        host.accountNumberInput?.setText(formattedText)
        host.accountNumberInput?.setSelection(newSelection)
        host.accountNumberInput?.addTextChangedListener(this)

        isFormatting = false
    }
}
