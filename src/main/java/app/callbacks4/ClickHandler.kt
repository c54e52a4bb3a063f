package app.callbacks4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity
import ir.alnoro.app.ui.views.login.SetPasswordActivity

/**
 * Click actions picked by [kind]; [target] must be the type the branch casts to. 1 refreshes the
 * Sejam-update captcha, 7 and 15 open the dialer on the support number (home header, gift-card
 * page), 16 and 17 show the repeated password on the set-password and forgotten-password screens.
 */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as PaymentFragment).viewModel?.getCaptcha()
            7 -> dialSupport(target as HomeActivity)
            15 -> dialSupport((target as Fragment).requireContext())
            17 -> {
                val activity = target as ForgetPasswordActivity
                // Plain text; the "show" icon gives way to the "hide" icon.
                activity.edtPasswordRepeat.inputType = InputType.TYPE_CLASS_TEXT
                activity.edtPasswordRepeat.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                activity.imgClearPhone?.visibility = View.GONE
                activity.imgClearCaptcha?.visibility = View.VISIBLE
                activity.edtPasswordRepeat.setSelection(activity.edtPasswordRepeat.text.length)
            }
            else -> {
                val activity = target as SetPasswordActivity
                // Plain text, right-aligned; the "show" icon gives way to the "hide" icon.
                activity.edtPasswordRepeat.inputType = InputType.TYPE_CLASS_TEXT
                activity.edtPasswordRepeat.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                activity.imgClear?.visibility = View.GONE
                activity.imgRefresh?.visibility = View.VISIBLE
                activity.edtPasswordRepeat.setSelection(activity.edtPasswordRepeat.text.length)
            }
        }
    }

    // ACTION_DIAL only fills in the dialer, so no call permission is needed.
    private fun dialSupport(context: Context) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + context.getString(R.string.tlCallSupport)))
        context.startActivity(intent)
    }
}
