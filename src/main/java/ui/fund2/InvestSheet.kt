package ui.fund2

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FundAdapter
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel

class InvestSheet : BaseFundSheet(R.layout.bottomsheet_invest) {
    override fun onFundsLoaded(allFunds: List<AllFundDetailModel.Result>) {
        if (allFunds.isNotEmpty()) {
            // Every loaded fund is listed, with no evidence or conversion data; a chosen fund
            // goes on to the purchase sheet (FlatFundHandler).
            rvAdapter = FundAdapter(allFunds, requireContext(), "invest",{ id ->
                homeViewModel.flatFundData.value = android.util.Pair(id, "invest"); dismiss()
                 },{},{}, null, null)

            rvFunds.adapter = rvAdapter
            rvFunds.layoutManager = LinearLayoutManager(requireContext())
        }

    }
}
