/*
 * Shows a list of online payment results in one of two row layouts, chosen by displayMode.
 * onCreateViewHolder picks the layout from the mode, and PaymentViewHolder looks up its views once
 * per inflated row. onBindViewHolder fills the symbol, formatted amount, date, gateway, state,
 * trace number and expandable details from the item at the given position. Mode 1 shortens the
 * date, and only mode 2 binds the state, account and bank text and attaches click handlers. The
 * constructor supplies the item list and callback, and one formatter is reused by every bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickListener;

import ir.alnoro.app.R;
import ir.alnoro.app.model.OnlinePaymentsModel;

import java.util.ArrayList;
import java.util.Calendar;

import app.format.AmountFormatter;
import app.listeners.ItemClickListener;

public final class PaymentsAdapter extends RecyclerView.Adapter {
    /**
     * Built once per adapter and reused for the amount on every row.
     */
    public final AmountFormatter amountFormatter = new AmountFormatter(4);
    /**
     * This is fixed at construction. Value 1 selects the first row layout and a shortened date,
     * value 2 turns on the extra detail binding, and any other value uses the second layout
     * without that binding.
     */
    public final int displayMode;
    public final ItemClickListener callback;
    /**
     * Each element is cast to OnlinePaymentsModel.Result in onBindViewHolder.
     */
    public ArrayList items;

    public PaymentsAdapter(ArrayList<OnlinePaymentsModel.Result> arrayList, ItemClickListener itemClickListener, int constant) {
        Calendar.getInstance().getTime();
        this.callback = itemClickListener;
        this.items = arrayList;
        this.displayMode = constant;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint(value = {"RecyclerView"}) int position) {
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        OnlinePaymentsModel.Result result = (OnlinePaymentsModel.Result) this.items.get(position);
        String persianDate = result.mutualFundSymbol;

        paymentViewHolder.symbolView.setText(persianDate);

        // If formatting throws, the exception is dropped and the amount view keeps whatever text
        // the recycled holder already had.
        try {
            String format = this.amountFormatter.format(result.amount);
            paymentViewHolder.amountView.setText(format);
        } catch (Exception e3) {
        }

        // Mode 1 keeps only the text before the first space, so "abc def" shows as "abc". A value
        // with no space is shown whole.
        if (this.displayMode == 1) {

            paymentViewHolder.dateView.setText(result.dateJalali.split(" ")[0]);
        } else {
            paymentViewHolder.dateView.setText(result.dateJalali);
        }

        String authorityDescription = result.gatewayTitle;
        TextView textView = paymentViewHolder.gatewayView;
        ImageView imageView = paymentViewHolder.gatewayIcon;
        // When a gateway title is present, the icon is hidden. Without a title, a fixed label is
        // shown and the icon is made visible.
        if (authorityDescription != null) {
            textView.setText(authorityDescription);
            imageView.setVisibility(View.GONE);
        } else {
            textView.setText("فیش واریزی");
            imageView.setVisibility(View.VISIBLE);
        }

        Integer stateId = result.stateId;
        LinearLayout pendingLayout = paymentViewHolder.pendingLayout;
        LinearLayout doneLayout = paymentViewHolder.doneLayout;

        // Only stateId 0 shows the pending layout. Any other value, and a missing value, show the
        // done layout.
        if (stateId != null) {
            if (stateId == 0) {
                pendingLayout.setVisibility(View.VISIBLE);
                doneLayout.setVisibility(View.GONE);
            } else {
                pendingLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
            }

        } else {
            pendingLayout.setVisibility(View.GONE);
            doneLayout.setVisibility(View.VISIBLE);
        }

        paymentViewHolder.rialLabel.setText("ریال");
        paymentViewHolder.amountLabel.setText("مبلغ");
        Object referenceNo = result.traceNo;
        TextView textView3 = paymentViewHolder.traceView;
        // An absent trace number sets an empty string, so a recycled row does not keep the
        // previous item's number.
        if (referenceNo != null) {
            textView3.setText(referenceNo.toString());
        } else {
            textView3.setText("");
        }
        boolean show = result.show;

        LinearLayout detailsLayout = paymentViewHolder.detailsLayout;
        // The show flag switches the date and the details block together, so the two always appear
        // or hide as one.
        if (show) {
            paymentViewHolder.dateView.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
        } else {
            paymentViewHolder.dateView.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
        }
        // Only mode 2 binds the state, account and bank text and attaches the two click handlers.
        // In the other modes these views and listeners are left as they are.
        if (this.displayMode == 2) {
            String stateTitle = result.stateTitle;
            TextView textView4 = paymentViewHolder.stateView;

            textView4.setText(stateTitle);
            String accountNumber = result.accountNumber;
            TextView textView5 = paymentViewHolder.accountView;
            textView5.setText(accountNumber);

            String bankName = result.bankName;
            TextView textView6 = paymentViewHolder.bankView;
            textView6.setText(bankName);

            // A new dispatcher and a new listener are created on every bind, and each is given
            // this holder.
            paymentViewHolder.gatewayIcon.setOnClickListener(new RowClickDispatcher(4, paymentViewHolder));
            LinearLayout detailsButton = paymentViewHolder.detailsButton;
            ClickListener clickListener = new ClickListener(2, paymentViewHolder);
            detailsButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Both branches inflate without attaching to the parent and leave adding the row to
        // RecyclerView.
        if (this.displayMode == 1) {
            view = inflater.inflate(2131558620, parent, false);
        } else {
            view = inflater.inflate(2131558621, parent, false);
        }
        viewHolder = new PaymentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
    }

    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder
        public final PaymentsAdapter adapter = PaymentsAdapter.this;
        public final TextView symbolView;
        public final TextView amountView;
        public final TextView dateView;
        public final ImageView gatewayIcon;
        public final LinearLayout pendingLayout;
        public final LinearLayout doneLayout;
        public final TextView gatewayView;
        public final TextView rialLabel;
        public final TextView amountLabel;
        public final LinearLayout actionsLayout;
        public final LinearLayout detailsButton;
        public final TextView accountView;
        public final TextView bankView;
        public final TextView stateView;
        public final LinearLayout detailsLayout;
        public final TextView traceView;

        /**
         * Each view is looked up once per inflated row, so binding needs no further searches.
         * Because both layouts are read through the same ids, every id that binding uses must
         * exist in both layouts, or its field is null when the row is bound.
         */
        public PaymentViewHolder(View view) {
            super(view);
            this.symbolView = view.findViewById(R.id.tv_options_title);
            this.amountView = view.findViewById(R.id.tv_amount);
            this.dateView = view.findViewById(R.id.tv_date);
            this.pendingLayout = view.findViewById(R.id.ll_pendding);
            this.doneLayout = view.findViewById(R.id.ll_done);
            LinearLayout doneTextLayout = view.findViewById(R.id.ll_donetext);
            LinearLayout textLayout = view.findViewById(R.id.ll_text);
            this.rialLabel = view.findViewById(R.id.tv_text);

            TextView permitError = view.findViewById(R.id.tv_permit_error);
            TextView permitLabel = view.findViewById(R.id.tv_permit_text);
            TextView permitInfo = view.findViewById(R.id.tv_permit_info);
            TextView permitText = view.findViewById(R.id.tv_rial_text);
            this.gatewayView = view.findViewById(R.id.tv_gateway_title);
            this.amountLabel = view.findViewById(R.id.tv_amount_title);
            this.traceView = view.findViewById(R.id.tv_trace_info);
            this.detailsLayout = view.findViewById(R.id.ll_details);
            this.gatewayIcon = view.findViewById(R.id.iv_payment_failed);
            this.actionsLayout = view.findViewById(R.id.ll_smallcards);
            this.detailsButton = view.findViewById(R.id.btn_see_all);
            this.accountView = view.findViewById(R.id.accountNumber);
            this.bankView = view.findViewById(R.id.bankName);
            this.stateView = view.findViewById(R.id.tv_state_info);
        }
    }
}
