package ui.fund2

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FundAdapter
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel

class InvestSheet : BaseFundSheet(R.layout.bottomsheet_invest) {
    override fun onFundsLoaded(allFunds: List<AllFundDetailModel.Result>) {
        if (allFunds.isNotEmpty()) {
            // Every loaded fund is listed, with no-op callbacks and no evidence or conversion
            // data.
            rvAdapter = FundAdapter(allFunds, requireContext(), "invest",{ _ ->
                 },{},{}, null, null)

            rvFunds.adapter = rvAdapter
            rvFunds.layoutManager = LinearLayoutManager(requireContext())
        }

    }
}
