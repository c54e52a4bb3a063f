/*
 * Callable action that asks RegisterActivity's view model for a captcha and swallows any
 * exception.
 */
package app.handlers

import ir.alnoro.app.ui.views.login.RegisterActivity

class CaptchaServiceAction constructor(private val activity: RegisterActivity) {
    operator fun invoke() {
        try {
            activity.wSViewModel.getCaptcha()
        } catch (e: Exception) {
            e.message
        }
    }
}
