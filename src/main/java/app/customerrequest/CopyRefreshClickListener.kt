/*
 * Handles taps on the direct-debit screen by kind. Kind 0 copies the text in the fragment's left
 * action view to the clipboard and posts a confirmation message map. Any other kind flips the mask
 * setting kept on DirectDebitFragment's companion and redraws the masked views.
 */
package app.customerrequest

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import java.util.HashMap

class CopyRefreshClickListener(
    private val fragment: DirectDebitFragment,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val clipboard =
                    fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                val clip = ClipData.newPlainText("label", fragment.tvLeftAction?.text.toString())
                clipboard.setPrimaryClip(clip)
                val msgMap = HashMap<String, String>().apply {
                    put("message", "شماره حساب کپی شد")
                    put("type", "message")
                }
                fragment.addMessage(msgMap)
            }

            else -> {
                // Toggled before refreshMaskViews so the redraw reads the new setting.
                DirectDebitFragment.toggleMaskSetting()
                fragment.refreshMaskViews()
            }
        }
    }
}
