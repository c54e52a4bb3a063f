package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StructListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.StructModel

/**
 * Fund picker sheet. FundDetailHandler kind 12 fills structList from the fund list and builds
 * structAdapter; setupList() shows them.
 */
class FundSelectSheet : BottomSheetDialogFragment() {

    @JvmField var allFundDetailModel: AllFundDetailModel? = null
    @JvmField val structList = ArrayList<StructModel>()
    @JvmField var structAdapter: StructListAdapter? = null
    private var rvFunds: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_fund_select, container, false)
        rvFunds = view.findViewById(R.id.rvFundSelect)
        setupList()
        return view
    }

    fun setupList() {
        rvFunds?.layoutManager = LinearLayoutManager(requireContext())
        rvFunds?.adapter = structAdapter
    }
}
