/*
 * Handles taps on the direct-debit status area: kind 0 copies tvRightAction's text to the
 * clipboard and posts a confirmation message map, and any other kind opens the invest dialog.
 */
package app.customerrequest

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import java.util.HashMap

class DebitStatusClickListener(
    private val fragment: DirectDebitFragment,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val clipboard =
                    fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                val clip = ClipData.newPlainText("label", fragment.tvRightAction?.text.toString())
                clipboard.setPrimaryClip(clip)
                val msgMap = HashMap<String, String>().apply {
                    put("message", "شماره شبا کپی شد")
                    put("type", "message")
                }
                fragment.addMessage(msgMap)
            }

            else -> {
                // The dialog flag is just whether activeModel has a result, so a missing model and
                // a null result both give false.
                if (fragment.activeModel?.result == null) {
                    fragment.showInvestDialog(false)
                } else {
                    fragment.showInvestDialog(true)
                }
            }
        }
    }
}
