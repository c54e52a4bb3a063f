/*
 * Shows a customer's past requests, one row each, with a formatted amount, a state title and a
 * fund name. Two fund codes get fixed labels, and every other code shows the request's own fund
 * title.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.AmountFormatter
import ir.alnoro.app.R
import ir.alnoro.app.model.CustomerRequestsModel

class HistoryAdapter(
    val items: ArrayList<CustomerRequestsModel.Result>
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * One formatter instance is shared by all rows.
     */
    val amountFormatter: AmountFormatter = AmountFormatter(4)

    inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val amountView: TextView = view.findViewById(R.id.amount)
        val stateView: TextView = view.findViewById(R.id.state)
        val fundView: TextView = view.findViewById(R.id.fundText)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val result = items[position]

        // The amount text depends entirely on AmountFormatter.
        holder.amountView.text = amountFormatter.format(result.amount)
        holder.stateView.text = result.stateTitle.toString()

        // The codes are matched as exact strings.
        holder.fundView.text = when (result.mutualFundCode) {
            "12365" -> "صندوق نمونه"
            "12462" -> "صندوق ریتون"
            else -> result.mutualFundTitle.toString()
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_history, group, false)
        return HistoryViewHolder(view)
    }
}
