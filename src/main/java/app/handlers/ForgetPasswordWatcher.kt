/*
 * Keeps the forgot-password screen's password feedback current on each text change. It reruns
 * checkPasswordRules on edtPassword and sets tvWarning to say whether edtPassword and
 * edtPasswordRepeat match. The matching and non-matching states use two colour resources.
 */
package app.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity

class ForgetPasswordWatcher(
    val activity: ForgetPasswordActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The changed text only decides between checking and resetting. The rules and the
        // comparison always read edtPassword itself, whichever field this watcher is attached to.
        if (s.isNotEmpty()) {
            activity.checkPasswordRules(activity.edtPassword.text.toString())
            // tvWarning is made visible only once the repeat field has text. With an empty repeat
            // field, the text and colour are set to the mismatch state, but visibility is left as
            // it was.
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
                activity.tvWarning.text = "رمز عبور و تکرار ان باهم برابر نیستند"
                activity.tvWarning.setTextColor(activity.resources.getColor(2131100697))
            }
        } else {
            // Passing "" resets the rule check when the field is emptied.
            activity.checkPasswordRules("")
        }
    }
}
