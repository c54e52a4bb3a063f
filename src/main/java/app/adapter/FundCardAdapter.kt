/*
 * Displays each fund as a clickable card showing one image. The image is the first photo in the
 * fund's list whose category is 5, loaded through Coil from a URL made of a fixed prefix plus that
 * photo's download link, passed through ApiConfig.url. When a fund has no such photo, its card
 * image is cleared. Every bind also installs a new click listener on the card that carries this
 * adapter and the bound position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiConfig
import app.directdebit.UiResultHandler
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.GetFundAttachmentModel

/**
 * Both values are exposed as Java fields; funds is read on every count and bind.
 */
class FundCardAdapter(@JvmField val funds:ArrayList<AllFundDetailModel.Result>
                      , @JvmField val listener:UiResultHandler):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FundCardViewHolder(view: View):RecyclerView.ViewHolder(view){
        val imageView = itemView.findViewById<ImageView>(R.id.ivFundImage)
        val card = itemView.findViewById<CardView>(R.id.cvFundCard)
    }

    override fun getItemCount(): Int {
        return funds.count()
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent; RecyclerView adds the view.
        val v = LayoutInflater.from(p0.context).inflate(R.layout.fund_card_item, p0,false)

        return FundCardViewHolder(v)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val holder = p0 as FundCardViewHolder
        val fund = funds[p1]
        var attachment:GetFundAttachmentModel.Result? = null
        val attachments = fund.photos

        // Photo category 5 is the card image
        if (attachments != null){
            // Only the first matching photo is used and later ones of the same category are
            // ignored; a null photo list leaves attachment null, the same as finding no match.
            for (item in attachments){
                if (item.categoryId == 5){
                    attachment = item
                    break
                }
            }
        }

        // After this check, attachment and its link are smart-cast to non-null, so they are read
        // without further null handling.
        if (attachment?.downloadLink != null) {

            val imageUrl = "https://clientapi.fundbroker.example/api/" + attachment.downloadLink
            val imageLoader = Coil.imageLoader(holder.imageView.context)
            val requestBuilder = ImageRequest.Builder(holder.imageView.context)
            requestBuilder.data(ApiConfig.url(imageUrl))
            requestBuilder.target(holder.imageView)
            // Hardware bitmaps are disabled for this image, and crossfade animates it in once
            // loaded.
            requestBuilder.allowHardware(false)
            requestBuilder.crossfade(true)
            requestBuilder.memoryCachePolicy(CachePolicy.ENABLED)
            requestBuilder.diskCachePolicy(CachePolicy.ENABLED)
            // enqueue returns at once; the image is set on the view when loading finishes, from
            // memory or disk cache when present.
            imageLoader.enqueue(requestBuilder.build())
        } else {
            // Clearing the image keeps a recycled card from showing the picture of the fund it
            // held before.
            holder.imageView.setImageDrawable(null)
        }

        // A new listener is created on every bind and carries p1 as it was at this bind.
        holder.card.setOnClickListener(FundRemoveClickListener(this, p1))
    }
}
