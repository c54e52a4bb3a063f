/*
 * Lays out funds as fixed-width tiles, each with a circle-cropped image, a symbol and up to two
 * tags. onCreateViewHolder computes the tile width from the display metrics and the fund count and
 * stores it in itemWidth, and every bind applies that width to the tile container. Each holder
 * keeps the Disposable of its image request, so a rebind can cancel the earlier load before
 * starting a new one. Every bind gives the container and the details text new click listeners that
 * carry the fund object.
 */
package app.adapter

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiConfig
import app.milenix.FundDetailHandler
import app.milenix.FundPairHandler
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.GetFundAttachmentModel
import coil.Coil
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.Transformation

/**
 * funds is read on every count and bind, and its count also decides the tile width.
 */
class FundListAdapter2(private val funds: List<AllFundDetailModel.Result>
                       , val metrics:DisplayMetrics
                        ,@JvmField val listener: FundDetailHandler
                        ,@JvmField val tagListener: FundPairHandler):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FundViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val symbolView = itemView.findViewById<TextView>(R.id.tvFundSymbol)
        val tagView = itemView.findViewById<TextView>(R.id.tvTag1)
        val secondTagView = itemView.findViewById<TextView>(R.id.tvTag2)
        val detailsView = itemView.findViewById<TextView>(R.id.tvFundSortText)
        val fundImageView = itemView.findViewById<ImageView>(R.id.ivFundImage)
        val container = itemView.findViewById<LinearLayout>(R.id.llFundStatus)
        /**
         * The image load last started for this holder, or null when none has been started since
         * the last bind.
         */
        var imageRequest: Disposable? = null
    }

    override fun getItemCount(): Int {
        return funds.count()
    }

    /**
     * Written only in onCreateViewHolder, so it stays 0 until the first holder is created; each
     * bind reads the latest value.
     */
    var itemWidth = .0f

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
        // On a 1080 px wide screen, 5 funds give 1080 / 2.8 ≈ 385.7; 2 funds, at a scale where
        // 32sp is 64 px, give (1080 - 64) / 2 = 508. RecyclerView creates no holders while the
        // count is 0, so the division never sees a zero count.
        val count = funds.count()
        // With three or more funds about 2.8 items fit the screen width; fewer funds share it minus a 32sp margin
         itemWidth = if (count >= 3) { (metrics.widthPixels / 2.8f)}
                            else {(metrics.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,32f,metrics).toInt()) / (funds.count().toFloat())}

        val v = LayoutInflater.from(p0.context).inflate(R.layout.fund_item, p0, false)
        return FundViewHolder(v)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val holder = p0 as FundViewHolder
        val fund = funds[p1]

        // toInt truncates the width, so 385.7 becomes 385 px.
        holder.container.layoutParams.width = itemWidth.toInt()

        var attachment:GetFundAttachmentModel.Result? = null
        val attachments = fund.photos

        // Photo category 4 is the fund's list image
        if (attachments != null){
            // Only the first photo with this category is used; a null photo list means no image.
            for (photoItem in attachments){
                if (photoItem.categoryId == 4){
                    attachment = photoItem
                    break
                }
            }
        }

        // Cancelling the earlier request and clearing the image before a new load stops a recycled
        // tile from showing the previous fund's picture when an old load finishes late.
        holder.imageRequest?.dispose()
        holder.imageRequest = null
        holder.fundImageView.setImageDrawable(null)

        if (attachment?.downloadLink != null) {

            // The URL is a fixed prefix plus the download link, and it passes through
            // ApiConfig.url before loading.
            val imageUrl = "https://clientapi.fundbroker.example/api/" + attachment?.downloadLink
            holder.fundImageView.apply {
                val imageLoader = Coil.imageLoader(context)
                val requestBuilder = ImageRequest.Builder(context)
                requestBuilder.data(ApiConfig.url(imageUrl))
                requestBuilder.target(this)
                // Unlike the card and ticket images, this load allows hardware bitmaps.
                requestBuilder.allowHardware(true)
                // The image is cropped to a circle.
                val transformations = listOf<Transformation>(CircleCropTransformation())
                requestBuilder.transformations(transformations)
                requestBuilder.memoryCachePolicy(CachePolicy.ENABLED)
                requestBuilder.diskCachePolicy(CachePolicy.ENABLED)
                // The returned Disposable is kept so the next bind of this holder can cancel the
                // load.
                holder.imageRequest = imageLoader.enqueue(requestBuilder.build())
            }
        }

        holder.symbolView.text = fund.symbol

        // The first two non-empty tags fill the two tag views in order, and later tags are
        // ignored. For example, ["", "A", "B", "C"] shows "A" and "B".
        // Both are cleared first, so a recycled tile does not keep another fund's tags.
        holder.tagView.text = ""
        holder.secondTagView.text = ""
        fund.tags.apply {
            var tagCounter = 0

            forEach {
                if (it.length > 0) {
                    if (tagCounter == 0)
                        holder.tagView.text = it

                    if (tagCounter == 1)
                        holder.secondTagView.text = it

                    ++tagCounter
                }
            }
        }

        // Both listeners get the code 1 and the fund object instead of a position, so each stays
        // tied to the fund bound here even if rows later move.
        holder.container.setOnClickListener(FundDialogClickListener(this, 1, fund))

        holder.detailsView.setOnClickListener(FundSortClickListener(this, 1, fund))


    }
}
