/*
 * Shows password-match feedback for either of two screens, chosen by mode. Mode 0 requires target
 * to be a ForgetPasswordActivity and only updates tvWarning. Any other mode requires a
 * SetPasswordActivity and also runs validatePassword. A target of the wrong type for the mode
 * fails with a ClassCastException when text changes. Both branches set the same match and mismatch
 * messages and colours as ForgetPasswordWatcher.
 */
package app.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import ir.alnoro.app.ui.views.login.SetPasswordActivity

class PasswordWarningWatcher(
    val target: androidx.appcompat.app.AppCompatActivity,
    val mode: Int
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                if (s.isNotEmpty()) {
                    // In mode 0 the cast happens after the empty check. An emptied field therefore
                    // does nothing at all: no cast and no warning change.
                    val activity = target as ForgetPasswordActivity
                    // Mode 0 tests the password field for text, not the repeat field as the other
                    // mode does. The comparison still runs on both fields.
                    if (activity.edtPassword.text.length > 0) {
                        // The mismatch branch below leaves visibility unchanged, so a warning
                        // already shown stays on screen.
                        activity.tvWarning.visibility = View.VISIBLE
                        if (activity.edtPassword.text.toString() == activity.edtPasswordRepeat.text.toString()) {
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
            }
            else -> {
                // Here the cast comes before the empty check, so a wrong target type fails on any
                // change, including deletions.
                val activity = target as SetPasswordActivity
                if (s.isNotEmpty()) {
                    // The rules are always checked against edtPassword, not against s, so the
                    // result is the same whichever field triggered the change.
                    activity.validatePassword(activity.edtPassword.text.toString())
                    if (activity.edtPasswordRepeat.text.length > 0) {
                        activity.tvWarning.visibility = View.VISIBLE
                        if (activity.edtPassword.text.toString() == activity.edtPasswordRepeat.text.toString()) {
                            activity.tvWarning.text = "رمز عبور و تکرار ان باهم برابر هستند"
                            activity.tvWarning.setTextColor(activity.resources.getColor(2131099792))
                        } else {
                            activity.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                            activity.tvWarning.setTextColor(activity.resources.getColor(2131100697))
                        }
                    } else {
                        // When the repeat field is empty, the warning reads as a mismatch but is
                        // not made visible by this branch.
                        activity.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                        activity.tvWarning.setTextColor(activity.resources.getColor(2131100697))
                    }
                } else {
                    // An emptied field resets the rule check by validating "".
                    activity.validatePassword("")
                }
            }
        }
    }
}
