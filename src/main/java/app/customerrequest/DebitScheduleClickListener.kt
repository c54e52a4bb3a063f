/*
 * Handles taps on the direct-debit screen by kind. Kind 0 copies the text in tvRightAction to the
 * clipboard and posts a confirmation message map. Kind 1 picks which dialog to open from the
 * fragment's active and schedule models. Any other kind flips the shared mask setting and redraws
 * the masked views.
 */
package app.customerrequest

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import java.util.HashMap

class DebitScheduleClickListener(
    private val fragment: DirectDebitFragment,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                val clipboard =
                    fragment.requireContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                val clip = ClipData.newPlainText("label", fragment.tvRightAction?.text.toString())
                clipboard.setPrimaryClip(clip)
                val msgMap = HashMap<String, String>().apply {
                    put("message", "شماره شبا کپی شد")
                    put("type", "message")
                }
                fragment.addMessage(msgMap)
            }

            1 -> {
                // Without an active model result, the invest dialog opens with false and the
                // schedule is never checked.
                if (fragment.activeModel?.result == null) {
                    fragment.showInvestDialog(false)
                } else {
                    // A null schedule and an empty schedule both give false; a schedule result
                    // with 3 entries gives true.
                    if (fragment.scheduleModel?.result != null
                        && fragment.scheduleModel?.result!!.size > 0
                    ) {
                        fragment.showConfirmDialog(true)
                    } else {
                        fragment.showConfirmDialog(false)
                    }
                }
            }

            else -> {
                DirectDebitFragment.toggleMaskSetting()
                fragment.refreshMaskViews()
            }
        }
    }
}
