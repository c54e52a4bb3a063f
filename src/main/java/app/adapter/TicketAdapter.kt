/*
 * Shows support tickets with subject, category, message, dates, an optional answer section and a
 * state icon. When a ticket refers to a fund, the row also shows that fund's symbol and image. The
 * image comes from fundDetail: the adapter scans its results for the ticket's fund id and loads
 * every category 1 photo found there. The click on the answer text is wired once per holder, while
 * the state icon gets a new listener on every bind that carries the holder, this adapter and the
 * ticket.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiConfig
import app.support.PersianNumberFormat
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.TicketsModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * tickets is a public var read on every count and bind; fundDetail is used only to look up fund
 * photos.
 */
class TicketAdapter(var tickets: ArrayList<TicketsModel.Result>
                    , val fundDetail:AllFundDetailModel
                          , val listener:PersianNumberFormat):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view){

        @JvmField
        val stateIcon:ImageView = itemView.findViewById(R.id.ivTicketState)
        val subjectView:TextView = itemView.findViewById(R.id.tvTicketSubject)
        val createdDateView:TextView = itemView.findViewById(R.id.tvTicketCreatedDate)
        val answerDateView:TextView = itemView.findViewById(R.id.tvAnswerDate)
        val messageView:TextView = itemView.findViewById(R.id.tvTicketMessage)
        val categoryView:TextView = itemView.findViewById(R.id.tvTicketCategory)
        val answerView:TextView = itemView.findViewById(R.id.tvTicketAnswer)
        val fundSymbolView:TextView = itemView.findViewById(R.id.tvTicketFundSymbol)
        val fundImageView:ImageView = itemView.findViewById(R.id.ivTicketFundImage)
        val container:LinearLayout = itemView.findViewById(R.id.llTicket)
        @JvmField
        val unusedView:TextView = itemView.findViewById(R.id.tvTicketControlNumber)

        init {
            // Set once per holder with the code 3 and the holder itself rather than an item, so
            // binds do not rewire it.
            answerView.setOnClickListener(FundRowClickListener(this@TicketAdapter, 3, this))
        }
    }

    /**
     * Runs on every bind. With a fund id, it shows both fund views, clears the old image and
     * writes the symbol followed by " / ", e.g. "ABC / "; without one, it hides both views.
     */
    private fun updateFundRow(ticket:TicketsModel.Result, holder:TicketViewHolder){

        if (ticket.mutualFundId != null) {
            holder.fundSymbolView.visibility = View.VISIBLE
            holder.fundImageView.visibility = View.VISIBLE
            holder.fundImageView.setImageDrawable(null)
            holder.fundSymbolView.text = ticket.mutualFundSymbol + " / "

            var mutualFundId = ticket.mutualFundId
            val fundDetail = this.fundDetail
            // Each bind scans every fund result and, for each fund with a matching id, all its
            // photos, so the cost grows with results times photos.
            val fundDetailCount = fundDetail.result.count()

            // The range 0..count-1 is empty when count is 0, and the loop does not stop at the
            // first match, so each result with the same id is processed.
            for (fundDetailRow in 0..fundDetailCount-1){
                if (fundDetail.result[fundDetailRow].mutualFundId == mutualFundId) {
                    var fundPhotCount = fundDetail.result[fundDetailRow].photos.count()
                    // Every category 1 photo of a matching fund is loaded into the same view, so
                    // when there are several, the load that finishes last stays on screen.
                    for (fundPhotoRow in 0..fundPhotCount-1){
                        var fundPhoto = fundDetail.result[fundDetailRow].photos[fundPhotoRow]
                        // Photo category 1 is the fund's image shown beside its symbol
                        if (fundPhoto.categoryId != null && fundPhoto.categoryId == 1){
                            if (fundPhoto?.downloadLink != null){

                                val imageUrl = "https://clientapi.fundbroker.example/api/" + fundPhoto.downloadLink
                                val imageLoader = Coil.imageLoader(holder.fundImageView.context)
                                val requestBuilder = ImageRequest.Builder(holder.fundImageView.context)
                                requestBuilder.data(ApiConfig.url(imageUrl))
                                requestBuilder.target(holder.fundImageView)
                                requestBuilder.allowHardware(false)
                                requestBuilder.crossfade(true)
                                requestBuilder.memoryCachePolicy(CachePolicy.ENABLED)
                                requestBuilder.diskCachePolicy(CachePolicy.ENABLED)
                                // enqueue returns at once, and the view is set when the load
                                // finishes.
                                imageLoader.enqueue(requestBuilder.build())
                            }
                        }
                    }
                }
            }

        } else {
            holder.fundSymbolView.visibility = View.GONE
            holder.fundImageView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return tickets.count()
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

        val inflater = p0.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without attaching to the parent; RecyclerView adds the view itself.
        val v = inflater.inflate(R.layout.view_ticket, p0, false)
        return TicketViewHolder(v)
    }

    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
        val holder = p0 as TicketViewHolder
        val ticket = tickets[p1]

        // null and "" are treated alike: both hide the answer container.
        if (ticket.answer.isNullOrEmpty()){
            holder.container.visibility = View.GONE
        } else {
            holder.container.visibility = View.VISIBLE
            holder.answerView.text = ticket.answer
        }

        holder.subjectView.text = ticket.subject
        holder.categoryView.text = ticket.category
        holder.messageView.text = ticket.message
        // The created and answer dates are shown exactly as the ticket's Jalali strings provide
        // them.
        holder.createdDateView.text = ticket.createdJalali
        holder.answerDateView.text = ticket.answerDateJalali
        updateFundRow(ticket, holder)

        var stateId = ticket.state.toInt()

        // Any state other than 2, 3 and 4 shows the same icon as state 1
        var stateIcon = R.drawable.ic_incomplete_ticket

        // The state picks the icon directly; for example, state 3 shows ic_inexpert_ticket and
        // state 4 shows ic_rejected.
        when(stateId){
            1->{stateIcon = R.drawable.ic_incomplete_ticket}
            2->{stateIcon = R.drawable.ic_cancelled}
            3->{stateIcon = R.drawable.ic_inexpert_ticket}
            4->{stateIcon = R.drawable.ic_rejected}
        }

        holder.stateIcon.setImageResource(stateIcon)

        // A new listener is created on every bind, carrying this holder, the adapter and the
        // ticket bound here.
        holder.stateIcon.setOnClickListener(TicketStateClickListener(holder,this,ticket))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as TicketViewHolder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as TicketViewHolder
    }

    private val formatter: DecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
    init {
        formatter.applyPattern("#,###,###,###.##")
    }
}
