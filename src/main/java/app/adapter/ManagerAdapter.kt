/*
 * Shows fund managers in a RecyclerView, one row per list entry, each row displaying a manager's
 * type title and name. onCreateViewHolder inflates the item_managers layout into a
 * ManagerViewHolder, which looks up its two TextViews once. onBindViewHolder then casts the entry
 * at the given position to AllFundDetailModel.Manager and copies its fields into those views.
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
import ir.alnoro.app.model.AllFundDetailModel
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The list is typed as Any, so each entry must be an AllFundDetailModel.Manager, or binding throws
 * a ClassCastException.
 */
class ManagerAdapter(
    private val managers: ArrayList<Any>,
    netUtils: Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        val instance = NumberFormat.getInstance(Locale.US)
        (instance as DecimalFormat).applyPattern("#,###,###,###.##")
    }

    override fun getItemCount(): Int {
        return managers.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int,
    ) {
        val viewHolder = holder as ManagerViewHolder
        val item = managers[position] as AllFundDetailModel.Manager

        viewHolder.titleView.text = item.typeTitle
        viewHolder.nameView.text = item.name
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView adds the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent
            .context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        return ManagerViewHolder(
            inflater.inflate(
                R.layout.item_managers,
                parent,
                false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as ManagerViewHolder
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as ManagerViewHolder
    }

    /**
     * The views are found once, when the holder is created, so each rebind reuses them.
     */
    class ManagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.manager_type_title)
        val nameView = view.findViewById<TextView>(R.id.manager_name)

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
