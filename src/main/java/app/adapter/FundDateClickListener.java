/*
 * On a tap on an asset row's icon, opens a bottom sheet showing the fund title and the last
 * successful request date converted to the Persian calendar. Nothing happens when the row has no
 * date. A new dialog is built on each tap, using the fragment held by the adapter's listener for
 * its context and inflater. The back icon closes the flow through a ClickHandler of kind 13 that
 * receives the dialog.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerAssetCompositionModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.milenix.AssetClickListener;
import app.ui.clicks.ClickHandler;
import app.calendar.PersianCalendar;
import app.calendar.PersianDateFormatter;

public final class FundDateClickListener implements View.OnClickListener {
    public final AssetCompositionAdapter.AssetViewHolder holder;
    public final CustomerAssetCompositionModel.Result result;

    public FundDateClickListener(AssetCompositionAdapter.AssetViewHolder assetViewHolder, CustomerAssetCompositionModel.Result result) {
        this.holder = assetViewHolder;
        this.result = result;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AssetCompositionAdapter.AssetViewHolder assetViewHolder = this.holder;
        CustomerAssetCompositionModel.Result result = this.result;
        String date = result.lastSuccessfulRequestDate;
        if (date != null) {
            AssetClickListener assetClickListener = assetViewHolder.outer.listener;
            String fundName = result.mutualFundTitle;
            // A null fund title throws here, before any dialog is created.
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(fundName, "fundName");
            Fragment fragment = assetClickListener.fragment;
            BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext(), 2132017455);
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setSoftInputMode(21);
            LayoutInflater layoutInflater = fragment.getLayoutInflater();
            // The content is inflated without a parent and then handed to the dialog, so the
            // lookups below search the dialog's content.
            View contentView = layoutInflater.inflate(R.layout.dialog_last_files_receive_date, null);
            dialog.setContentView(contentView);

            TextView fundNameView = (TextView) dialog.findViewById(2131362871);
            TextView receiveTimeView = (TextView) dialog.findViewById(R.id.lastFileReceiveTime);
            ImageView backView = (ImageView) dialog.findViewById(R.id.backIc);
            // Dialog lookups return null when an id is absent, so each view is used only if it was
            // found.
            if (fundNameView != null) {
                fundNameView.setText(fundName);
            }
            if (receiveTimeView != null) {
                Calendar.getInstance().getTime();
                String formattedDate = "";
                try {
                    // The date is parsed in the device's default time zone. Any parse or
                    // formatting failure is swallowed and leaves the text empty.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Date parsedDate = simpleDateFormat.parse(String.valueOf(date));
                    PersianCalendar persianCalendar = new PersianCalendar(parsedDate);
                    PersianDateFormatter persianDateFormatter = new PersianDateFormatter("l j F");
                    formattedDate = persianDateFormatter.format(persianCalendar);
                } catch (Exception e) {
                    e.toString();
                }
                receiveTimeView.setText(formattedDate);
            }
            if (backView != null) {
                backView.setOnClickListener(new ClickHandler(13, dialog));
            }
            dialog.show();
        }
    }
}
