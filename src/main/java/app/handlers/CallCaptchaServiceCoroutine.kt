/*
 * Asks the login screen's view model for a captcha; any exception thrown is caught and dropped.
 */
package app.handlers

import ir.alnoro.app.ui.views.login.LoginActivity

class CallCaptchaServiceCoroutine(
    val activity: LoginActivity
){

    fun invokeSuspend() {
        try {
            activity.wSViewModel.getCaptcha()
        } catch (e: Exception) {
            e.message
        }
    }
}
