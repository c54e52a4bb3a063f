/*
 * Expands a bottom sheet dialog to full height when it is shown and makes its window resize for
 * the soft keyboard. The index chooses which sheet type the stored fragment is cast to: 0 means
 * StructListSheet2 and any other value means TicketTypeSheet. A mismatch throws ClassCastException
 * when the dialog is shown. Both branches then set MATCH_PARENT height on design_bottom_sheet and
 * move its behavior to STATE_EXPANDED.
 */
package app.directdebit

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R

class ExpandOnShowListener(
    private val sheet: BottomSheetDialogFragment,
    private val index: Int
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val dialog: Dialog?
        val behavior: BottomSheetBehavior<*>
        when(index){
            0->{
                dialog = (sheet as StructListSheet2).dialog
                dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
                // The cast target is non-null, so a null dialog or a missing design_bottom_sheet
                // view throws here instead of skipping the rest.
                val frame: FrameLayout =
                    dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                frame.layoutParams.height =
                    WindowManager.LayoutParams.MATCH_PARENT
                behavior = BottomSheetBehavior.from(frame)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else->{
                dialog = (sheet as TicketTypeSheet).dialog
                dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
                val frame: FrameLayout =
                    dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                frame.layoutParams.height =
                    WindowManager.LayoutParams.MATCH_PARENT
                behavior = BottomSheetBehavior.from(frame)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    }
}
