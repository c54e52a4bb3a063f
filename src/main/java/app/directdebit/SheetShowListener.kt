/*
 * Gives three sheet types the same treatment once their dialog is shown: the window resizes for
 * the keyboard, and the Material container is stretched to full height and expanded. kind picks
 * the type to cast to, so it must match the class of sheet, or the cast throws ClassCastException.
 */
package app.directdebit

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R

class SheetShowListener(
    val sheet: BottomSheetDialogFragment,
    val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // kind 0 is RangePickerSheet, 1 is DirectDebitSheet3 and any other value is
        // DirectDebitSheet4; the three branches differ only in that cast.
        when (kind) {
            0 -> {
                (sheet as RangePickerSheet).dialog?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
                val sheetView = sheet.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // Height MATCH_PARENT lets the expanded state fill the dialog's height.
                sheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val behavior = BottomSheetBehavior.from(sheetView)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            1 -> {
                (sheet as DirectDebitSheet3).dialog?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
                val sheetView = sheet.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                sheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val behavior = BottomSheetBehavior.from(sheetView)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                (sheet as DirectDebitSheet4).dialog?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
                val sheetView = sheet.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                sheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                val behavior = BottomSheetBehavior.from(sheetView)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
