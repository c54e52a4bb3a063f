/*
 * Watches password text for two screens chosen by kind and acts only in onTextChanged, since the
 * other two callbacks return at once for every kind. With kind 0 the target is a
 * PasswordChangeFragment: each change runs its validatePassword and, when both fields hold text,
 * compares them and shows a match or mismatch warning. With any other kind the target is a
 * SetPasswordActivity, and only the comparison runs, in the same way as ButtonStateWatcher's kind
 * 0.
 */
package app.settings

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ir.alnoro.app.ui.views.login.SetPasswordActivity

class PasswordMatchWatcher(
    val kind: Int,
    val target: Any,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> return
            else -> return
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
                val length: Int = sequence.length
                // The cast comes before the length check, so kind 0 needs a PasswordChangeFragment
                // target even for an empty change.
                val fragment: PasswordChangeFragment = target as PasswordChangeFragment
                if (length > 0) {
                    // This validates the password field's current text, not the sequence passed to
                    // this callback.
                    fragment.validatePassword(fragment.edtPassword.text.toString())
                    if (fragment.edtPasswordRepeat.length() > 0) {
                        fragment.tvWarning.visibility = View.VISIBLE
                        val password: String = fragment.edtPassword.text.toString()
                        val repeatText: String = fragment.edtPasswordRepeat.text.toString()
                        if (password == repeatText) {
                            fragment.tvWarning.text = "رمز عبور و تکرار ان باهم برابر هستند"
                            fragment.tvWarning.setTextColor(fragment.resources.getColor(2131099792))
                        } else {
                            fragment.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                            fragment.tvWarning.setTextColor(fragment.resources.getColor(2131100697))
                        }
                    } else {
                        // When the repeat field is empty, the mismatch text and color are set but
                        // visibility is not changed.
                        fragment.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                        fragment.tvWarning.setTextColor(fragment.resources.getColor(2131100697))
                    }
                } else {
                    // Clearing the watched text still runs validation, this time with an empty
                    // string.
                    fragment.validatePassword("")
                }
                return
            }
            else -> {
                val length: Int = sequence.length
                // In this mode an empty change returns without touching the warning.
                if (length > 0) {
                    val activity: SetPasswordActivity = target as SetPasswordActivity
                    if (activity.edtPassword.length() > 0) {
                        activity.tvWarning.visibility = View.VISIBLE
                        val str: String = activity.edtPassword.text.toString()
                        val repeatText: String = activity.edtPasswordRepeat.text.toString()
                        // Exact string equality of the activity's two fields decides which message
                        // and color are shown.
                        if (str == repeatText) {
                            activity.tvWarning.text = "رمز عبور و تکرار ان باهم برابر هستند"
                            activity.tvWarning.setTextColor(activity.resources.getColor(2131099792))
                        } else {
                            activity.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                            activity.tvWarning.setTextColor(activity.resources.getColor(2131100697))
                        }
                    } else {
                        activity.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                        activity.tvWarning.setTextColor(activity.resources.getColor(2131100697))
                    }
                }
                return
            }
        }
    }
}
