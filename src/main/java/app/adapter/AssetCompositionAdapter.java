/*
 * Shows asset-composition results as RecyclerView rows, one per list element, and wires each row's
 * clicks. onCreateViewHolder inflates a row layout chosen by the system font scale, and
 * AssetViewHolder looks up its views once. onBindViewHolder then fills them from the element at
 * that position. The action area and the value text get RowClickDispatcher listeners (kinds 1 and
 * 2), and the icon gets a FundDateClickListener that carries the bound element. Holders reach the
 * adapter's formatter and listener through their outer reference.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.ui.AppGlobals;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.milenix.AssetClickListener;
import app.format.AmountFormatter;
import androidx.core.content.ContextCompat;

public final class AssetCompositionAdapter extends RecyclerView.Adapter {

    /**
     * One formatter, built with the argument 4, is shared by every row: it formats the net value
     * directly, and its decimalFormat is used for the profit or loss amount.
     */
    public final AmountFormatter formatter = new AmountFormatter(4);
    public final AssetClickListener listener;
    /**
     * Raw list: each element is cast to CustomerAssetCompositionModel.Result during bind, so an
     * element of another type fails only when its row is bound. The caller's list object itself is
     * kept.
     */
    public final ArrayList items;

    public AssetCompositionAdapter(ArrayList items,
                                   AssetClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The larger layout stays only at font scale 1.3 or above; at the default 1.0 the row uses
        // fund_item. Both layouts must contain every id the holder looks up.
        int layout = R.layout.fund_item22;
        if (parent.getResources().getConfiguration().fontScale < 1.3f) {

            layout = R.layout.fund_item;
        }

        return new AssetViewHolder(((LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layout, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        final AssetViewHolder holder = (AssetViewHolder) viewHolder;

        CustomerAssetCompositionModel.Result asset = (CustomerAssetCompositionModel.Result) items.get(position);
        int defaultIndex = AssetViewHolder.defaultIndex;
        AssetCompositionAdapter adapter = holder.outer;

        // Three cases, checked in order: a profitLoss object shows the profit block, fund id 1
        // shows the action block, and anything else hides both. Each branch sets both visibilities
        // because a recycled holder may still show the other block.
        if (asset.profitLoss != null) {
            holder.actionLayout.setVisibility(View.GONE);
            holder.profitLayout.setVisibility(View.VISIBLE);

            // A null percent hides the profit block; the rest of the row is still
            // bound below.
            if (asset.profitLoss.getProfitOrLossPercent() != null) {

            // Zero counts as a loss here and gets the down arrow. For example, 2.5 shows " ▲ 2.5 %
            // " and -1.0 shows " ▼ -1.0 %  ", because the sign comes from toString.
            if (asset.profitLoss.getProfitOrLossPercent() > 0) {
                holder.percentChangeView.setTextColor(AppGlobals.appContext.getResources().getColor(2131099792));
                holder.percentChangeView.setText(
                        " ▲ " + asset.profitLoss.getProfitOrLossPercent().toString() + " %  "
                );
            }
            else {
                holder.percentChangeView.setTextColor(AppGlobals.appContext.getResources().getColor(2131100697));
                holder.percentChangeView.setText(
                        " ▼ " + asset.profitLoss.getProfitOrLossPercent().toString() + " %  "
                );
            }

            AmountFormatter amountFormatter = adapter.formatter;
            Float profitOrLoss = asset.profitLoss.getProfitOrLoss();
            String profit;
            try {
                // Only NumberFormatException is caught; in that case the amount shows as "0".
                profit = ((DecimalFormat) amountFormatter.decimalFormat).format(profitOrLoss);
                Intrinsics.checkNotNullExpressionValue(profit, "format(...)");
            } catch (NumberFormatException e) {
                e.printStackTrace();
                profit = "0";
            }
            holder.profitView.setText(profit);
            }
            else {
                holder.profitLayout.setVisibility(View.GONE);
            }
        }
        else if (asset.mutualFundId == 1) {

            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.profitLayout.setVisibility(View.GONE);

            // A reinvest value of 0 shows one fixed label, and any other value shows the other.
            if (asset.reinvest == 0)
                holder.actionView.setText("غیرفعال");
            else
                holder.actionView.setText("فعال");

            // A new listener is set on every bind, replacing the one left from the row this holder
            // showed before.
            holder.actionLayout.setOnClickListener(new RowClickDispatcher(1, holder));
        }
        else {
            holder.actionLayout.setVisibility(View.GONE);
            holder.profitLayout.setVisibility(View.GONE);
        }

        holder.nameView.setText(asset.mutualFundSymbol);
        holder.typeView.setText(asset.fundTypeTitle);
        holder.valueView.setText(adapter.formatter.format(asset.netValue));
        // The share is rounded to the nearest whole number, so 12.5 shows "13" and 12.4 shows
        // "12".
        holder.percentView.setText(
                String.valueOf((int) Math.round(asset.percent.doubleValue()))
        );

        // Only positions 0 to 3 have a background. From position 4 on, the index throws, the
        // exception is swallowed, and the view's background is cleared.
        try {
            LinearLayout iconLayout = holder.iconLayout;
            Context context = holder.itemView.getContext();
            iconLayout.setBackground(ContextCompat.getDrawable(context, holder.trendIcons[position]));
        }
        catch (Exception ignored) {
            holder.iconLayout.setBackground(null);
        }

        holder.valueView.setOnClickListener(new RowClickDispatcher(2, holder));
        // The date listener captures this bind's element, so a tap on a recycled holder uses the
        // row it shows now.
        holder.iconView.setOnClickListener(new FundDateClickListener(holder, asset));

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        final AssetViewHolder holder = (AssetViewHolder) viewHolder;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        final AssetViewHolder holder = (AssetViewHolder) viewHolder;
    }

    public final class AssetViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex;
        static { defaultIndex = 0; }

        // adapter that created this holder
        public final AssetCompositionAdapter outer = AssetCompositionAdapter.this;

        /**
         * Indexed by row position, not by item data: position 0 gets long_background and position
         * 3 gets moghasar_background.
         */
        public final int[] trendIcons = new int[] {
                R.drawable.long_background,
                R.drawable.middle_background,
                R.drawable.short_background,
                R.drawable.moghasar_background
        };

        public final LinearLayout actionLayout;
        public final LinearLayout profitLayout;
        public final LinearLayout iconLayout;
        public final TextView nameView;
        public final TextView valueView;
        public final TextView percentChangeView;
        public final TextView percentView;
        public final TextView typeView;
        public final TextView profitView;
        public final TextView actionView;
        public final ImageView iconView;

        /**
         * Views are looked up once per holder. An id missing from the inflated layout leaves its
         * field null, and the first bind that uses it throws.
         */
        public AssetViewHolder(View view) {
            super(view);

            nameView = view.findViewById(2131362893);
            valueView = view.findViewById(R.id.fundPrice);
            percentView = view.findViewById(R.id.fundPercent);
            typeView = view.findViewById(R.id.fundType);

            iconLayout = view.findViewById(R.id.fundColor);
            iconView = view.findViewById(R.id.fundIcon);

            profitLayout = view.findViewById(R.id.typeOfChange);
            percentChangeView = view.findViewById(R.id.fundChange);
            profitView = view.findViewById(R.id.fundBalance);

            actionLayout = view.findViewById(R.id.actionLayout);
            actionView = view.findViewById(R.id.actionTitle);
        }
    }
}
