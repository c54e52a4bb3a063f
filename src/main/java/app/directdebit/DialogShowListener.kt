/*
 * Expands a bottom sheet dialog once it is shown, and the integer mode decides how the sheet is
 * treated. Mode 0 casts the sheet to BankDepositSheet, which registers this listener with mode 0.
 * Any other mode casts it to PlainBottomSheet. Each branch makes the window resize for the soft
 * keyboard, stretches the sheet container and then expands its behavior.
 */
package app.directdebit

import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.alnoro.app.R

/** Expands the bottom sheet when the dialog is shown; [mode] selects which kind of [sheet] is configured. */
class DialogShowListener(private val mode: Int, private val sheet: Any) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                (sheet as BankDepositSheet).dialog?.window?.apply {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                (sheet.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
                    // The height is set to MATCH_PARENT before expanding, so the expanded sheet
                    // fills its parent's height.
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                    BottomSheetBehavior.from(this).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            else -> {
                (sheet as PlainBottomSheet).window?.apply {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                // Unlike mode 0, this lookup is nullable, so a missing design_bottom_sheet skips
                // the block instead of throwing. PlainBottomSheet is used as the dialog itself
                // rather than through a dialog property.
                sheet.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.apply {
                    background = null
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT

                    BottomSheetBehavior.from(this).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isDraggable = true
                        peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                    }
                }
            }
        }
    }

}
