package app.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.login.SetPasswordActivity

/**
 * Set-password header icons: mode 0 (phone) opens the dialer on the support number, any other
 * mode (info) opens the sign-up guide.
 */
class ActivityClickListener(val activity: SetPasswordActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = if (mode == 0) {
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.tlCallSupport)))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://academy.bank.example/instruction-to-sign-up/"))
        }
        try { activity.startActivity(intent) } catch (e: ActivityNotFoundException) { }
    }
}
