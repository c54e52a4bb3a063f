/*
 * Shows a contact bottom sheet, inflated from bottom_sheet_contact, that the close button
 * dismisses. onCreateView builds the view and wires the buttons. onStart runs later, once the
 * dialog holds that view: it clears the sheet container's background, stretches it to full width
 * and passes its BottomSheetBehavior to MiscHelpers.configureBottomSheet with STATE_EXPANDED.
 */
package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ui.helpers.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

class ContactSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned view itself;
        // container only supplies layout parameters.
        val root = inflater.inflate(R.layout.bottom_sheet_contact,
            container, false)
        // The cast fails with ClassCastException when requireActivity() is not a HomeActivity.
        val homeActivity = (requireActivity() as HomeActivity)

        val closeButton = root.findViewById<ImageView>(R.id.close_button)

        val doButton = root.findViewById<TextView>(R.id.do_button)

        doButton.setOnClickListener{
        }

        closeButton.setOnClickListener {
            dismiss()
        }

        return root
    }

    // full-width sheet without its own background
    override fun onStart() {
        // If dialog is null or lacks the design_bottom_sheet view, the sheet keeps its default look.
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.background = null
            it.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // BottomSheetBehavior.from needs a view whose layout params carry a
            // BottomSheetBehavior, which the design_bottom_sheet container has; on any other view
            // it throws IllegalArgumentException.
            val behavior = BottomSheetBehavior.from(it)
            behavior.isDraggable = true
            MiscHelpers.configureBottomSheet(
                behavior,
                true,
                BottomSheetBehavior.STATE_EXPANDED,
                -1
            )
        }

    }
}
