package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TicketTypeAdapter
import app.callbacks3.DispatchCallback
import app.ui.helpers.MiscHelpers
import app.ui.listeners.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.TicketTypesModel

class TicketTypeSheet(host: m0.h, private val gatewaysModelList: TicketTypesModel, private val listener: DispatchCallback) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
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
                    b0()
                }

                override fun onItemSelected(value: String?, position: Int) {}
            })
            rv.layoutManager = LinearLayoutManager(1)
            rv.adapter = adapter
            // With no item animator, list refreshes are applied without change animations.
            rv.itemAnimator = null
            adapter.items = gatewaysModelList.result as ArrayList<TicketTypesModel.Result?>
            adapter.e()
        }
        return v
    }

    override fun K() {
        super.K()
        val d = x0
        val v = d?.findViewById<android.view.View?>(R.id.design_bottom_sheet)
        // Clear the sheet background and stretch it to full width
        if (v != null){
            v.background = null
            v.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            val b = BottomSheetBehavior.from(v)
            with(b) {
                Z = true
                MiscHelpers.configureBottomSheet(this, true, 3, -1)
            }
        }
        // Attached only when x0 is non-null. When it is null, no show listener is set.
        d?.setOnShowListener(BottomSheetShowListener(this, 1))
    }
}
