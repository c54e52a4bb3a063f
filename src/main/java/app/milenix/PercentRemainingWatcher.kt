/*
 * Shows 100 minus the typed number in the given view as the user types.
 */
package app.milenix

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class PercentRemainingWatcher(val percentTextView: TextView?) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        try {
            // Typing 30 shows 70 and 120 shows -20; empty or non-numeric text throws, and the
            // catch leaves the previous value shown.
            val numerator = Integer.parseInt(s.toString())
            val value = 100 - numerator
            percentTextView!!.text = value.toString()
        } catch (e: Exception) {
        }
    }


}
