/*
 * Shows a list of sign-in records, one row per SignInHistoryModel. Each row shows a fixed label
 * for the type code, the sign-in and expiry times converted by
 * FidLockAndDateUtil.toPersianDateTime, and the ip as text. onCreateViewHolder inflates one
 * layout, SignInViewHolder caches the text views, and onBindViewHolder fills them. items must be
 * assigned before the adapter is used, since getItemCount reads its size.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.torleza.FidLockAndDateUtil;
import ir.alnoro.app.R;
import ir.alnoro.app.model.SignInHistoryModel;

import java.util.ArrayList;

public final class SignInHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of SignInHistoryModel. Each element is cast at bind time, so an element of any
     * other type throws ClassCastException.
     */
    public ArrayList items;

    /**
     * Keeps only the four text views that the bind fills.
     */
    public final class SignInViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultOffset = 0;
        public final TextView typeText;
        public final TextView dateText;
        public final TextView expireDateText;
        public final TextView ipText;
        public SignInViewHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.txt_signIn_item_type);
            dateText = view.findViewById(R.id.txt_signIn_item_date);
            expireDateText = view.findViewById(R.id.txt_signIn_item_expire);
            ipText = view.findViewById(R.id.txt_signIn_item_ip);
            ImageView actionIcon = view.findViewById(R.id.img_signIn_item_action);
            RecyclerView devicesRecycler = view.findViewById(R.id.recyclerView_history_devices);
            LinearLayout actionLayout = view.findViewById(R.id.layout_signIn_item_action);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Holds because onCreateViewHolder only returns SignInViewHolder.
        final SignInViewHolder viewHolderRichTrade = (SignInViewHolder) holder;
        final SignInHistoryModel model = (SignInHistoryModel) this.items.get(position);
        int offset = SignInViewHolder.defaultOffset;
        // A new converter is created for each bind, and both dates go through it.
        FidLockAndDateUtil calendar = new FidLockAndDateUtil();

        // Type codes 1 to 4 each map to a fixed label. Any other code clears the label,
        // and a null type throws NullPointerException.
        if (model.type.equals(2))
            viewHolderRichTrade.typeText.setText("وب آنلاین");
        else if (model.type.equals(1))
            viewHolderRichTrade.typeText.setText("موبایل");
        else if (model.type.equals(3))
            viewHolderRichTrade.typeText.setText("الگوریتم تریدینگ");
        else if (model.type.equals(4))
            viewHolderRichTrade.typeText.setText("موبایل وب");
        else
            viewHolderRichTrade.typeText.setText("");

        // If the first conversion throws, the expiry date is skipped too. Both fields are
        // cleared beforehand, so they never keep the recycled row's text.
        viewHolderRichTrade.dateText.setText("");
        viewHolderRichTrade.expireDateText.setText("");
        try{
            viewHolderRichTrade.dateText.setText(calendar.toPersianDateTime(model.date));
            viewHolderRichTrade.expireDateText.setText(calendar.toPersianDateTime(model.expireDate));
        }catch (Exception e){}

        // Set outside the try, so the ip is shown even when a date conversion fails.
        viewHolderRichTrade.ipText.setText(String.valueOf(model.ip));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater");
        // attachToRoot is false, so the parent supplies layout params and the RecyclerView
        // attaches the row itself.
        View inflateRecentReqVerticalList = layoutInflater.inflate(R.layout.signin_history_item_layout, viewGroup, false);
        return new SignInViewHolder(inflateRecentReqVerticalList);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        SignInViewHolder viewHolderRichTrade = (SignInViewHolder) holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        SignInViewHolder viewHolderRichTrade = (SignInViewHolder) holder;
    }
}
