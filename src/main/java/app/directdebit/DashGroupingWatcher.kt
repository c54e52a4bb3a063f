/*
 * Keeps owner.accountNumberInput grouped by rebuilding its text from the dash-free characters, and
 * puts the cursor after the same number of characters as before.
 */
package app.directdebit

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

// Reformats the input into dash-separated groups of four characters.
class DashGroupingWatcher(val owner: DirectDebitSheet2) : TextWatcher {
    var isUpdating = false
    var lastText = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // isUpdating stops the watcher reacting to its own setText.
        if (isUpdating || editable == null) return
        val cleaned = editable.toString().replace("-", "")
        // When only dashes changed, such as one deleted, the field is left as typed.
        if (cleaned.equals(lastText, ignoreCase = false)) return
        isUpdating = true
        lastText = cleaned
        val sb = StringBuilder()
        for (i in cleaned.indices) {
            if (i > 0 && i % 4 == 0) sb.append("-")
            sb.append(cleaned[i])
        }
        val s = sb.toString()
        val oldPos = Selection.getSelectionEnd(editable).let { if (it < 0) editable.length else it }
        val digitsBefore = editable.subSequence(0, oldPos).count { it != '-' }
        // A dash precedes every fourth character after the first: 5 characters before the cursor
        // give 5 + 4/4 = 6, just past "1234-5"; 4 give 4, before the dash.
        val cursorPos = digitsBefore + if (digitsBefore > 0) (digitsBefore - 1) / 4 else 0
        // The watcher writes to owner.accountNumberInput rather than to editable, so it must be
        // attached to that field.
        owner.accountNumberInput?.removeTextChangedListener(this)
        owner.accountNumberInput?.setText(s)
        owner.accountNumberInput?.setSelection(if (cursorPos > s.length) s.length else cursorPos)
        owner.accountNumberInput?.addTextChangedListener(this)
        isUpdating = false
    }
}
