package app.handlers

import android.content.Intent
import ir.alnoro.app.model.RegisterModel
import ir.alnoro.app.ui.views.login.RegisterActivity
import ir.alnoro.app.ui.views.login.SetPasswordActivity

/**
 * Registration result: on success the code has been sent, so the set-password screen opens for
 * the registered national id and this screen closes; a refusal is shown like the other register
 * errors (message, new captcha).
 */
class RegisterSuccessHandler(val activity: RegisterActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val model = result as RegisterModel
        if (model.isSuccess == false) {
            RegisterResultHandler(activity, 1).invoke(model.errorMessage ?: model.message)
            return
        }
        activity.setLoading(false)
        val nationalId = model.userName ?: activity.etUsername.text.toString().trim()
        activity.startActivity(Intent(activity, SetPasswordActivity::class.java).putExtra("nationalId", nationalId))
        activity.finish()
    }
}
