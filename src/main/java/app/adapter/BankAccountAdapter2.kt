package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.directdebit.AccountSelectListener
import app.ui.listeners.OnClickDispatcher
import ir.alnoro.app.R
import ir.alnoro.app.model.AllBankDepositModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Each row shows a bank account's title and account number. The whole row is clickable and reports
 * to the listener.
 */
class BankAccountAdapter2(var accounts:ArrayList<AllBankDepositModel.Result>,
                           val listener: AccountSelectListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A nested class, so it keeps no adapter reference. Its click handling goes through the holder
     * passed to the dispatcher.
     */
    class BankAccountViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val bankTitleView:TextView = itemView.findViewById(R.id.tvDescription)
        val accountNumberView:TextView = itemView.findViewById(R.id.tvDescriptionValue)


        init {
            // Set once per holder on the row layout, so a click anywhere in the row counts, not
            // only on the text.
            itemView.findViewById<LinearLayout>(R.id.llAccount)
                .setOnClickListener(OnClickDispatcher(1, this))
        }

        companion object {

            val defaultIndex = 0
        }
    }

    override fun getItemCount(): Int {
        return accounts.count()
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

        val inflater = p0.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val v = inflater.inflate(R.layout.view_account2, p0, false)
        return BankAccountViewHolder(v)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") p1: Int) {
        val holder = p0 as BankAccountViewHolder
        val account = accounts[p1]
        var index = BankAccountViewHolder.defaultIndex
        // Only the bank title is shown here, with no branch name.
        val title = account.bankTitle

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
        // Locale.US keeps "," and "." as separators on every device. For example, 9876543.21
        // formats as "9,876,543.21".
        formatter.applyPattern("#,###,###,###.##")
    }
}
