/*
 * Shows each deposit account as a row with its bank title and account number, read from the items
 * list at the bound position. The adapter creates each holder with a reference to itself. The
 * holder registers its one click handler on the account layout when it is built, so the click
 * wiring lasts for the holder's whole life and is not redone on each bind. Because items is a
 * public var, a caller that replaces or changes the list must notify the adapter; no code here
 * does that.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.ui.listeners.OnClickDispatcher
import ir.alnoro.app.R
import ir.alnoro.app.model.AllBankDepositModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * items is read on every count and bind, so it must match what RecyclerView was last notified
 * about.
 */
class BankAccountAdapter2(var items:ArrayList<AllBankDepositModel.Result>,
                           @JvmField val listener: ItemClickListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A nested class that is handed its adapter, so the dispatcher can reach the listener through
     * the holder it is passed.
     */
    class BankAccountViewHolder(view: View, @JvmField val adapter: BankAccountAdapter2) : RecyclerView.ViewHolder(view){

        /**
         * Both views are looked up once per holder and reused on every bind; the inflated row must
         * contain these ids, or building the holder throws.
         */
        val bankTitleView:TextView = itemView.findViewById(R.id.tvDescription)
        val accountNumberView:TextView = itemView.findViewById(R.id.tvDescriptionValue)


        init {
            // The listener is set once, in the constructor, with the code 1 and this holder rather
            // than an item, so binds never rewire it.
            itemView.findViewById<LinearLayout>(R.id.llAccount)
                .setOnClickListener(OnClickDispatcher(1, this))
        }

        companion object {

            val defaultIndex = 0
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

        val inflater = p0.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        val v = inflater.inflate(R.layout.view_account2, p0, false)
        return BankAccountViewHolder(v, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") p1: Int) {
        // The cast holds because onCreateViewHolder only creates BankAccountViewHolder; any other
        // holder type would throw ClassCastException here.
        val holder = p0 as BankAccountViewHolder
        val account = items[p1]
        var index = BankAccountViewHolder.defaultIndex
        val title = account.bankTitle

        // Both texts are assigned on every bind, so a recycled row never keeps the previous
        // account's text.
        holder.bankTitleView.text = title
        holder.accountNumberView.text = account.accountNumber
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as BankAccountViewHolder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as BankAccountViewHolder
    }

    private val formatter: DecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
    init {
        formatter.applyPattern("#,###,###,###.##")
    }
}
