/*
 * Stretches a bottom sheet to full height, opens it expanded and makes its window resize for the
 * soft keyboard when the dialog is shown. mode decides the cast: 0 expects a StructChooserSheet
 * and any other value expects an AccountPickerSheet. A fragment of the other type throws
 * ClassCastException.
 */
package app.directdebit

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R

class ExpandSheetShowListener(
    val sheet: BottomSheetDialogFragment,
    val mode: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        when (mode) {
            0 -> {
                val s = sheet as StructChooserSheet
                // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window shrinks above the keyboard instead
                // of being covered.
                s.dialog?.window?.setSoftInputMode(16)
                // Needs the dialog and its design_bottom_sheet view; a null here fails the
                // non-null cast.
                val container = s.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // -1 is MATCH_PARENT; with state 3 (STATE_EXPANDED) the sheet fills the screen.
                container.layoutParams.height = -1
                BottomSheetBehavior.from(container).state = 3
            }
            else -> {
                val s = sheet as AccountPickerSheet
                s.dialog?.window?.setSoftInputMode(16)
                val container = s.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                container.layoutParams.height = -1
                BottomSheetBehavior.from(container).state = 3
            }
        }
    }
}
