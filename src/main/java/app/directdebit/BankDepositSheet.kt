package app.directdebit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BankAccountAdapter2
import app.pickers.SortSelectionListener
import app.listeners.ItemClickListener
import app.ui.helpers.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.AllBankDepositModel

class BankDepositSheet(banks: List<AllBankDepositModel.Result> = emptyList(), private val listener: SortSelectionListener = SortSelectionListener { _, _ -> }) : BottomSheetDialogFragment() {

    /**
     * Copied so that later changes to the caller's list cannot shift the positions used in
     * onItemClick.
     */
    private val banks = ArrayList(banks)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A sheet the system rebuilds (rotation, process restore) has lost what its opener handed it: it closes.
        if (savedInstanceState != null) dismiss()
        val v = inflater.inflate(R.layout.sheet_bank_deposit, container, false)
        v.findViewById<RecyclerView?>(R.id.shared_rv)?.also { rv ->
            val adapter = BankAccountAdapter2(banks, object : ItemClickListener {
                override fun onItemClick(position: Int) {
                    // The code sent is the list position as text, not a field of the bank.
                    // Reordering banks changes the codes.
                    listener.onSelected("$position", banks[position].bankTitle)
                    dismiss()
                }
            })
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = adapter
            rv.itemAnimator = null
            // Same copied list as the adapter's constructor argument, so positions stay aligned
            // with banks.
            adapter.items = banks
            adapter.notifyDataSetChanged()
        }
        return v
    }

    override fun onStart() {
        // Set before super.onStart(), which shows the dialog and sends the show event.
        // DialogShowListener mode 0 casts its sheet to BankDepositSheet, so this sheet must be
        // paired with mode 0.
        dialog?.setOnShowListener(DialogShowListener(0, this))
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
