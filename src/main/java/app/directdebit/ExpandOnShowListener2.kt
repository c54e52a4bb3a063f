/*
 * Opens a sheet at full height as soon as its dialog appears. It switches the window to resize
 * with the keyboard, stretches the Material sheet container to match its parent and sets the
 * sheet's behavior to expanded. The type given at construction decides which sheet class the
 * fragment is cast to.
 */
package app.directdebit

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R

class ExpandOnShowListener2(
    private val sheet: BottomSheetDialogFragment,
    private val type: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Type 0 belongs to DirectDebitSheet, any other type to StructListSheet
        val dialog = when (type) {
            // A type that does not match the fragment's real class makes this cast throw
            // ClassCastException.
            0 -> sheet as DirectDebitSheet
            else -> sheet as StructListSheet
        }
        dialog.dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        // The cast to FrameLayout throws if the container view is not found.
        val bottomSheetView = dialog.dialog?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(bottomSheetView)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


}
