/*
 * Handles taps for the support area of the direct-debit screen: kind 0 copies the text in
 * tvLeftAction to the clipboard and posts a confirmation message map through the fragment, and any
 * other kind opens SupportActivity.
 */
package app.customerrequest

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import ir.alnoro.app.ui.views.home.accountPage.SupportActivity
import java.util.HashMap

class SupportClickListener(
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
                // Built with the same two keys as the copy messages in the other listeners.
                val msgMap: HashMap<String, String> = HashMap<String, String>().apply {
                    put("message", "شماره حساب کپی شد")
                    put("type", "message")
                }
                fragment.addMessage(msgMap)
            }

            else -> {
                val intent = Intent(fragment.context, SupportActivity::class.java)
                // fragment.startActivity needs the fragment to be attached to a host, or it
                // throws.
                fragment.startActivity(intent)
            }
        }
    }
}
