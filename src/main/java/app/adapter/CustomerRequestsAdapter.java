/*
 * Binds customer fund requests to RecyclerView rows in one of two layouts chosen by mode: 1 gives
 * a compact card, and any other value gives the full card. onCreateViewHolder inflates the layout
 * for the mode, and RequestViewHolder caches its views. onBindViewHolder then fills a row from the
 * CustomerRequestsModel.Result at that position, branching on transaction type, settlement type
 * and state code. setStateStyle colors the state labels from the state code, and one shared
 * AmountFormatter formats the amounts and volumes. Rows are recycled, so a bind leaves in place
 * anything its branch does not set.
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

import app.format.AmountFormatter;
import app.listeners.ItemClickListener;
import app.ui.clicks.ClickHandler;
import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerRequestsModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder and are cast back to
 * RequestViewHolder. The casts hold because every holder comes from onCreateViewHolder.
 */
public final class CustomerRequestsAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction. A value of 1 selects the small layout in onCreateViewHolder, the
     * compact branches in onBindViewHolder and the small-radius backgrounds in setStateStyle; any
     * other value selects the full card.
     */
    public final int mode;
    /**
     * One instance shared by all rows; each bind uses it for amount, volume, confirmed amount and
     * evidence volume.
     */
    public final AmountFormatter amountFormatter = new AmountFormatter(4);
    /**
     * Holds the list passed to the constructor by reference, not a copy. getItemCount reads its
     * size and onBindViewHolder casts each element to Result, so it must be non-null and hold only
     * Result objects.
     */
    public ArrayList items;

    /**
     * Looks up every row view once per inflated layout and keeps the views for reuse. The same ids
     * are searched in both the small and the full layout, and findViewById yields null for an id a
     * layout lacks, so a bind branch may touch only views present in its mode's layout.
     */
    public final class RequestViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountText;
        public final TextView actionText;
        public final TextView typeText;
        public final TextView stateTitleText;
        public final TextView stateTitle2Text;
        public final TextView ticketNumberText;
        public final TextView volumeTypeText;
        public final TextView evidenceVolumeText;
        public final TextView confirmedAmountText;
        public final TextView dateText;
        public final TextView dateLabel;
        public final TextView symbolText;
        public final TextView unitLabel;
        public final TextView valueLabel;
        public final TextView settlementText1;
        public final TextView settlementText2;
        public final TextView settlementTitleText;
        public final View rootView;
        public final ImageView iconImage;
        public final ImageView alertIcon;
        public final ImageView secondIconImage;
        public final LinearLayout actionLayout;
        public final LinearLayout ticketLayout;
        public final LinearLayout progressLayout;
        public final LinearLayout expandLayout;
        public final LinearLayout detailLayout;
        public final LinearLayout bottomLayout;
        public final LinearLayout footerLayout;

        public RequestViewHolder(View view) {
            super(view);
            symbolText = view.findViewById(R.id.txt_request_item_symbol);
            amountText = view.findViewById(R.id.txt_request_item_amount);
            dateText = view.findViewById(R.id.txt_request_item_date);
            dateLabel = view.findViewById(R.id.txt_request_item_date_title);
            actionLayout = view.findViewById(R.id.layout_request_item_header);
            detailLayout = view.findViewById(R.id.layout_request_item_details);
            bottomLayout = view.findViewById(R.id.layout_request_item_bottom);
            footerLayout = view.findViewById(R.id.layout_request_item_footer);
            unitLabel = view.findViewById(R.id.txt_request_item_unit_title);
            typeText = view.findViewById(R.id.txt_request_item_type);
            settlementTitleText = view.findViewById(R.id.txt_request_item_settlement_type);
            settlementText2 = view.findViewById(R.id.txt_request_item_settlement_type_second);
            settlementText1 = view.findViewById(R.id.txt_request_item_settlement_type_first);
            stateTitleText = view.findViewById(R.id.txt_request_item_state_title);
            valueLabel = view.findViewById(R.id.txt_request_item_value_title);
            stateTitle2Text = view.findViewById(R.id.txt_request_item_state_title2);
            iconImage = view.findViewById(R.id.img_request_item_icon);
            actionText = view.findViewById(R.id.txt_request_item_action);
            ticketLayout = view.findViewById(R.id.layout_request_item_ticket);
            ticketNumberText = view.findViewById(R.id.txt_request_item_ticket_number);
            evidenceVolumeText = view.findViewById(R.id.txt_request_item_evidence_volume);
            volumeTypeText = view.findViewById(R.id.txt_request_item_volume_title);
            confirmedAmountText = view.findViewById(R.id.txt_request_item_confirmed_amount);
            progressLayout = view.findViewById(R.id.layout_request_item_progress);
            secondIconImage = view.findViewById(R.id.img_request_item_second_icon);
            expandLayout = view.findViewById(R.id.layout_request_item_expand);
            alertIcon = view.findViewById(R.id.img_request_item_alert);
            // Kept so bind code can reach the row's Context and Resources for drawables, colors
            // and the font scale.
            rootView = view;
        }
    }

    /**
     * mode is final, so the layout choice stays fixed for the adapter's whole life.
     */
    public CustomerRequestsAdapter(ArrayList<CustomerRequestsModel.Result> arrayList, ItemClickListener itemClickListener, int mode) {
        Calendar.getInstance().getTime();
        this.items = arrayList;
        this.mode = mode;
    }

    // Colors a state label by its state code; mode 1 uses the compact backgrounds
    public static void setStateStyle(CustomerRequestsAdapter adapter, TextView textView, Integer num) {
        // num is unboxed for each comparison, so it must be non-null. Codes 1 and 5 give an error
        // background with error text, 7 an error background with danger text, 2 warning, 3 and 8
        // info with primary text, and 4 and 99 success with withdrawColor text. Any other code,
        // such as 6, sets nothing, so a recycled label keeps its previous background and color.
        if (num == 1) {
            if (adapter.mode == 1) {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_error_small_radius));
            }else {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_error));
            }
            textView.setTextColor(textView.getContext().getColor(R.color.error));
        }else if (num == 2) {

            if (adapter.mode == 1) {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_warning_small_radius));
            }else {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_warning));
            }
            textView.setTextColor(textView.getContext().getColor(R.color.warning));
        }else if (num == 3) {
            if (adapter.mode == 1) {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_info_small_radius));
            }else {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_info));
            }
            textView.setTextColor(textView.getContext().getColor(R.color.primary));
        }else if (num == 4) {
            if (adapter.mode == 1) {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_success_small_radius));
            }else {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_success));
            }
            textView.setTextColor(textView.getContext().getColor(R.color.withdrawColor));
        }else if (num == 5) {
            if (adapter.mode == 1) {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_error_small_radius));
            }else {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_error));
            }
            textView.setTextColor(textView.getContext().getColor(R.color.error));
        }else if (num == 7) {
            if (adapter.mode == 1) {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_error_small_radius));
            }else {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_error));
            }
            textView.setTextColor(textView.getContext().getColor(R.color.danger));
        }else if (num == 8) {
            if (adapter.mode == 1) {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_info_small_radius));
            }else {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_info));
            }
            textView.setTextColor(textView.getContext().getColor(R.color.primary));
        }else if (num == 99) {
            if (adapter.mode == 1) {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_success_small_radius));
            }else {
                textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_rounded_success));
            }
            textView.setTextColor(textView.getContext().getColor(R.color.withdrawColor));
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the current size of items, so items must be set before RecyclerView
        // asks for it.
        return this.items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Holds because onCreateViewHolder only returns RequestViewHolder.
        final RequestViewHolder viewHolderRichTrade = (RequestViewHolder) holder;
        // A non-Result element in items throws ClassCastException here.
        final CustomerRequestsModel.Result model = (CustomerRequestsModel.Result) this.items.get(position);

        // Reset first because rows are recycled. Only the full-mode branches below show alertIcon,
        // and nothing in this method shows progressLayout, so these two lines are what clear a
        // recycled row.
        viewHolderRichTrade.progressLayout.setVisibility(View.GONE);
        viewHolderRichTrade.alertIcon.setVisibility(View.GONE);

        // With large fonts in compact mode, fund 12365 gets a fixed display name
        if (viewHolderRichTrade.rootView.getContext().getResources().getConfiguration().fontScale >= 1.3f && this.mode == 1 && model.mutualFundCode.equals("12365"))
            viewHolderRichTrade.symbolText.setText("نمونه");
        else viewHolderRichTrade.symbolText.setText(model.mutualFundSymbol);

        // If formatting throws, the exception is dropped and amountText keeps its previous text.
        // Withdrawal rows overwrite this text with the volume further down.
        try {
            viewHolderRichTrade.amountText.setText(amountFormatter.format(model.amount));

        } catch (Exception e) {

        }

        // There are three date cases. In full mode, a state code other than 8 shows the created
        // date under one fixed label, and code 8 shows the emission date under another. In compact
        // mode, only the part of the created date before the first space is shown, and dateLabel
        // is never set. For a created value "X Y", compact mode shows "X". stateEnum is unboxed
        // here, so it must be non-null.
        if (model.stateEnum != 8 && this.mode != 1) {
            viewHolderRichTrade.dateText.setText(model.createdJalali);
            viewHolderRichTrade.dateLabel.setText("تاریخ درخواست");
        }else if (model.stateEnum == 8 && this.mode != 1){
            viewHolderRichTrade.dateText.setText(model.emissionDateJalali);
            viewHolderRichTrade.dateLabel.setText("تاریخ تایید");

            // A missing emission date falls back to the date part of the created date.
            if (model.emissionDateJalali == null) {
                    int spaceIndex = model.createdJalali.indexOf(" ");

                    // With no space there is no trailing part to cut, so the whole created value
                    // is shown; for "X Y" the fallback shows "X". createdJalali must be non-null
                    // here.
                    if (spaceIndex != -1)
                        viewHolderRichTrade.dateText.setText(model.createdJalali.substring(0, spaceIndex));
                    else viewHolderRichTrade.dateText.setText(model.createdJalali);

                }
        }else viewHolderRichTrade.dateText.setText(model.createdJalali.split(" ")[0]);


        // stateTitleText gets text and style in every mode. Compact mode also copies the title
        // into stateTitle2Text, makes it visible and styles it the same way.
        viewHolderRichTrade.stateTitleText.setText(model.stateTitle);
        if (mode == 1){
            viewHolderRichTrade.stateTitle2Text.setText(model.stateTitle);
            viewHolderRichTrade.stateTitle2Text.setVisibility(View.VISIBLE);
            setStateStyle(this, viewHolderRichTrade.stateTitle2Text, model.stateEnum);
        }
        setStateStyle(this, viewHolderRichTrade.stateTitleText, model.stateEnum);

        // The four branches cover every pairing of withdrawal (transactionType 3) or not with
        // compact mode or not. Every transactionType other than 3 takes the non-withdrawal
        // branches.
        if (model.transactionType == 3 && (this.mode != 1)) {
            // This default label is replaced only when settlementType is 3: by settlementTypeTitle
            // if present, otherwise by a second fixed label. All other settlement types keep the
            // default.
            viewHolderRichTrade.typeText.setText("برداشت");

            if (model.settlementType != null && model.settlementType == 3 && model.settlementTypeTitle != null)
                viewHolderRichTrade.typeText.setText(model.settlementTypeTitle);
            else if (model.settlementType != null && model.settlementType == 3) viewHolderRichTrade.typeText.setText("تبدیل");

            // Withdrawals show the volume in place of the amount set above, with unit and value
            // labels to match.
            viewHolderRichTrade.amountText.setText(amountFormatter.format(model.volume));
            viewHolderRichTrade.unitLabel.setText("واحد");
            viewHolderRichTrade.valueLabel.setText("تعداد");
            // Icon, action text, header background and type text all use the withdrawColor family.
            // This branch does not touch layout visibility, so a recycled row keeps whatever
            // visibility an earlier bind set.
            viewHolderRichTrade.iconImage.setImageDrawable(viewHolderRichTrade.rootView.getContext().getDrawable(R.drawable.ic_download_lite));
            viewHolderRichTrade.iconImage.setColorFilter(viewHolderRichTrade.rootView.getResources().getColor(R.color.withdrawColor));
            viewHolderRichTrade.actionText.setText("ابطال");
            viewHolderRichTrade.actionText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.withdrawColor));
            viewHolderRichTrade.actionLayout.setBackgroundColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.withdrawColor_transparent));
            viewHolderRichTrade.typeText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.withdrawColor));

            // The alert appears only for a settlement-type-3 withdrawal in state 2. Its click
            // listener is attached at the end of the bind.
            if (model.settlementType != null && model.settlementType == 3 && model.state == 2)
                viewHolderRichTrade.alertIcon.setVisibility(View.VISIBLE);

        }else if (model.transactionType == 3 && (this.mode == 1)) {

            // In compact mode the title goes to settlementTitleText instead of typeText, with a
            // fixed fallback label.
            if (model.settlementTypeTitle != null)
                viewHolderRichTrade.settlementTitleText.setText(model.settlementTypeTitle);
            else viewHolderRichTrade.settlementTitleText.setText("برداشت");

            viewHolderRichTrade.amountText.setText(amountFormatter.format(model.volume));

            // Compact withdrawals show only the detail section; the header, bottom and footer are
            // hidden.
            viewHolderRichTrade.actionLayout.setVisibility(View.GONE);
            viewHolderRichTrade.detailLayout.setVisibility(View.VISIBLE);
            viewHolderRichTrade.bottomLayout.setVisibility(View.GONE);
            viewHolderRichTrade.footerLayout.setVisibility(View.GONE);

            viewHolderRichTrade.unitLabel.setText("واحد");
            viewHolderRichTrade.valueLabel.setText("تعداد");

        }else if (model.transactionType != 3 && (this.mode == 1)) {

            // settlementType is unboxed in the comparisons below, so it must be non-null whenever
            // settlementTypeTitle is. Type 5 puts the title in settlementText1, type 6 in
            // settlementText2, and any other type in typeText.
            if (model.settlementTypeTitle != null){
                if (model.settlementType == 5) {
                    viewHolderRichTrade.bottomLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.footerLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.actionLayout.setVisibility(View.VISIBLE);
                    viewHolderRichTrade.detailLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.settlementText1.setText(model.settlementTypeTitle);
                }else if (model.settlementType == 6) {
                    viewHolderRichTrade.bottomLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.footerLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.actionLayout.setVisibility(View.VISIBLE);
                    viewHolderRichTrade.detailLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.settlementText2.setText(model.settlementTypeTitle);
                }else {
                    viewHolderRichTrade.bottomLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.footerLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.actionLayout.setVisibility(View.VISIBLE);
                    viewHolderRichTrade.detailLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.typeText.setText(model.settlementTypeTitle);
                }
            }else {
                // Without a title the type label falls back to a fixed text. Every compact
                // non-withdrawal row shows only the header section.
                viewHolderRichTrade.bottomLayout.setVisibility(View.GONE);
                viewHolderRichTrade.footerLayout.setVisibility(View.GONE);
                viewHolderRichTrade.actionLayout.setVisibility(View.VISIBLE);
                viewHolderRichTrade.detailLayout.setVisibility(View.GONE);
                viewHolderRichTrade.typeText.setText("سرمایه گذاری");
            }


            // Non-withdrawal rows keep the formatted amount from the top of the bind, with
            // matching unit and value labels.
            viewHolderRichTrade.unitLabel.setText("ریال");
            viewHolderRichTrade.valueLabel.setText("مبلغ");

        }else if (model.transactionType != 3 && (this.mode != 1)) {
            // For full-mode rows with a title, types 5 and 6 get their own icon and color family
            // and leave layout visibility alone. Any other type gets the upload icon, primary
            // colors and the header-only layout.
            if (model.settlementTypeTitle != null){
                viewHolderRichTrade.typeText.setText(model.settlementTypeTitle);
                if (model.settlementType == 5){
                    viewHolderRichTrade.iconImage.setImageDrawable(viewHolderRichTrade.rootView.getContext().getDrawable(R.drawable.ic_exit_lite));
                    viewHolderRichTrade.iconImage.setColorFilter(viewHolderRichTrade.rootView.getResources().getColor(R.color.exitColor));
                    viewHolderRichTrade.actionText.setText("صدور");
                    viewHolderRichTrade.actionText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.exitColor));
                    viewHolderRichTrade.actionLayout.setBackgroundColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.exitColor_transparent));
                    viewHolderRichTrade.typeText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.exitColor));
                }else if (model.settlementType == 6){
                    viewHolderRichTrade.iconImage.setImageDrawable(viewHolderRichTrade.rootView.getContext().getDrawable(R.drawable.ic_exchange_lite));
                    viewHolderRichTrade.iconImage.setColorFilter(viewHolderRichTrade.rootView.getResources().getColor(R.color.exchangeColor));
                    viewHolderRichTrade.actionText.setText("صدور");
                    viewHolderRichTrade.actionText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.exchangeColor));
                    viewHolderRichTrade.actionLayout.setBackgroundColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.exchangeColor_transparent));
                    viewHolderRichTrade.typeText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.exchangeColor));
                }else {
                    viewHolderRichTrade.bottomLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.footerLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.actionLayout.setVisibility(View.VISIBLE);
                    viewHolderRichTrade.detailLayout.setVisibility(View.GONE);
                    viewHolderRichTrade.iconImage.setImageDrawable(viewHolderRichTrade.rootView.getContext().getDrawable(R.drawable.ic_upload_lite));
                    viewHolderRichTrade.iconImage.setColorFilter(viewHolderRichTrade.rootView.getResources().getColor(R.color.primary));
                    viewHolderRichTrade.actionText.setText("صدور");
                    viewHolderRichTrade.actionText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.primary));
                    viewHolderRichTrade.actionLayout.setBackgroundColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.primary_transparent));
                    viewHolderRichTrade.typeText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.primary));

                    // Reached only when settlementType is neither 5 nor 6, so settlement type 3
                    // with state 1 shows the alert here, while withdrawals check for state 2.
                    if (model.settlementType != null && model.settlementType == 3 && model.state == 1)
                        viewHolderRichTrade.alertIcon.setVisibility(View.VISIBLE);
                }
            }else {
                // With no title the row gets the same upload icon, primary colors and header-only
                // layout as the fallback type above, plus a fixed type label.
                viewHolderRichTrade.bottomLayout.setVisibility(View.GONE);
                viewHolderRichTrade.footerLayout.setVisibility(View.GONE);
                viewHolderRichTrade.actionLayout.setVisibility(View.VISIBLE);
                viewHolderRichTrade.detailLayout.setVisibility(View.GONE);
                viewHolderRichTrade.typeText.setText("سرمایه گذاری");
                viewHolderRichTrade.iconImage.setImageDrawable(viewHolderRichTrade.rootView.getContext().getDrawable(R.drawable.ic_upload_lite));
                viewHolderRichTrade.iconImage.setColorFilter(viewHolderRichTrade.rootView.getResources().getColor(R.color.primary));
                viewHolderRichTrade.actionText.setText("صدور");
                viewHolderRichTrade.actionText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.primary));
                viewHolderRichTrade.actionLayout.setBackgroundColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.primary_transparent));
                viewHolderRichTrade.typeText.setTextColor(viewHolderRichTrade.rootView.getResources().getColor(R.color.primary));
            }

            viewHolderRichTrade.unitLabel.setText("ریال");
            viewHolderRichTrade.valueLabel.setText("مبلغ");
        }

        // An error in any step is dropped and the remaining steps are skipped. For example, if
        // evidenceVolume fails to format, ticketLayout visibility is already set but the volume
        // text keeps its old value.
        try{
            viewHolderRichTrade.ticketNumberText.setText(model.ticketNumber);
            // The ticket section is visible only when a confirmed amount exists.
            if (model.confirmedAmount != null){
                viewHolderRichTrade.confirmedAmountText.setText(amountFormatter.format(model.confirmedAmount));
                viewHolderRichTrade.ticketLayout.setVisibility(View.VISIBLE);
            }else viewHolderRichTrade.ticketLayout.setVisibility(View.GONE);
            // Code 8 shows evidenceVolume and every other code shows volume, each under a
            // different fixed label. equals is called on the boxed stateEnum, which the date step
            // already required to be non-null.
            if (model.stateEnum.equals(8)){
                viewHolderRichTrade.volumeTypeText.setText("واحد (نهایی)");
                viewHolderRichTrade.evidenceVolumeText.setText(amountFormatter.format(model.evidenceVolume));
            }else {
                viewHolderRichTrade.volumeTypeText.setText("واحد (تقریبی)");
                viewHolderRichTrade.evidenceVolumeText.setText(amountFormatter.format(model.volume));
            }

        }catch (Exception e){}

        // A new ClickHandler is attached on every bind, replacing the recycled row's listener, so
        // it refers to this holder.
        viewHolderRichTrade.actionLayout.setOnClickListener(new ClickHandler(1, viewHolderRichTrade));

        // show controls the date and, in compact mode only, the expand section; when show is false
        // both are hidden. In full mode a true value leaves expandLayout as an earlier bind left
        // it.
        if (model.show){
            viewHolderRichTrade.dateText.setVisibility(View.VISIBLE);
            if (mode == 1) viewHolderRichTrade.expandLayout.setVisibility(View.VISIBLE);
        }
        else {
            viewHolderRichTrade.dateText.setVisibility(View.GONE);
            viewHolderRichTrade.expandLayout.setVisibility(View.GONE);
        }

        // Only full mode wires the alert icon, since only full mode can show it. The listener
        // receives this bind's model, so a recycled row does not keep a listener for an old item.
        if (this.mode != 1){
            viewHolderRichTrade.alertIcon.setOnClickListener(new ClickDispatcher(0, model));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // "layout_inflater" is the system service name for LayoutInflater.
        LayoutInflater layoutInflater = (LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater");
        View inflateRecentReqVerticalList;

        // Mode picks the layout. Both layouts go through the same holder, which caches whichever
        // of its ids the layout has.
        if (this.mode == 1)
            inflateRecentReqVerticalList = layoutInflater.inflate(R.layout.requests_item_layout_small, viewGroup, false);
        else
            inflateRecentReqVerticalList = layoutInflater.inflate(R.layout.requests_item_layout, viewGroup, false);


        return new RequestViewHolder(inflateRecentReqVerticalList);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        RequestViewHolder viewHolderRichTrade = (RequestViewHolder) holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        RequestViewHolder viewHolderRichTrade = (RequestViewHolder) holder;
    }
}
