/*
 * Shows StructModel entries as a single-choice list of cards. Binding styles each card from its
 * model's selected flag and records a selected card's holder in selectedHolder. A tap goes to
 * DispatchClickListener kind 0, which resets the recorded holder, styles the tapped one, updates
 * both models and reports the position to the callback. selectedHolder is the state that bind and
 * the click handler share.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import ir.alnoro.app.R;
import ir.alnoro.app.model.StructModel;
import ir.alnoro.app.ui.AppGlobals;

import java.util.ArrayList;

public final class StructSelectAdapter extends RecyclerView.Adapter {

    public final ItemClickListener callback;
    public final ArrayList<StructModel> structs;
    /**
     * Holds the holder last styled as selected, either by bind or by a tap. It is null until one
     * of those happens.
     */
    public StructViewHolder selectedHolder;

    public StructSelectAdapter(ArrayList<StructModel> structs, ItemClickListener callback) {
        this.callback = callback;
        this.structs = structs;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StructViewHolder(((LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.struct_cell, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        final StructViewHolder holder = (StructViewHolder) viewHolder;

        StructModel struct = structs.get(position);
        int defaultIndex = StructViewHolder.defaultIndex;
        holder.nameView.setText(struct.name);
        holder.model = struct;

        if (struct.selected) {
            holder.nameView.setTypeface(AppGlobals.boldTypeface);
            holder.nameView.setTextColor(AppGlobals.appContext.getResources().getColor(2131100734));
            holder.cardView.setCardBackgroundColor(AppGlobals.appContext.getResources().getColor(2131100695));

            // If several models are flagged as selected, the holder of the last one bound is the
            // one recorded.
            holder.adapter.selectedHolder = holder;
        }
        else {
            holder.nameView.setTypeface(AppGlobals.mediumTypeface);
            holder.nameView.setTextColor(AppGlobals.appContext.getResources().getColor(2131099783));
            // Both branches set the typeface, text colour and card colour, so a recycled holder
            // drops the styling of its previous row.
            holder.cardView.setCardBackgroundColor(AppGlobals.appContext.getResources().getColor(R.color.hamburger));
        }

        // The listener carries this bind's model, which the click handler marks as selected and
        // stores back on the holder.
        holder.cardView.setOnClickListener(new DispatchClickListener(holder, 0x0, struct));
    }

    @Override
    public final int getItemCount() {
        return structs.size();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        final StructViewHolder holder = (StructViewHolder) viewHolder;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        final StructViewHolder holder = (StructViewHolder) viewHolder;
    }

    public final class StructViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex;
        static {
            defaultIndex = 0;
        }

        // adapter that created this holder
        public final StructSelectAdapter adapter = StructSelectAdapter.this;
        // The model this holder was last bound to
        public StructModel model;
        public final TextView nameView;
        public final CardView cardView;

        public StructViewHolder(View view) {
            super(view);

            nameView = view.findViewById(2131362893);
            cardView = view.findViewById(R.id.structCard);
        }
    }
}
