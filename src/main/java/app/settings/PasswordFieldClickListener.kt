/*
 * Handles clicks on the password screen in one of two modes set by kind. Kind 0 hides the soft
 * keyboard for the clicked view's window. Any other kind gives the repeat field a fixed input type
 * and gravity, shows its eye icon, hides its lock icon and moves the cursor to the end.
 */
package app.settings

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class PasswordFieldClickListener(
    val fragment: PasswordChangeFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val systemService: Any = view.context.getSystemService("input_method")
                (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                return
            }
            else -> {
                val repeatField: EditText = fragment.edtPasswordRepeat
                repeatField.inputType = 129
                repeatField.gravity = 21
                fragment.repeatEyeImage.visibility = View.VISIBLE
                fragment.repeatLockImage.visibility = View.GONE
                val text: CharSequence? = fragment.edtPasswordRepeat.text
                if (text != null) {
                    val length: Int = text.length
                    // Selecting at the text length puts the cursor after the last character; a
                    // null text skips this step.
                    fragment.edtPasswordRepeat.setSelection(length)
                }
                return
            }
        }
    }
}
