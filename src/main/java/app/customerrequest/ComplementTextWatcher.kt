/*
 * Shows in a TextView the complement to 100 of the integer being typed, so 30 shows 70.
 */
package app.customerrequest

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class ComplementTextWatcher(private val textView: TextView?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Text that is not an integer, including empty text, throws here, and the shown value
        // stays as it was.
        try {
            val remaining = 100 - s.toString().toInt()
            textView!!.text = remaining.toString()
        } catch (_: Exception) {
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
