package app.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Alerts, clipboard and tagged-layout helpers of the profile page (FilterFragment).
 */

/** How an alert's animated icon runs. */
enum class AnimationState { PLAY }

/** A titled warning with an OK button. */
fun Context.showWarningAlert(title: String, message: String) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("باشه", null)
        .show()
}

/** A warning with an OK button. */
fun Fragment.showWarningAlert(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton("باشه", null)
        .show()
}

/** A notice with an OK button. */
fun Fragment.showInfoAlert(message: String) {
    AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setPositiveButton("باشه", null)
        .show()
}

/** Puts text on the clipboard. */
fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}

/**
 * A titled message. singular makes it the only button (OK, which runs onOkClicked); otherwise a
 * cancel button is added. Icon and AnimStatus name the animation shown with it.
 */
fun Activity.showMessageAlert(
    State: String,
    message: String,
    Icon: Int,
    AnimStatus: AnimationState,
    singular: Boolean,
    onOkClicked: () -> Unit
) {
    val builder = AlertDialog.Builder(this)
        .setTitle(State)
        .setMessage(message)
        .setPositiveButton("باشه") { _, _ -> onOkClicked() }
    if (!singular) builder.setNegativeButton("انصراف", null)
    builder.show()
}

/**
 * Shows the view under root whose tag is layoutName; tagIdName names the tag's kind and is not
 * needed to find it.
 */
fun showSpecificLayoutByTag(root: View, layoutName: String, tagIdName: String) {
    root.findViewWithTag<View>(layoutName)?.visibility = View.VISIBLE
}
