package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.milenix.BannerRestartAction
import app.util.ImageLoadListener
import app.util.SlideItem
import ir.alnoro.app.R
import M0.B_2
import M0.q_2
import Y0.c_2
import Y0.f_2
import Y0.g_2
import Y0.h

/**
 * Subclasses decide what a tap does by implementing onPositionSelected.
 */
abstract class FundAttachmentAdapter(
    val items: ArrayList<SlideItem>,
    val listener: BannerRestartAction
) : RecyclerView.e_2<FundAttachmentAdapter.AttachmentViewHolder>() {

    var context: Context? = null

    inner class AttachmentViewHolder(view: View) : RecyclerView.C_2(view) {
        val imageView: ImageView = view.findViewById(R.id.mainImage)
        val titleView: TextView = view.findViewById(R.id.title)
        val countView: TextView = view.findViewById(R.id.count)
        val badgeView: TextView = view.findViewById(R.id.badge)
        val cardView: CardView = view.findViewById(R.id.card)
    }

    override fun c(): Int = items.size

    abstract fun onPositionSelected(position: Int)

    override fun i(holder: AttachmentViewHolder, position: Int) {
        val item = items[position]

        // Image
        item.image?.run {
            // An item with no image or no downloadLink starts no load.
            if (this.downloadLink != null) {
                // downloadLink is appended to the base URL as is, with no encoding or separator
                // added.
                val url = "https://clientapi.example/api/" + this.downloadLink
                val imageLoader: q_2 = B_2.a(holder.imageView.context)
                val builder = f_2.a_2(holder.imageView.context)
                builder.c = url
                h.c(builder, holder.imageView)
                g_2.a(builder, false)
                h.a(builder)
                builder.h = c_2.ENABLED
                builder.g = c_2.ENABLED
                // Load callbacks go through ImageLoadListener, which wraps the banner listener.
                builder.e = ImageLoadListener(listener)
                imageLoader.a(builder.a())
            }
        }

        // Title
        val title = item.title
        holder.titleView.text = title

        // Count
        val count = item.number
        // toInt() truncates toward zero, so 2.7 shows as "2".
        holder.countView.text = count.toInt().toString()

        // Click event
        holder.cardView.setOnClickListener {
            // The position is looked up when the tap happens. indexOf compares with equals,
            // returns the first match, and returns -1 if the item is gone.
            onPositionSelected(items.indexOf(item))
        }

        // Show/hide count and badge
        val hideCount = count <= 0.0
        holder.countView.visibility = if (hideCount) View.GONE else View.VISIBLE
        holder.badgeView.visibility = if (hideCount) View.GONE else View.VISIBLE
        // The title shows only when it is non-empty and the count is positive.
        holder.titleView.visibility = if (title.isEmpty() || hideCount) View.GONE else View.VISIBLE
    }

    override fun j(group: ViewGroup): AttachmentViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val view = inflater.inflate(R.layout.item_attachment, group, false)
        // This keeps the context of the most recent parent that created a holder.
        context = group.context
        return AttachmentViewHolder(view)
    }
}
