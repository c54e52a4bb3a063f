/*
 * Once a DirectDebitSheet2's dialog is shown, makes the window resize for the keyboard and opens
 * the Material container expanded at full height.
 */
package app.directdebit

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.alnoro.app.R

class SheetExpandListener(val sheet: DirectDebitSheet2) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        sheet.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The cast throws if the dialog or its container is missing.
        val sheetView = sheet.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        sheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(sheetView)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
