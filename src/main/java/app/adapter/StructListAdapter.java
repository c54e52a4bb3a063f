/*
 * Shows a list of StructModel cards whose look follows each model's selected flag: bold text on
 * one color pair when selected, medium text on another when not. Each card's tap goes through
 * FundRowClickListener kind 1, which flips the flag on the model, restyles the card in place
 * without a rebind and reports the position to itemListener. Because the flag lives on the models,
 * a later rebind redraws whatever the last tap set.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import selection.ItemSelectionListener;

import ir.alnoro.app.R;
import ir.alnoro.app.model.StructModel;
import ir.alnoro.app.ui.AppGlobals;

import java.util.ArrayList;

public final class StructListAdapter extends RecyclerView.Adapter {
    public final ItemSelectionListener itemListener;
    /**
     * Not final. getItemCount and the last-item test in onBindViewHolder read it at call time, and
     * a null list throws NullPointerException there.
     */
    public ArrayList<StructModel> items;

    public StructListAdapter(ArrayList items, ItemSelectionListener itemListener) {
        this.itemListener = itemListener;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        StructViewHolder structViewHolder = (StructViewHolder) holder;
        StructModel structModel = this.items.get(position);
        int defaultValue = StructViewHolder.DEFAULT_VALUE;
        structViewHolder.nameText.setText(structModel.name);
        // Both branches set typeface, text color and card color, so a recycled card never keeps
        // the other state's styling.
        if (structModel.selected) {
            structViewHolder.nameText.setTypeface(AppGlobals.boldTypeface);
            structViewHolder.nameText.setTextColor(AppGlobals.context.getResources().getColor(2131100734));
            structViewHolder.cardView.setCardBackgroundColor(AppGlobals.context.getResources().getColor(2131100695));
        } else {
            structViewHolder.nameText.setTypeface(AppGlobals.mediumTypeface);
            structViewHolder.nameText.setTextColor(AppGlobals.context.getResources().getColor(2131099783));
            structViewHolder.cardView.setCardBackgroundColor(AppGlobals.context.getResources().getColor(2131099678));
        }
        // Extra horizontal padding (12sp) for the last item; other rows have none, so a recycled
        // card does not keep it.
        if (position == structViewHolder.adapter.items.size() - 1) {
            // Converts 12sp to whole pixels, rounding to nearest: scaledDensity 2.0 gives 24.5,
            // truncated to 24, and 2.625 gives 31.5 + 0.5 = 32.
            int padding = (int) (AppGlobals.context.getResources().getDisplayMetrics().scaledDensity * 12.0F + 0.5F);
            structViewHolder.nameText.setPadding(padding, 0, padding, 0);
        } else {
            structViewHolder.nameText.setPadding(0, 0, 0, 0);
        }
        // A new listener on each bind carries the model now at this position, so a recycled
        // holder's tap acts on its current item.
        structViewHolder.cardView.setOnClickListener(new FundRowClickListener(structViewHolder, 1, structModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the item view
        // itself.
        View viewInflate = ((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(2131558607, viewGroup, false);
        return new StructViewHolder(viewInflate);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public final class StructViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        // Adapter that created this holder
        public final StructListAdapter adapter = StructListAdapter.this;
        public final TextView nameText;
        public final CardView cardView;

        public StructViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.Name);
            this.cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }
}
