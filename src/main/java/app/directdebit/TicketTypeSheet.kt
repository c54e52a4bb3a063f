package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TicketTypeAdapter
import app.pickers.SortSelectionListener
import app.listeners.ItemClickListener
import app.ui.helpers.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.TicketTypesModel

class TicketTypeSheet(host: androidx.fragment.app.FragmentActivity? = null, private val gatewaysModelList: TicketTypesModel = TicketTypesModel().apply { result = ArrayList() }, private val listener: SortSelectionListener = SortSelectionListener { _, _ -> }) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        val v = inflater.inflate(R.layout.sheet_ticket_type, container, false)
        // gatewaysModelList.result must be an ArrayList at runtime, or the casts passed to the
        // adapter throw ClassCastException.
        v.findViewById<RecyclerView?>(R.id.shared_rv)?.also { rv ->
            val adapter = TicketTypeAdapter(gatewaysModelList.result as ArrayList<TicketTypesModel.Result?>, object : ItemClickListener {
                override fun onItemClick(position: Int) {
                    // Position indexes gatewaysModelList.result directly, so the adapter must show
                    // that list in the same order. The code is passed through toString() and the
                    // title as is.
                    listener.onSelected(gatewaysModelList.result[position].code.toString(), gatewaysModelList.result[position].title)
                    dismiss()
                }
            })
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = adapter
            // With no item animator, list refreshes are applied without change animations.
            rv.itemAnimator = null
            adapter.items = gatewaysModelList.result as ArrayList<TicketTypesModel.Result?>
            adapter.notifyDataSetChanged()
        }
        return v
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // Attached only when dialog is non-null. When it is null, no show listener is set.
        dialog?.setOnShowListener(ExpandOnShowListener(this, 1))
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
