/*
 * Reacts to edits in a text field in one of two modes picked by kind. With kind 0 the target is a
 * PasswordChangeFragment, and each non-empty change compares its password and repeat fields, then
 * shows a match or mismatch warning in a matching color. With any other kind the target is a
 * Button, enabled and tinted one color while the edited text is non-empty and disabled and tinted
 * another when it is empty. Only onTextChanged acts for kind 0, and only afterTextChanged acts for
 * the other kinds.
 */
package app.settings

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import ir.alnoro.app.ui.AppGlobals

/**
 * kind selects the mode, and target must be of the type that mode expects, because each callback
 * casts target without checking.
 */
class ButtonStateWatcher(
    val kind: Int,
    val target: Any,
) : TextWatcher {
    /** A Button alone is watched as kind 1 (enabled while the field has text). */
    constructor(button: Button) : this(1, button)

    private fun skipBeforeTextChanged(
        start: Int,
        before: Int,
        count: Int,
        sequence: CharSequence,
    ) {
    }

    private fun skipOnTextChanged(
        start: Int,
        before: Int,
        count: Int,
        sequence: CharSequence,
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> return
            else -> {
                // Any content at all, whitespace included, counts as non-empty and enables the
                // button.
                val length: Int = editable.toString().length
                val button: Button = target as Button
                if (length > 0) {
                    button.isEnabled = true
                    val drawableBackground: Drawable = button.background
                    drawableBackground.setTint(AppGlobals.appContext.getColor(2131099792))
                } else {
                    button.isEnabled = false
                    val drawableBackground: Drawable = button.background
                    drawableBackground.setTint(AppGlobals.appContext.getColor(2131099793))
                }
                return
            }
        }
    }

    override fun beforeTextChanged(
        sequence: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
        when (kind) {
            0 -> return
            else -> return
        }
    }

    override fun onTextChanged(
        sequence: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        when (kind) {
            0 -> {
                // An empty change returns without touching the warning, so clearing the field
                // leaves the last message on screen.
                val length: Int = sequence.length
                if (length > 0) {
                    val fragment: PasswordChangeFragment = target as PasswordChangeFragment
                    // If the password field is empty, the mismatch message is set even though this
                    // text is non-empty, and visibility is left as it was in that case.
                    if (fragment.edtPassword.length() > 0) {
                        fragment.tvWarning.visibility = View.VISIBLE
                        val password: String = fragment.edtPassword.text.toString()
                        val text: CharSequence? = fragment.edtPasswordRepeat.text
                        val repeatText: String = text.toString()
                        // Exact, case-sensitive string equality decides which message and color
                        // appear.
                        if (password == repeatText) {
                            fragment.tvWarning.text = "رمز عبور و تکرار ان باهم برابر هستند"
                            fragment.tvWarning.setTextColor(fragment.resources.getColor(2131099792))
                        } else {
                            fragment.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                            fragment.tvWarning.setTextColor(fragment.resources.getColor(2131100697))
                        }
                    } else {
                        fragment.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                        fragment.tvWarning.setTextColor(fragment.resources.getColor(2131100697))
                    }
                }
                return
            }
            else -> return
        }
    }
}
