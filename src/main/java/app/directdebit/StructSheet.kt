package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StructAdapter
import app.pickers.SortSelectionListener
import app.ui.helpers.MiscHelpers
import app.listeners.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.StructModel

class StructSheet(host: androidx.fragment.app.FragmentActivity? = null, structs: ArrayList<StructModel> = ArrayList(), private val listener: SortSelectionListener = SortSelectionListener { _, _ -> }) : BottomSheetDialogFragment() {

    /**
     * Copied so that positions used in onItemClick stay valid even if the caller later edits its
     * list.
     */
    private val structs = ArrayList(structs)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        val v = inflater.inflate(R.layout.sheet_structs, container, false)
        v.findViewById<RecyclerView?>(R.id.shared_rv)?.also { rv ->
            val adapter = StructAdapter(structs, object : ItemClickListener {
                override fun onItemClick(position: Int) {
                    // sort and sortTitle are read from the same index, so data and name always
                    // come from one entry.
                    listener.onSelected(structs[position].data, structs[position].name)
                    dismiss()
                }
            })
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = adapter
            rv.itemAnimator = null
            // Fills the adapter through updateList with the same copy, keeping adapter positions
            // aligned with structs.
            adapter.setStructs(structs)
        }
        return v
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // SheetShowListener2 mode 0 casts its sheet to StructSheet, so this pairing must stay mode
        // 0.
        dialog?.setOnShowListener(SheetShowListener2(this, 0))
        super.onStart()
        val d = dialog
        val v = d?.findViewById<android.view.View?>(R.id.design_bottom_sheet)
        // Clear the sheet background and stretch it to full width
        if (v != null){
            v.background = null
            v.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            val b = BottomSheetBehavior.from(v)
            with(b) {
                isDraggable = true
                MiscHelpers.configureBottomSheet(this, true, 3, -1)
            }
        }
    }
}
