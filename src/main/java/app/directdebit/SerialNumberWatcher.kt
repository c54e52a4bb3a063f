/*
 * Groups text in blocks of four for a DirectDebitSheet4. It reads the edited Editable but writes
 * the grouped text and the cursor into the host's accountNumberInput, detaching itself from that
 * field during the write.
 */
package app.directdebit

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

class SerialNumberWatcher(val host: DirectDebitSheet4) : TextWatcher {
    var isFormatting: Boolean = false
    var previousText: String = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (isFormatting || s == null) return

        val rawText = s.toString().replace("-", "")
        // previousText keeps the raw characters here, so a return needs both unchanged characters
        // and text already grouped; an edit that only removes or moves a dash is rewritten into
        // groups.
        if (rawText == previousText && s.toString() == rawText.chunked(4).joinToString("-")) return

        isFormatting = true
        previousText = rawText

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
        // With the cursor after "1234-56", 6 characters are counted, giving 6 + 1 = 7, which is
        // the end of "1234-56".
        val newSelection = (digitsBefore + if (digitsBefore > 0) (digitsBefore - 1) / 4 else 0).coerceAtMost(formattedText.length)

        host.accountNumberInput?.removeTextChangedListener(this)
        host.accountNumberInput?.setText(formattedText)
        host.accountNumberInput?.setSelection(newSelection)
        host.accountNumberInput?.addTextChangedListener(this)

        isFormatting = false
    }
}
