/*
 * Shows a list of tag strings as styled chips in a RecyclerView, one text view per tag. Each bind
 * reapplies the app-wide typeface, primary color, border background and text, so a recycled chip
 * never keeps an earlier look.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import ir.alnoro.app.R;
import ir.alnoro.app.ui.AppGlobals;

import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
    public final List<String> tags;

    public TagAdapter(List<String> list, ItemClickListener callback) {
        this.tags = list;
    }

    @Override
    public final int getItemCount() {
        // The count comes from the list handed to the constructor, which is held by reference, so
        // callers that change it must notify the adapter.
        return this.tags.size();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(TagHolder tagHolder, @SuppressLint({"RecyclerView"}) final int i) {
        String tag = tags.get(i);

        Typeface mediumTypeface = AppGlobals.mediumTypeface;
        TextView textView = tagHolder.tagText;
        textView.setTypeface(mediumTypeface);
        textView.setTextColor(AppGlobals.primaryColor);
        textView.setBackgroundResource(R.drawable.tag_border);
        textView.setText(tag);
    }

    @Override
    public final TagHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tag_item_row, viewGroup, false);
        return new TagHolder(inflate);
    }

    @Override
    public final void onViewAttachedToWindow(TagHolder tagHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(TagHolder tagHolder) {
    }

    public final class TagHolder extends RecyclerView.ViewHolder {
        public static final int defaultIndex = 0;
        public final TextView tagText;

        /**
         * Looks up the view once per holder, so tag_item_row must contain text_tag_name.
         */
        public TagHolder(View view) {
            super(view);
            tagText = (TextView) view.findViewById(R.id.text_tag_name);
        }
    }
}
