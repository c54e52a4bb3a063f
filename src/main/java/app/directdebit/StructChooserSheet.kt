package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StructAdapter
import app.listeners.ItemClickListener
import app.pickers.SortSelectionListener
import app.ui.helpers.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.StructModel

/**
 * Bottom sheet listing StructModel entries. A tap passes only that entry's data and name to
 * pickListener and then calls dismiss().
 */
class StructChooserSheet(
    fragmentManager: androidx.fragment.app.FragmentManager? = null,
    items: ArrayList<StructModel> = ArrayList(),
    val pickListener: SortSelectionListener = SortSelectionListener { _, _ -> }
) : BottomSheetDialogFragment() {

    /**
     * Copies the passed list, so later changes to the caller's list do not reach this sheet.
     */
    val items = ArrayList(items)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        val view = inflater.inflate(R.layout.bottom_sheet_select_sherkat, container, false)
        val rv = view.findViewById<RecyclerView>(R.id.addedFundsRv)
        // If the layout has no addedFundsRv, the sheet shows with no rows and no click handling.
        if (rv != null) {
            val adapter = StructAdapter(items, object : ItemClickListener {
                override fun onItemClick(position: Int) {
                    pickListener.onSelected(items[position].data, items[position].name)
                    dismiss()
                }
                override fun onItemAction(action: String?, position: Int) {}
            })
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = adapter
            // With no item animator, rows refreshed by setStructs do not run change animations.
            rv.itemAnimator = null
            adapter.setStructs(items)
        }
        return view
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // Mode 0 makes ExpandSheetShowListener cast this sheet as a StructChooserSheet.
        dialog?.setOnShowListener(ExpandSheetShowListener(this, 0))
        super.onStart()
        val bottomSheet: View? = dialog?.findViewById(R.id.design_bottom_sheet)
        bottomSheet?.let { s ->
            s.background = null
            // Width -1 (MATCH_PARENT) together with the cleared background makes the sheet span
            // the full width.
            s.layoutParams.width = -1
            val behavior = BottomSheetBehavior.from(s)
            behavior.isDraggable = true
            MiscHelpers.configureBottomSheet(behavior, true, 3, -1)
        }
    }
}
