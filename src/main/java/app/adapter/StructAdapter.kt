/*
 * Shows the name of each StructModel in a RecyclerView, one item_struct row each, and reports taps
 * on the name to the ItemClickListener with the row's adapter position. setStructs swaps in a new
 * list and makes every row bind again.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import ir.alnoro.app.R
import ir.alnoro.app.model.StructModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class StructAdapter(private var list: ArrayList<StructModel>, @JvmField val listener: ItemClickListener) : RecyclerView.Adapter<StructAdapter.StructViewHolder>() {

    private var formatter: DecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat

    init {
        formatter.applyPattern("#,###,###,###.##")
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(viewHolder: StructViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val model = list[position]

        model.let {
            viewHolder.nameText.text =  model.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StructViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val listItem = layoutInflater.inflate(R.layout.item_struct, parent, false)
        return StructViewHolder(listItem)
    }

    /**
     * Both attach and detach overrides only call the superclass.
     */
    override fun onViewAttachedToWindow(holder: StructViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: StructViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    inner class StructViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@StructAdapter
        val nameText: TextView = itemView.findViewById(R.id.name_text)

        init {
            // The listener is set once per holder and reads absoluteAdapterPosition at tap time,
            // so it matches the row's current place; for a holder no longer bound that value is
            // RecyclerView.NO_POSITION.
            nameText.setOnClickListener(View.OnClickListener {
                listener.onItemClick(absoluteAdapterPosition)
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStructs(list: ArrayList<StructModel>) {
        this.list = list
        notifyDataSetChanged()
    }
}
