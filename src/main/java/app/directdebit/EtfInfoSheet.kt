/*
 * Shows a fixed informational bottom sheet: an HTML text with a tappable link, plus a close
 * button. onCreateView inflates the layout and wires both views. onStart then clears the sheet
 * container's background, widens it and passes its behavior to MiscHelpers.configureBottomSheet,
 * with the same call and arguments the other sheets in this package use. It holds no constructor
 * state and, unlike those sheets, does not check savedInstanceState.
 */
package app.directdebit

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ui.clicks.ClickHandler
import app.ui.helpers.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R

class EtfInfoSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.sheet_etf_info, container, false)
        .apply {
            // fromHtml with FROM_HTML_MODE_LEGACY turns the markup, including its anchor, into
            // styled text. This findViewById result is non-null, so the layout must contain
            // shared_desc.
            findViewById<TextView>(R.id.shared_desc).also { desc ->
                desc.text = Html.fromHtml("<span>\u0628\u0631\u0627\u06cc \u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc \u0645\u0639\u0627\u0645\u0644\u0647 \u0635\u0646\u062f\u0648\u0642\u200c\u0647\u0627\u06cc \u0642\u0627\u0628\u0644\u200c\u0645\u0639\u0627\u0645\u0644\u0647 (ETF)\u060c \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0645\u0634\u062e\u0635\u0627\u062a \u0634\u0645\u0627 \u062f\u0631 \u0633\u0627\u0645\u0627\u0646\u0647\u200c\u0647\u0627\u06cc \u0633\u0627\u0632\u0645\u0627\u0646 \u0628\u0648\u0631\u0633 \u062b\u0628\u062a \u0648 \u062a\u0623\u06cc\u06cc\u062f \u0634\u0648\u062f\u061b \u0627\u06cc\u0646 \u0641\u0631\u0622\u06cc\u0646\u062f \u0645\u0639\u0645\u0648\u0644\u0627\u064b \u06cc\u06a9 \u062a\u0627 \u062f\u0648 \u0631\u0648\u0632 \u0645\u0639\u0627\u0645\u0644\u0627\u062a\u06cc \u0632\u0645\u0627\u0646 \u0645\u06cc\u200c\u0628\u0631\u062f. \u062f\u0631 \u0635\u0648\u0631\u062a \u062e\u0631\u06cc\u062f \u0628\u0631\u0627\u06cc \u0627\u0648\u0644\u06cc\u0646 \u0628\u0627\u0631 \u062f\u0631 \u0646\u0645\u0648\u0646\u0647\u200c\u0628\u0627\u0646\u06a9\u060c \u0633\u0641\u0627\u0631\u0634 \u0634\u0645\u0627 \u062b\u0628\u062a \u0648 \u067e\u0631\u062f\u0627\u0632\u0634 \u0622\u0646 \u067e\u0633 \u0627\u0632 \u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc \u0627\u0646\u062c\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f. \u0628\u0631\u0627\u06cc \u0627\u0637\u0644\u0627\u0639 \u0627\u0632 \u062c\u0632\u0626\u06cc\u0627\u062a\u060c \u0644\u0637\u0641\u0627\u064b <a href=\"https://academy.example/rq/\">\u0644\u06cc\u0646\u06a9 \u0631\u0627\u0647\u0646\u0645\u0627</a> \u0631\u0627 \u0645\u0637\u0627\u0644\u0639\u0647 \u06a9\u0646\u06cc\u062f.</span>", Html.FROM_HTML_MODE_LEGACY)
                // Without LinkMovementMethod the anchor would still show as link text, but tapping
                // it would do nothing.
                desc.movementMethod = LinkMovementMethod.getInstance()
            }
            // this@EtfInfoSheet is needed because inside apply the receiver is the inflated View.
            // The click is handled by ClickHandler with code 3.
            findViewById<ImageView>(R.id.shared_close).also { close -> close.setOnClickListener(ClickHandler(3, this@EtfInfoSheet)) }
        }

    /**
     * Unlike the other sheets, this one sets no show listener. Everything is configured here once
     * super.onStart() has run.
     */
    override fun onStart() {
        super.onStart()
        val d = dialog
        // This is null when the dialog is absent or has no design_bottom_sheet, and then no sheet
        // configuration happens.
        val v = d?.findViewById<android.view.View?>(R.id.design_bottom_sheet)
        // Clear the sheet background and stretch it to full width
        if (v != null){
            v.background = null
            v.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            val b = BottomSheetBehavior.from(v)
            with(b) {
                isDraggable = true
                MiscHelpers.configureBottomSheet(this, true, 3, -1)
            }
        }
    }
}
