/*
 * When a dialog is shown, makes its bottom sheet full height and expanded, and sets the window to
 * resize for the soft keyboard. mode 0 casts the fragment to FundEvidenceSheet and any other value
 * casts it to FundDetailSheet. A fragment of a different type throws ClassCastException.
 */
package app.directdebit

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import app.fund.ui.FundDetailSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R

class SoftInputShowListener(
    val sheet: BottomSheetDialogFragment,
    val mode: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        when (mode) {
            0 -> {
                val s = sheet as FundEvidenceSheet
                // 16 is SOFT_INPUT_ADJUST_RESIZE: the window shrinks so the keyboard does not hide
                // the content.
                s.dialog?.window?.setSoftInputMode(16)
                // Needs the dialog and its design_bottom_sheet view; a null fails this non-null
                // cast.
                val container = s.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                container.layoutParams.height = -1
                // -1 above is MATCH_PARENT and 3 is STATE_EXPANDED.
                BottomSheetBehavior.from(container).state = 3
            }
            else -> {
                val s = sheet as FundDetailSheet
                s.dialog?.window?.setSoftInputMode(16)
                val container = s.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                container.layoutParams.height = -1
                BottomSheetBehavior.from(container).state = 3
            }
        }
    }
}
