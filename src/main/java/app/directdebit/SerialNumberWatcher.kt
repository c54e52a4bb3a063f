package app.directdebit

import android.text.Editable
import android.text.TextWatcher

class SerialNumberWatcher(val host: DirectDebitSheet4) : TextWatcher {
    var isFormatting: Boolean = false
    var previousText: String = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (isFormatting || s == null) return

        // Existing dashes are removed before regrouping, e.g. "123456789" becomes "1234-5678-9".
        val rawText = s.toString().replace("-", "")
        if (rawText == previousText) return

        // Guards against the setText below calling back into this watcher.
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
        // The cursor is always placed at the end.
        val oldSelection = formattedText.length
        val newSelection = oldSelection.coerceAtMost(formattedText.length)

        // The watcher is detached while writing so its own change does not re-trigger it.
        host.accountNumberInput?.removeTextChangedListener(this)
        host.accountNumberInput?.setText(formattedText)
        host.accountNumberInput?.setSelection(newSelection)
        host.accountNumberInput?.addTextChangedListener(this)

        isFormatting = false
    }
}
