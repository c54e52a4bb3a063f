/*
 * Binds customer account turnover entries into rows. Each row shows a description, formatted
 * debit, credit and balance amounts, and the voucher date converted to a Persian date. Each row is
 * then labelled debtor or creditor by comparing its debit with its credit, which also decides
 * whether the credit or the debit box is visible. Rows have no click handling.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.AmountFormatter;
import app.torleza.FidLockAndDateUtil;

import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerTurnOverModel;
import ir.alnoro.app.ui.AppGlobals;

import java.util.ArrayList;

public final class TurnOverListAdapter extends RecyclerView.Adapter {
    public final AmountFormatter numberFormatter = new AmountFormatter(4);
    public ArrayList items;
    /**
     * Set only by the constructor, to 2, so onCreateViewHolder inflates the second of its two
     * layouts.
     */
    public final int viewType;

    public TurnOverListAdapter(ArrayList items, Object persianNumberFormat) {
        this.items = items;
        this.viewType = 2;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        TurnOverViewHolder turnOverViewHolder = (TurnOverViewHolder) holder;
        // Items must be CustomerTurnOverModel.Result; the raw list is cast on each bind.
        CustomerTurnOverModel.Result result = (CustomerTurnOverModel.Result) this.items.get(position);
        int defaultValue = TurnOverViewHolder.DEFAULT_VALUE;
        turnOverViewHolder.descriptionText.setText(result.description);
        TurnOverListAdapter adapter = turnOverViewHolder.adapter;
        // Debit, credit and balance share the adapter's single formatter, and the date is
        // converted from voucherDate by a fresh FidLockAndDateUtil on each bind.
        turnOverViewHolder.debitText.setText(adapter.numberFormatter.format(result.debit));
        AmountFormatter numberFormatter = adapter.numberFormatter;
        turnOverViewHolder.creditText.setText(numberFormatter.format(result.credit));
        turnOverViewHolder.balanceText.setText(numberFormatter.format(result.balance));
        turnOverViewHolder.dateText.setText(new FidLockAndDateUtil().toPersianDate(result.voucherDate));
        // Only a strictly larger debit marks the row as debtor (بدهکار); equal amounts fall to the
        // creditor (بستانکار) branch. With debit 500 and credit 200 the row shows the debtor label
        // and the debit box. With debit 0 and credit 0 it shows the creditor label and the credit
        // box.
        if (result.debit > result.credit) {
            turnOverViewHolder.typeText.setText("بدهکار");
            turnOverViewHolder.typeText.setTextColor(AppGlobals.context.getResources().getColor(2131100697));
            turnOverViewHolder.indicatorLayout.setBackgroundColor(AppGlobals.context.getResources().getColor(2131100683));
            turnOverViewHolder.creditLayout.setVisibility(View.GONE);
            turnOverViewHolder.debitLayout.setVisibility(View.VISIBLE);
        } else {
            // Each branch sets the label, its color, the indicator background and both boxes'
            // visibility, so a recycled row keeps nothing from its previous item.
            turnOverViewHolder.typeText.setText("بستانکار");
            turnOverViewHolder.typeText.setTextColor(AppGlobals.context.getResources().getColor(2131099792));
            turnOverViewHolder.indicatorLayout.setBackgroundColor(AppGlobals.context.getResources().getColor(2131099793));
            turnOverViewHolder.creditLayout.setVisibility(View.VISIBLE);
            turnOverViewHolder.debitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater");
        // Only viewType 1 selects the first layout, and any other value selects the second.
        View viewInflate = this.viewType == 1 ? layoutInflater.inflate(2131558610, viewGroup, false)
                : layoutInflater.inflate(2131558631, viewGroup, false);
        return new TurnOverViewHolder(viewInflate);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public final class TurnOverViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        // Adapter that created this holder
        public final TurnOverListAdapter adapter = TurnOverListAdapter.this;
        public final TextView debitText;
        public final TextView creditText;
        public final TextView balanceText;
        public final TextView dateText;
        public final TextView typeText;
        public final TextView descriptionText;
        public final LinearLayout indicatorLayout;
        public final LinearLayout creditLayout;
        public final LinearLayout debitLayout;

        public TurnOverViewHolder(View view) {
            super(view);
            // The debit amount is read from the view with id amount, and debitLayout is the view
            // with id debit.
            this.debitText = (TextView) view.findViewById(R.id.amount);
            this.creditText = (TextView) view.findViewById(R.id.Credit);
            this.balanceText = (TextView) view.findViewById(R.id.balance);
            this.dateText = (TextView) view.findViewById(R.id.subtitle);
            this.typeText = (TextView) view.findViewById(R.id.type);
            this.descriptionText = (TextView) view.findViewById(R.id.Description);
            this.indicatorLayout = (LinearLayout) view.findViewById(R.id.indicatorLayout);
            LinearLayout statusLayout = (LinearLayout) view.findViewById(R.id.debitLayout);
            TextView creditStatusText = (TextView) view.findViewById(R.id.creditStatus);
            this.creditLayout = (LinearLayout) view.findViewById(R.id.creditLayout);
            this.debitLayout = (LinearLayout) view.findViewById(R.id.debit);
        }
    }
}
