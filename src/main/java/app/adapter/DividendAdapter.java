/*
 * Binds fund dividend results into RecyclerView rows that show the symbol, the profit per unit,
 * the formatted total profit and a Persian-calendar date. The viewType passed to the constructor
 * picks one layout for every row, instead of RecyclerView's per-position view type, so one adapter
 * instance renders either header-style rows or plain rows. Each item's show flag decides whether
 * its date and divider are visible.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.torleza.FidLockAndDateUtil;
import app.format.AmountFormatter;
import app.listeners.ItemClickListener;
import ir.alnoro.app.R;
import ir.alnoro.app.model.FlatFundDividenedModel;

import java.util.ArrayList;

public final class DividendAdapter extends RecyclerView.Adapter<DividendAdapter.DividendHolder> {
    /**
     * One formatter instance serves the total profit of every bound row.
     */
    public final AmountFormatter numberFormatter = new AmountFormatter(4);
    public ArrayList<FlatFundDividenedModel.Result> items;
    public final int viewType;

    public DividendAdapter(ArrayList<FlatFundDividenedModel.Result> list, ItemClickListener callback, int i) {
        this.items = list;
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(DividendHolder dividendHolder, @SuppressLint({"RecyclerView"}) final int i) {
        FlatFundDividenedModel.Result item = this.items.get(i);
        dividendHolder.symbolText.setText(item.mutualFundSymbol);
        dividendHolder.profitUnitText.setText(String.valueOf(item.profitUnit));
        dividendHolder.totalProfitText.setText(numberFormatter.format(item.totalProfit));
        // A new date utility is created on each bind to convert the item's date. The text is set
        // even when the row then hides it.
        String str = new FidLockAndDateUtil().toPersianDate(item.date);
        TextView textView = dividendHolder.dateText;
        textView.setText(str);
        // Both branches set visibility explicitly because holders are recycled. A row hidden for
        // one item must be shown again when it is rebound to an item whose flag is true.
        if (item.show) {
            textView.setVisibility(View.VISIBLE);
            dividendHolder.dividerView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.GONE);
        dividendHolder.dividerView.setVisibility(View.GONE);
    }

    @Override
    public final DividendHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A constructor value of 1 selects the header layout, and any other value, including 0,
        // selects the plain row layout. The viewType argument supplied by RecyclerView is not
        // consulted.
        View inflate = this.viewType == 1 ? layoutInflater.inflate(R.layout.dividend_item_header_row, viewGroup, false) : layoutInflater.inflate(R.layout.dividend_item_row, viewGroup, false);
        return new DividendHolder(inflate);
    }

    @Override
    public final void onViewAttachedToWindow(DividendHolder dividendHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(DividendHolder dividendHolder) {
    }

    public final class DividendHolder extends RecyclerView.ViewHolder {
        public static final int defaultIndex = 0;
        public final TextView symbolText;
        public final TextView profitUnitText;
        public final TextView totalProfitText;
        public final TextView dateText;
        public final LinearLayout dividerView;

        /**
         * Looks up the row's views once per holder so each bind reuses them. Both row layouts must
         * contain the ids used in bind, since the same holder type serves both.
         */
        public DividendHolder(View view) {
            super(view);
            symbolText = (TextView) view.findViewById(R.id.text_symbol);
            totalProfitText = (TextView) view.findViewById(R.id.text_total_profit);
            dateText = (TextView) view.findViewById(R.id.text_date);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dr_image_layout);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.cr_image_layout);
            TextView textView = (TextView) view.findViewById(R.id.text_fund_type);
            profitUnitText = (TextView) view.findViewById(R.id.text_profit_unit);
            dividerView = (LinearLayout) view.findViewById(R.id.divider);
        }
    }
}
