/*
 * Binds a list of SlideItem entries to card rows showing an image, a title and a count with a
 * badge. Each bind first cancels and clears the row's previous image load and then starts a new
 * Coil request, so a recycled row never shows another item's picture. Taps go to a
 * DispatchClickListener that holds the item and this adapter. Subclasses supply
 * onPositionSelected.
 */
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
import app.api.ApiConfig
import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.Disposable

/**
 * Subclasses decide what a tap does by implementing onPositionSelected.
 * It receives the slide's id.
 */
abstract class FundAttachmentAdapter(
    val items: ArrayList<SlideItem>,
    val listener: BannerRestartAction
) : RecyclerView.Adapter<FundAttachmentAdapter.AttachmentViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first row has been
     * created.
     */
    @JvmField
    var context: Context? = null

    inner class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.mainImage)
        val titleView: TextView = view.findViewById(R.id.title)
        val countView: TextView = view.findViewById(R.id.count)
        val badgeView: TextView = view.findViewById(R.id.badge)
        val cardView: CardView = view.findViewById(R.id.card)
        /**
         * Keeps the in-flight Coil load for this row so the next bind can cancel it before the
         * view is reused.
         */
        var request: Disposable? = null
    }

    override fun getItemCount(): Int = items.size

    abstract fun onPositionSelected(position: Int)

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = items[position]

        // Image
        holder.request?.dispose()
        // The image is cleared even when the new item has no image or link, so an earlier picture
        // cannot stay on a reused row.
        holder.request = null
        holder.imageView.setImageDrawable(null)
        item.image?.run {
            if (this.downloadLink != null) {
                // The download link is appended to a fixed base. The result then goes through
                // ApiConfig.url before it becomes the request data.
                val url = "https://clientapi.example/api/" + this.downloadLink
                val imageLoader: ImageLoader = Coil.imageLoader(holder.imageView.context)
                val builder = ImageRequest.Builder(holder.imageView.context)
                builder.data(ApiConfig.url(url))
                builder.target(holder.imageView)
                // Makes Coil decode into software bitmaps instead of hardware ones.
                builder.allowHardware(false)
                builder.crossfade(true)
                builder.diskCachePolicy(CachePolicy.ENABLED)
                builder.memoryCachePolicy(CachePolicy.ENABLED)
                builder.listener(ImageLoadListener(listener))
                holder.request = imageLoader.enqueue(builder.build())
            }
        }

        // Title
        val title = item.title
        holder.titleView.text = title

        // Count
        val count = item.number
        // toInt truncates the fraction, so a count of 3.7 is shown as "3".
        holder.countView.text = count.toInt().toString()

        // Click event
        // A slide with id 0 and a page link opens that page; any other slide is selected by its
        // id (DispatchClickListener kind 1).
        holder.cardView.setOnClickListener(DispatchClickListener(item, 1, this))

        // Show/hide count and badge
        val hideCount = count <= 0.0
        // A count of 0.0 or below hides both the count and the badge. Any positive count shows
        // them.
        holder.countView.visibility = if (hideCount) View.GONE else View.VISIBLE
        holder.badgeView.visibility = if (hideCount) View.GONE else View.VISIBLE
        // The title is also hidden whenever the count is hidden. A row with count 0 therefore
        // shows only its image.
        holder.titleView.visibility = if (title.isEmpty() || hideCount) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val view = inflater.inflate(R.layout.item_attachment, group, false)
        context = group.context
        return AttachmentViewHolder(view)
    }
}
