/*
 * The constructor takes a snapshot of the caller's list. onCreateView builds a vertical list from
 * that snapshot and routes each tap to the listener before the sheet closes. onStart installs a
 * show listener before the dialog appears, then restyles the Material container. Every parameter
 * has a default, so Kotlin also emits the no-argument constructor the fragment system uses when it
 * recreates the sheet; such a copy holds an empty list and a listener that does nothing.
 */
package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StructAdapter
import app.pickers.SortSelectionListener
import app.listeners.ItemClickListener
import app.ui.helpers.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.StructModel

/**
 * Bottom sheet that lists StructModel options. A tap passes that item's data and name to
 * onSelected, then calls dismiss().
 */
class AccountPickerSheet(
    host: androidx.fragment.app.FragmentActivity? = null,
    items: ArrayList<StructModel> = ArrayList(),
    val listener: SortSelectionListener = SortSelectionListener { _, _ -> }
) : BottomSheetDialogFragment() {
    // ArrayList(items) copies the elements, so changes the caller makes to its own list afterwards
    // do not reach this sheet.
    val items = ArrayList(items)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        val view = inflater.inflate(
            R.layout.sheet_sort_options,
            container, false
        )
        val recycler = view.findViewById<RecyclerView>(R.id.bottom_sheet_recycler)
        // If the layout has no list view, the sheet still opens, only empty.
        if (recycler != null) {
            val adapter = StructAdapter(items, object : ItemClickListener {
                override fun onItemClick(index: Int) {
                    listener.onSelected(items[index].data, items[index].name)
                    // The listener runs first, while the sheet is still attached; dismiss()
                    // follows.
                    dismiss()
                }

                override fun onItemAction(text: String, index: Int) {}
            })
            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.adapter = adapter
            recycler.itemAnimator = null
            adapter.setStructs(items)
        }
        return view
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        dialog?.setOnShowListener(
            ExpandSheetShowListener(this, 1)
        )
        super.onStart()
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (sheet != null) {
            // Clearing the container's background lets the inflated layout's own background show.
            sheet.background = null
            // Stretches the container to the dialog's full width.
            sheet.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            with(BottomSheetBehavior.from(sheet)) {
                isDraggable = true
                MiscHelpers.configureBottomSheet(this, true, 3, -1)
            }
        }
    }
}
