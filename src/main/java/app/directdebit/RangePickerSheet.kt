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
 * Picker sheet inflated from sheet_bank_code. A tap sends the chosen item's data and name to the
 * listener, then calls dismiss().
 */
class RangePickerSheet(
    host: androidx.fragment.app.FragmentActivity? = null,
    items: ArrayList<StructModel> = ArrayList(),
    val listener: SortSelectionListener = SortSelectionListener { _, _ -> }
) : BottomSheetDialogFragment() {
    /**
     * This copies the caller's list, so the indices the click handler reads stay tied to what the
     * adapter shows.
     */
    val items = ArrayList(items)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        val view = inflater.inflate(
            R.layout.sheet_bank_code,
            container, false
        )
        val recycler = view.findViewById<RecyclerView>(R.id.bottom_sheet_recycler)
        if (recycler != null) {
            val adapter = StructAdapter(items, object : ItemClickListener {
                override fun onItemClick(index: Int) {
                    val item = items[index]
                    listener.onSelected(item.data, item.name)
                    dismiss()
                }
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
        // kind 0 makes SheetShowListener cast the sheet to RangePickerSheet, so this class must
        // keep passing 0.
        dialog?.setOnShowListener(
            SheetShowListener(this, 0)
        )
        super.onStart()
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (sheet != null) {
            sheet.background = null
            sheet.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            with(BottomSheetBehavior.from(sheet)) {
                isDraggable = true
                // The width is forced to fill the window after the default background is removed.
                MiscHelpers.configureBottomSheet(this, true, 3, -1)
            }
        }
    }
}
