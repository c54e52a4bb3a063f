package app.directdebit

import android.text.Editable
import android.text.TextWatcher

class AccountNumberWatcher(val host: DirectDebitSheet3) : TextWatcher {
    var isFormatting: Boolean = false
    var previousText: String = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // isFormatting stops the setText below from re-entering this method.
        if (isFormatting || s == null) return

        val rawText = s.toString().replace("-", "")
        // Dashes are stripped first so that regrouping gives the same result every time, e.g.
        // "12345678" becomes "1234-5678".
        if (rawText == previousText) return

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
        // The cursor always ends up at the end of the text.
        val oldSelection = formattedText.length
        val newSelection = oldSelection.coerceAtMost(formattedText.length)

        // The watcher is detached during setText so its own write does not trigger it.
        host.accountNumberInput?.removeTextChangedListener(this)
        host.accountNumberInput?.setText(formattedText)
        host.accountNumberInput?.setSelection(newSelection)
        host.accountNumberInput?.addTextChangedListener(this)

        isFormatting = false
    }
}
