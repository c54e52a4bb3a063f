/*
 * Lists fund sector results, each row showing a styled title chip, a percent text and a colored
 * indicator. The indicator color for each row is taken from a caller-supplied color list by
 * position. The constructor keeps both lists by reference, so callers that change the items must
 * notify the adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.alnoro.app.R;
import ir.alnoro.app.model.FundSectorModel;
import ir.alnoro.app.ui.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public final class SectorAdapter extends RecyclerView.Adapter<SectorAdapter.SectorHolder> {
    public final List<Integer> colors;
    public final ArrayList<FundSectorModel.Result> items;

    public SectorAdapter(ArrayList arrayList, List<Integer> list, Object dateFormatter) {
        this.items = arrayList;
        this.colors = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(SectorHolder sectorHolder, @SuppressLint({"RecyclerView"}) final int i) {
        FundSectorModel.Result item = this.items.get(i);

        Typeface mediumTypeface = AppGlobals.mediumTypeface;
        TextView textView = sectorHolder.titleText;
        textView.setTypeface(mediumTypeface);
        textView.setTextColor(AppGlobals.primaryColor);
        textView.setBackgroundResource(R.drawable.tag_border);
        textView.setText(((FundSectorModel.Result) item).title);
        // String.valueOf prints the raw percent value, without any formatting or percent sign.
        sectorHolder.percentText.setText(String.valueOf(item.percent));
        // The colors repeat when there are more sectors than colors.
        int intValue = colors.get(i % colors.size()).intValue();
        // For example, with three colors the row at position 4 uses colors.get(1). The color list
        // must not be empty, or the modulo above throws an ArithmeticException. The filter then
        // tints the indicator image with the chosen color.
        sectorHolder.colorIndicator.setColorFilter(intValue);
    }

    @Override
    public final SectorHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sector_item_row, viewGroup, false);
        return new SectorHolder(inflate);
    }

    @Override
    public final void onViewAttachedToWindow(SectorHolder sectorHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(SectorHolder sectorHolder) {
    }

    public final class SectorHolder extends RecyclerView.ViewHolder {
        public static final int defaultIndex = 0;
        public final TextView titleText;
        public final TextView percentText;
        public final ImageView colorIndicator;

        /**
         * Looks up the three views once from sector_item_row so that each bind reuses them.
         */
        public SectorHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.text_tag_name);
            percentText = (TextView) view.findViewById(R.id.text_percent);
            colorIndicator = (ImageView) view.findViewById(R.id.image_color);
        }
    }
}
