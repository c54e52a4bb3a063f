/*
 * Lays out payment gateways as equal-width rows that share the given total width. Each row shows a
 * title and an icon picked by gateway code. Taps go to an ActionClickListener on the row's click
 * area. Binding row 0 also clicks it programmatically while viewHolder is still null, so one
 * gateway starts out selected.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fund.ui.GatewaySelectListener
import ir.alnoro.app.R
import ir.alnoro.app.model.GetAllGatewaysModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max

class GatewayAdapter(
    val gateways: ArrayList<GetAllGatewaysModel.Result>,
    val totalWidth: Int,
    val spacing: Int,
    @JvmField
    val listener: GatewaySelectListener
) : RecyclerView.Adapter<GatewayAdapter.GatewayViewHolder>() {

    init {
        (NumberFormat.getInstance(Locale.US) as DecimalFormat).applyPattern("#,###,###,###.##")
    }

    inner class GatewayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter = this@GatewayAdapter
        @JvmField
        val title: TextView = view.findViewById(R.id.title)
        val icon: ImageView = view.findViewById(R.id.icon)
        val itemContainer: LinearLayout = view.findViewById(R.id.gatewayItem)
        @JvmField
        val clickArea: LinearLayout = view.findViewById(R.id.gatewayClickArea)
    }

    /**
     * Not assigned anywhere in this class. Binding only reads it to decide whether row 0 is
     * clicked automatically.
     */
    @JvmField
    var viewHolder: GatewayViewHolder? = null
    var itemWidth: Int = 0

    override fun getItemCount(): Int = gateways.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: GatewayViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // max guards against dividing by zero on an empty list. Example: a total width of 1000
        // with spacing 20 and 3 gateways gives 1000 − 60 = 940, and 940 / 3 = 313 px per row.
        val count = max(gateways.size, 1)
        val totalSpacing = spacing * count
        val remainingWidth = totalWidth - totalSpacing
        // The value is recomputed on every bind, but its inputs never change, so every row gets
        // the same width.
        itemWidth = remainingWidth / count

        val item = gateways[position]
        holder.itemContainer.apply {
            // This writes the existing layout params in place. They exist because the row was
            // inflated against its parent.
            layoutParams.width = itemWidth
        }

        // The listener is attached before the automatic click below, so that click already goes
        // through it.
        holder.clickArea.setOnClickListener(ActionClickListener(holder, 0, holder))
        // Row 0 is selected during binding, without user input, only while no gateway is selected
        // yet, so rebinding row 0 keeps the user's choice.
        if (position == 0 && viewHolder == null) holder.clickArea.performClick()

        holder.title.text = item.title

        // Codes other than 2, 3 and 4 clear the image here.
        when (item.code) {
            2 -> holder.icon.setImageResource(R.drawable.ic_sepahbank)
            3 -> holder.icon.setImageResource(R.drawable.ic_eghtesadnovin)
            4 -> holder.icon.setImageResource(R.drawable.ic_dayban)
            else -> holder.icon.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): GatewayViewHolder {
        // Gets the same layout inflater as LayoutInflater.from would, by way of the context's
        // system service.
        val inflater = group.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_gateway, group, false)
        return GatewayViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: GatewayViewHolder) {
    }

    override fun onViewDetachedFromWindow(holder: GatewayViewHolder) {
    }
}
