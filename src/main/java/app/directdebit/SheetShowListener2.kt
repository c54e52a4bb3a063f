/*
 * Expands a bottom sheet dialog when it is shown. Mode 0 casts the sheet to StructSheet, which
 * registers this listener with mode 0, and any other mode casts it to FundConvertDialog. Both
 * branches do the same work: the window resizes for the soft keyboard, the sheet container gets
 * MATCH_PARENT height and its behavior is set to expanded. Unlike DialogShowListener, the
 * constructor takes the sheet first and the mode second.
 */
package app.directdebit

import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.fund.ui.FundConvertDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R

/** Expands the bottom sheet when the dialog is shown; [mode] selects which kind of [sheet] is configured. */
class SheetShowListener2(private val sheet: BottomSheetDialogFragment, private val mode: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                (sheet as StructSheet).dialog?.window?.apply {
                    // Resize mode makes the dialog window shrink to make room for the soft
                    // keyboard, so the keyboard does not cover the content.
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                (sheet.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
                    // The non-null FrameLayout cast throws if dialog is null or lacks
                    // design_bottom_sheet.
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                    BottomSheetBehavior.from(this).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            else -> {
                (sheet as FundConvertDialog).dialog?.window?.apply {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                (sheet.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                    BottomSheetBehavior.from(this).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

}
