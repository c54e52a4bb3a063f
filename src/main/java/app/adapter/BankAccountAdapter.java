/*
 * Lists bank accounts, inflating one bank_account_cell row per CustomerInfoModel.BankAccount in
 * items. Binding copies the account's text fields into the holder's views and turns the isDefault
 * flag into one of two fixed labels. The attach and detach hooks only cast the holder.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerInfoModel;

import java.util.ArrayList;

public final class BankAccountAdapter extends RecyclerView.Adapter {

    /**
     * There is no constructor, so this must be assigned before the RecyclerView asks for the
     * count. Otherwise getItemCount throws NullPointerException. Elements are cast to BankAccount
     * only when their row is bound.
     */
    public ArrayList items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new BankAccountViewHolder(((LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.bank_account_cell, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        final BankAccountAdapter.BankAccountViewHolder holder = (BankAccountAdapter.BankAccountViewHolder) viewHolder;

        CustomerInfoModel.BankAccount element = (CustomerInfoModel.BankAccount) items.get(position);
        int defaultIndex = BankAccountViewHolder.defaultIndex;

        holder.titleView.setText(element.bankTitle);
        holder.branchNameView.setText(element.branchName);
        holder.branchCodeView.setText(element.branchCode);
        // As written, the account number goes into the view with id ShebaNo and the iban field
        // into the view with id iban.
        holder.accountNumberView.setText(element.accountNumber);
        holder.ibanView.setText(element.iban);

        // Both branches set the text, so a recycled holder never keeps the label from its previous
        // account.
        if (element.isDefault)
            holder.defaultView.setText("می باشد");
        else
            holder.defaultView.setText("نمی باشد");
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        final BankAccountAdapter.BankAccountViewHolder holder = (BankAccountAdapter.BankAccountViewHolder) viewHolder;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        final BankAccountAdapter.BankAccountViewHolder holder = (BankAccountAdapter.BankAccountViewHolder) viewHolder;
    }

    public final class BankAccountViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex;
        static{defaultIndex = 0;}

        public final TextView titleView;
        public final TextView branchNameView;
        public final TextView branchCodeView;
        public final TextView accountNumberView;
        public final TextView ibanView;
        public final TextView defaultView;

        /**
         * Each lookup runs once per holder. A missing id leaves its field null until the first
         * bind that uses it throws.
         */
        public BankAccountViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.bankTitle);
            branchNameView = view.findViewById(R.id.branchName);
            branchCodeView = view.findViewById(R.id.branchCode);
            accountNumberView = view.findViewById(R.id.ShebaNo);
            ibanView = view.findViewById(R.id.iban);
            defaultView = view.findViewById(R.id.defaultAccount);
        }
    }
}
