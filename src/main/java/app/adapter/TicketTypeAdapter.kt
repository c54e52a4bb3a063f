/*
 * Lists ticket types by title and reports a tap on a title to the listener as that row's current
 * adapter position. The click handler is installed once per holder, and since it reads
 * bindingAdapterPosition only when tapped, it follows the row even after items move. Entries in
 * items may be null; binding such an entry sets the title text to null.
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
import ir.alnoro.app.model.TicketTypesModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class TicketTypeAdapter(var items:ArrayList<TicketTypesModel.Result?>,
                          val listener: ItemClickListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An inner class, so the click lambda can reach the adapter's listener.
     */
    inner class TicketTypeViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val titleView:TextView = itemView.findViewById(R.id.tvDescription)


        init {
            // When the holder is no longer bound, e.g. during a removal, bindingAdapterPosition is
            // RecyclerView.NO_POSITION (-1), and that value reaches the listener unchanged.
            titleView.setOnClickListener { listener.onItemClick(bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

        val inflater = p0.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without attaching to the parent; RecyclerView adds the view itself.
        val v = inflater.inflate(R.layout.view_description, p0, false)
        return TicketTypeViewHolder(v)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") p1: Int) {
        val holder = p0 as TicketTypeViewHolder
        val type = items[p1]

        // For a null entry, type?.title yields null, so the title text is set to null.
        holder.titleView.text = type?.title
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as TicketTypeViewHolder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as TicketTypeViewHolder
    }

    init {
        val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
        formatter.applyPattern("#,###,###,###.##")
    }
}
