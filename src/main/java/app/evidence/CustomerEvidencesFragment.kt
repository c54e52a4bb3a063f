package app.evidence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.format.AmountFormatter

import ir.alnoro.app.R
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.ui.views.home.HomeActivity
import ir.alnoro.app.ui.views.home.HomeActivityObserver
import ui.fund.FundDetailHandler

/**
 * The customer's evidences (holdings per fund): loaded through the home view model and listed by

 * FundDetailHandler kind 7, which replaces the adapter's items.
 */
class CustomerEvidencesFragment : BaseFragment() {

    @JvmField
    var evidences: List<CustomerEvidencesModel.Result>? = null
    private val adapter = EvidencesAdapter()

    fun evidencesAdapter(): EvidencesAdapter = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_customer_evidences, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rvEvidences)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val homeViewModel = (requireActivity() as HomeActivity).mainViewModel
        homeViewModel?.customerEvidences?.observe(viewLifecycleOwner, HomeActivityObserver(FundDetailHandler(7, this)))
        homeViewModel?.fetchCustomerEvidences()
        return view
    }

    /** One row per evidence: the fund and its voidable volume. */
    class EvidencesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField var items: List<CustomerEvidencesModel.Result>? = null
        private val formatter = AmountFormatter(4)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun getItemCount(): Int = items?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items!![position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.mutualFundTitle
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = formatter.format(item.voidableVolume)
        }
    }
}
