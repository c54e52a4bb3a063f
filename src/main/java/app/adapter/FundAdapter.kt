/*
 * Binds a list of funds to a RecyclerView and shapes each row by the mode string, which is
 * compared with the PageAction values to pick the layout, the permit that applies and the texts
 * shown. Each bind loads the fund photo with Coil, fills a horizontal tag list, applies customer
 * and fund permits to enable the row and style its status label, and in convert mode also gates
 * rows on redeemable evidence. Binding reads the constructor lists and the mutable
 * customerAssetComposition and result fields each time, so later changes to those fields show only
 * when rows are bound again. Clicks go out through dispatcher objects that call the three callback
 * fields.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiConfig
import app.torleza.FidLockAndDateUtil
import app.ui.listeners.ActionClickListener
import app.ui.listeners.OnClickDispatcher
import app.format.AmountFormatter
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import ir.alnoro.app.R
import ir.alnoro.app.model.AllFundDetailModel
import ir.alnoro.app.model.CustomerAssetCompositionModel
import ir.alnoro.app.model.CustomerEvidencesModel
import ir.alnoro.app.model.FundConversionAllowedModel
import ir.alnoro.app.model.GetBrokerFinalizedInfoModel

/**
 * listener gets the tapped fund's mutualFundId; listener2 and listener3 are reached only through
 * headerClickListener and clickCallback. evidenceModel and fundConversion may be null, which the
 * helpers treat like empty lists.
 */
class FundAdapter(
    private var items: List<AllFundDetailModel.Result>,
    private val context: Context,
    val mode: String,
    val listener: (Int) -> Unit,
    private val listener2: () -> Unit,
    private val listener3: (() -> Unit),
    var evidenceModel: List<CustomerEvidencesModel.Result>?,
    val fundConversion: List<FundConversionAllowedModel.Result>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Header (action button) clicks, reached through ActionClickListener kind 1. */
    fun interface HeaderClickListener {
        fun onHeaderClick()
    }

    // The three click paths the dispatchers call: row (FundRowClickListener kind 2, with the
    // fund's id and SEO number), action button (ActionClickListener kind 1) and broker status
    // (OnClickDispatcher kind 3).
    @JvmField val onDetailAction: (Int, String?) -> Unit = { id, _ -> listener(id) }
    @JvmField val headerClickListener = HeaderClickListener { listener2() }
    @JvmField val clickCallback: () -> Unit = listener3

    /**
     * Per-customer permits and NAV dates, matched to rows by mutualFundId; null or empty skips the
     * permit checks in onBindViewHolder and makes getNavDateText return an empty string.
     */
    @JvmField
    var customerAssetComposition: List<CustomerAssetCompositionModel.Result>? = null
    /**
     * Broker finalize state, shown only on rows whose investType is 2.
     */
    var result: GetBrokerFinalizedInfoModel.Result? = null

    private val amountFormatter = AmountFormatter(4)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only INVEST uses the invest layout; SELL, CONVERT and unknown modes share item_fund_row.
        // The views looked up later with findViewById are used as non-null, so each layout must
        // hold the ids its mode's branch reads.
        val layout = if (mode == PageAction.INVEST.value)
            R.layout.item_invest_fund_row
        else
            R.layout.item_fund_row

        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return FundViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FundViewHolder
        val fund = items[position]
        val lastIndex = items.size - 1
        // lastItem decides whether the details layout, and in SELL mode the convert_title view,
        // are shown.
        val lastItem = position == lastIndex

        // Funds 2, 3 and 4 get fixed titles; any other id shows fund.title.
        vh.titleView.text = when(fund.mutualFundId){
            2 -> "صندوق نمونه"
            3 -> "صندوق ریتون"
            4 -> "صندوق تکپاد"
            else -> fund.title
        }

        val fundId: Int = fund.mutualFundId
        // The photo comes from the first item with this fund id, category 1. Without a
        // downloadLink, the image view is cleared.
        val photo = items.firstOrNull { it.mutualFundId == fundId }?.photos?.firstOrNull { it.categoryId== 1}
        // Rows are recycled, so clearing the image when no link exists keeps another fund's photo
        // from staying on this row.
        photo?.downloadLink?.let {
            val imageView = vh.image
            val url = "https://clientapi.example/api/$it"
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(ApiConfig.url(url))
                .target(imageView)
                .allowHardware(false)
                .crossfade(true)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build()
            imageLoader.enqueue(request)
        } ?: vh.image.setImageDrawable(null)

        // Blank tags are dropped before the first two are kept; for example ["", "a", "b", "c"]
        // gives ["a", "b"].
        val shortTags = fund.tags
            .filter { it.isNotEmpty() }
            .take(2)

        // The tag list takes no clicks, so no listener is passed.
        val tagAdapter = TagAdapter(
            shortTags,
            null)
        // A new adapter and layout manager are set on each bind, and the scroll reset stops a
        // recycled list from keeping the last row's offset.
        val linearLayoutManager : LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vh.tagsList.apply {
            adapter = tagAdapter
            layoutManager = linearLayoutManager
            this.scrollToPosition(0)
        }
        val itemStatus = customerAssetComposition
        // What the permit checks below allow; rows they do not reach count as allowed.
        var permitEnabled = true
        // With null or empty composition data, the container's enabled state and the status label
        // stay as an earlier bind of this holder left them.
        if (itemStatus != null) {
            if (itemStatus.isNotEmpty()) {
                val item = itemStatus.firstOrNull { it.mutualFundId == fund.mutualFundId }
                when (mode) {
                    PageAction.INVEST.value -> {
                        // A fund missing from the composition list counts as permitted; for
                        // example item null with isAllowSubscription true enables the row.
                        val allowSubscription = (item?.subscriptionPermit ?: true) && fund.isAllowSubscription
                        vh.container.isEnabled = allowSubscription
                        permitEnabled = allowSubscription
                        vh.setStatusStyle(vh.statusView, item?.subscriptionPermit ?: true , fund.isAllowSubscription , 0)
                    }

                    PageAction.CONVERT.value -> {
                        val allowRedemption = (item?.redemptionPermit ?: true) && fund.isAllowRedemption
                        vh.container.isEnabled = allowRedemption
                        permitEnabled = allowRedemption
                        // Only CONVERT passes the real fund id, which setStatusStyle uses to look
                        // up allowed conversion targets; the other branches pass 0.
                        vh.setStatusStyle(vh.statusView, item?.redemptionPermit ?: true , fund.isAllowRedemption , fund.mutualFundId)
                    }

                    else -> {
                        // permitEnabled is not updated here, but only the CONVERT block below
                        // reads it.
                        val allowRedemption = (item?.redemptionPermit ?: true) && fund.isAllowRedemption
                        vh.container.isEnabled = allowRedemption
                        vh.setStatusStyle(vh.statusView, item?.redemptionPermit ?: true , fund.isAllowRedemption , 0)
                    }
                }
            }
        }
        if(mode == PageAction.CONVERT.value){
            // Conversion needs a redeemable balance in fund 2 or 3
            val evidence = if(evidenceModel.isNullOrEmpty()) emptyList()
            else{
                // Every row gets the same test, driven by any fund 2 or 3 entry with voidableVolume
                // above 0, not by the row's own fund; it can only disable a row the permit checks
                // allowed.
                evidenceModel!!.filter { it.mutualFundId in 2..3 && it.voidableVolume!! > 0 }
            }
            if(evidence.isEmpty()){
                // Alpha is changed only in CONVERT mode, so rows in other modes keep whatever
                // alpha the layout gives them.
                vh.container.alpha = 0.4f
                vh.container.isEnabled = false
            }
            else{
                // Alpha is reset to 1.0 because this holder may come from a row that was dimmed.
                vh.container.alpha = 1.0f
                vh.container.isEnabled = permitEnabled
            }
        }
        val visibility = if (lastItem) View.VISIBLE else View.GONE
        vh.detailsLayout.visibility = visibility

        // The header dispatcher gets kind 1 and this adapter, so it can call headerClickListener.
        vh.actionButton.setOnClickListener(ActionClickListener(1, this))

        // The row dispatcher gets kind 2, the adapter and the fund, so it can pass the fund's id
        // to onDetailAction.
        vh.container.setOnClickListener(FundRowClickListener(this, 2, fund))

        when(mode){
            PageAction.CONVERT.value -> {
                val convertTitle = vh.itemView.findViewById<TextView>(R.id.convert_title)
                convertTitle.visibility = View.GONE

                val issueBalance = vh.itemView.findViewById<TextView>(R.id.issue_balance)
                val date = vh.itemView.findViewById<TextView>(R.id.date)
                val units = vh.itemView.findViewById<TextView>(R.id.units)

                // A fund with no evidence entry, or no voidableVolume, shows "0".
                issueBalance.text = vh.getVoidableVolumeText(fund.mutualFundId)
                units.text = vh.getPriceText(fund)
                date.text = vh.getNavDateText(fund.mutualFundId)
            }
            PageAction.SELL.value -> {
                val sellTitle = vh.itemView.findViewById<TextView>(R.id.convert_title)
                // Unlike CONVERT, where the title is always hidden, SELL shows it only on the last
                // row.
                sellTitle.visibility = if(lastItem) View.VISIBLE else View.GONE

                val issueBalance = vh.itemView.findViewById<TextView>(R.id.issue_balance)
                val date = vh.itemView.findViewById<TextView>(R.id.date)
                val units = vh.itemView.findViewById<TextView>(R.id.units)

                issueBalance.text = vh.getVoidableVolumeText(fund.mutualFundId)
                units.text = vh.getPriceText(fund)
                date.text = vh.getNavDateText(fund.mutualFundId)
            }
            else -> {
                // INVEST and unknown modes show only the fund's target text.
                vh.itemView.findViewById<TextView>(R.id.issue_time).text = fund.target
            }
        }

        // The broker status click and styling apply only to investType 2; other rows hide the
        // view. With result null, the view's visibility is not changed here.
        if(fund.investType != 2){
            vh.brokerStatusView.visibility = View.GONE
            vh.brokerStatusView.setOnClickListener(null)
        }
        if(fund.investType != null){
            // Holders that were set to GONE by an earlier non-2 row are made visible again only
            // when result is set.
            if(fund.investType == 2){
                vh.brokerStatusView.setOnClickListener(OnClickDispatcher(3, this))

                result?.let { res ->
                    vh.brokerStatusView.visibility = View.VISIBLE
                    // An unfinalized broker state always shows gray, whatever finalizeStatus
                    // holds.
                    if(!res.brokerFinalize){
                        vh.brokerStatusView.setBackgroundResource(R.drawable.status_background_gray)
                        vh.brokerStatusView.text = "درحال بررسی"
                        vh.brokerStatusView.setTextColor(context.resources.getColor(R.color.disable_status))
                    }
                    else{
                        // finalizeStatus 2 gives green and 1 gives red; any other value leaves the
                        // background, text and color from an earlier bind.
                        when(res.finalizeStatus){
                            2 ->{
                                vh.brokerStatusView.setBackgroundResource(R.drawable.status_background_green)
                                vh.brokerStatusView.text = "تایید شده"
                                vh.brokerStatusView.setTextColor(context.resources.getColor(R.color.green_text_color))
                            }

                            1 ->{
                                vh.brokerStatusView.setBackgroundResource(R.drawable.status_background_red)
                                vh.brokerStatusView.text = "درحال بررسی"
                                vh.brokerStatusView.setTextColor(context.resources.getColor(R.color.red))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The views are looked up once per holder; as an inner class, the helpers read the adapter's
     * current evidenceModel, customerAssetComposition, fundConversion and mode at call time.
     */
    inner class FundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container : LinearLayout = view.findViewById(R.id.contact_container)
        val image: ImageView = view.findViewById(R.id.fund_image)
        val titleView: TextView = view.findViewById(R.id.fund_title)
        val statusView: TextView = view.findViewById(R.id.fund_status)
        val tagsList: RecyclerView = view.findViewById(R.id.requests_list)
        val actionButton: TextView = view.findViewById(R.id.item_button)
        val detailsLayout: LinearLayout = view.findViewById(R.id.details_layout)
        val brokerStatusView : TextView = view.findViewById(R.id.broker_status_view)

        /**
         * The first evidence entry with the given fund id is formatted; a null or empty list, no
         * match or a null voidableVolume all give "0".
         */
        fun getVoidableVolumeText(mutualFundId: Int): String {
            val evidence = if (evidenceModel.isNullOrEmpty()) null
            else
                evidenceModel!!.firstOrNull { it.mutualFundId == mutualFundId }
            val value = evidence?.voidableVolume
            return value?.let { amountFormatter.format(it) } ?: "0"
        }

        /**
         * Fund 1 takes its price from the row's own performance data and funds 2 to 4 from the
         * matching evidence entry's sellPrice; any missing value falls back to 0, and other fund
         * ids give "0". For example fund 3 with no evidence entry returns "0".
         */
        fun getPriceText(fund: AllFundDetailModel.Result): String {
            val evidence = if (evidenceModel.isNullOrEmpty()) null
            else
                evidenceModel!!.firstOrNull { it.mutualFundId == fund.mutualFundId }

            return when (fund.mutualFundId) {
                1 -> {
                    val value = fund.performance?.lastRedemptionNav
                    (value?.let { amountFormatter.format(it) } ?: 0).toString()
                }

                2, 3, 4 -> {
                    val sellPrice = evidence?.sellPrice
                    (if (evidence != null && sellPrice != null)
                        amountFormatter.format(sellPrice)
                    else 0
                            ).toString()
                }

                else -> "0"
            }
        }

        /**
         * An empty string comes back when there is no composition data, no entry for the fund or
         * no navDate; otherwise the date goes through toPersianDate.
         */
        fun getNavDateText(mutualFundId: Int): String {
            if (customerAssetComposition.isNullOrEmpty()) return ""
            val assetItem = customerAssetComposition!!
                .firstOrNull { it.mutualFundId == mutualFundId }
            val date = assetItem?.navDate
            return if (date != null) FidLockAndDateUtil().toPersianDate(date) else ""
        }

        /**
         * Checks run in a fixed order, each returning early: a customer refusal shows gray, then a
         * fund refusal shows red, then in CONVERT the fund needs at least one allowed target, or
         * else it shows red; everything that passes shows green. For example in CONVERT with
         * targetFundId 2 and one entry from 2 to 3 with isAllowed true, the label turns green.
         */
        fun setStatusStyle(txtStatus: TextView, allowCustomer: Boolean, allowFund: Boolean , targetFundId: Int?) {
            if (!allowCustomer) {
                val color = context.getColor(R.color.disable_status)
                txtStatus.setTextColor(color)
                val background = context.getDrawable(R.drawable.status_background_gray)
                txtStatus.background = background
                txtStatus.text = "غیر فعال"
                return
            }

            if (!allowFund) {
                val color = context.getColor(R.color.red)
                txtStatus.setTextColor(color)
                val background = context.getDrawable(R.drawable.status_background_red)
                txtStatus.background = background
                txtStatus.text = "موقتا غیر فعال"
                return
            }

            if(mode == PageAction.CONVERT.value){
                // isAllowed == true leaves out null flags; the mapped toFundId values are only
                // checked for emptiness.
                val allowed = fundConversion?.filter { it.fromFundId == targetFundId && it.isAllowed == true }?.map { it.toFundId }

                if(allowed == null || allowed.isEmpty()){
                    val color = context.getColor(R.color.red)
                    txtStatus.setTextColor(color)
                    val background = context.getDrawable(R.drawable.status_background_red)
                    txtStatus.background = background
                    txtStatus.text = "موقتا غیر فعال"
                    return
                }

                val color = context.getColor(R.color.green_text_color)
                txtStatus.setTextColor(color)
                val background = context.getDrawable(R.drawable.status_background_green)
                txtStatus.background = background
                txtStatus.text = "فعال"
                return
            }
            else{
                val color = context.getColor(R.color.green_text_color)
                txtStatus.setTextColor(color)
                val background = context.getDrawable(R.drawable.status_background_green)
                txtStatus.background = background
                txtStatus.text = "فعال"
            }
        }
    }



    /**
     * mode is compared with these values as strings, so a value not listed here makes
     * onBindViewHolder take its else branches.
     */
    enum class PageAction(val value: String) {
        INVEST("invest"),
        SELL("sell"),
        CONVERT("convert"),
    }
}
