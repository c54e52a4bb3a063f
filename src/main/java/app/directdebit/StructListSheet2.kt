package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
 * Lists the given structs; picking one hands its data and name to the listener and closes the sheet.
 */
class StructListSheet2( h: androidx.fragment.app.FragmentActivity? = null,
    structList: ArrayList<StructModel> = ArrayList(),
    private val listener: SortSelectionListener = SortSelectionListener { _, _ -> }) : BottomSheetDialogFragment() {

    /**
     * Copied so later changes to the caller's list do not alter what this sheet shows or indexes.
     */
    private val structs: ArrayList<StructModel> = ArrayList(structList)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        val root = inflater.inflate(
            R.layout.bottom_sheet_struct_list,
            container,
            false)
        val rv: RecyclerView? = root.findViewById(R.id.rv_structs)

        // Without the list view the sheet shows no items and nothing can be picked.
        if( rv != null ){
            val adapter =  StructAdapter(
                structs,
                object : ItemClickListener {
                    override fun onItemClick(position: Int) {
                        // position indexes structs, the same list the adapter was given.
                        listener.onSelected(structs[position].data, structs[position].name)
                        dismiss()
                    }

                })

            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = adapter
            // With no item animator, list updates appear without animation.
            rv.itemAnimator = null
            adapter.setStructs( structs )

        }

        return root

    }

    // full-width sheet without its own background, expanded once shown
    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // Registered inside K(). The listener reads this sheet's dialog and, with index 0, expects a
        // StructListSheet2.
        dialog?.setOnShowListener(
            ExpandOnShowListener(
                this,
                0
            )
        )
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.background = null
            it.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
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

    companion object {
        /** The fragment tag the screens show this sheet under. */
        const val TAG = "DirectionDialog"
    }
}
