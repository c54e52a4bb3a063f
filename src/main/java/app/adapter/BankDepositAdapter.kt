/*
 * Lists deposits with one row each: a title made of the bank title and branch name, the account
 * number, and the IBAN, with no click handling. Every bind reads the deposit at the given position
 * and overwrites all three text views, so recycled rows never show an earlier deposit's values.
 * Holders hold only view references; all data comes from the deposits list at bind time.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.alnoro.app.R
import ir.alnoro.app.model.AllBankDepositModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * deposits is read on every count and bind; if the caller mutates the same list instance, it must
 * notify the adapter.
 */
class BankDepositAdapter(private val deposits: ArrayList<AllBankDepositModel.Result>,
                         colorUtils: Any?):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BankDepositViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val bankTitleView:TextView = itemView.findViewById(R.id.tvDescription)
        val accountNumberView:TextView = itemView.findViewById(R.id.tvDescriptionValue)
        /**
         * Like the two fields above, this view is looked up once per holder; the row layout must
         * contain this id.
         */
        val ibanView = itemView.findViewById<TextView>(R.id.tvDescriptionValueMore)

        companion object {

            val defaultIndex = 0
        }
    }

    override fun getItemCount(): Int {
        return deposits.count()
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {

        val inflater = p0.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without attaching to the parent; RecyclerView adds the view itself.
        val v = inflater.inflate(R.layout.view_account, p0, false)
        return BankDepositViewHolder(v)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(p0: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") p1: Int) {
        val holder = p0 as BankDepositViewHolder
        val deposit = deposits[p1]
        var index = BankDepositViewHolder.defaultIndex
        // The parts are joined with one space, e.g. bank "Melli" and branch "Central" give "Melli
        // Central"; if either part is null, concatenation writes the word null in its place.
        val title = deposit.bankTitle + " " + deposit.branchName


        // All three texts are set on every bind, so a recycled row shows only the current deposit.
        holder.bankTitleView.text = title
        holder.accountNumberView.text = deposit.accountNumber
        holder.ibanView.text = deposit.iban
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as BankDepositViewHolder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val holder = holder as BankDepositViewHolder
    }

    private val formatter:DecimalFormat = NumberFormat.getInstance(Locale.US) as DecimalFormat
    init {
        formatter.applyPattern("#,###,###,###.##")
    }
}
