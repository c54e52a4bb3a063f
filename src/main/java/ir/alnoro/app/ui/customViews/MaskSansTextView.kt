/*
 * Displays text in the app's medium typeface and can hide it behind a fixed mask string. Whether
 * the mask applies comes from the boolean "MASK" in the preferences file named after the app.
 * setText keeps the real text in originalText and shows either it or the mask, and applyMask
 * redraws after that preference changes.
 */
package ir.alnoro.app.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals

class MaskSansTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {
    @JvmField
    var originalText: CharSequence = if (text != "×××××") text else ""

    init {
        if (typeface != null && typeface != AppGlobals.mediumTypeface) {
            typeface = AppGlobals.mediumTypeface
        } else if (typeface == null) {
            typeface = AppGlobals.mediumTypeface
        }


    }

    fun applyMask() {
        if (mask)
            text = "×××××"
        else
            text = originalText
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // The mask string itself is never kept as the original, so applyMask can restore the real
        // text.
        if (text != "×××××") originalText = text
        if (mask)
            super.setText("×××××", type)
        else
            super.setText(text, type)
    }

    /**
     * This is read from preferences on every access without caching, so a change applies at the
     * next setText or applyMask.
     */
    private val mask: Boolean
        get() {
            val appContext = AppGlobals.appContext
            val sharedPreferences =
                appContext.getSharedPreferences(appContext.resources.getString(R.string.app_name), 0)
            return sharedPreferences.getBoolean("MASK", false)
        }

}
