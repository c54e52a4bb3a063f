/*
 * Shows a list of strings, one per row, and connects each row's container to a click dispatcher
 * built with its holder. The constructor takes the list and a listener. onCreateViewHolder
 * inflates one row layout, StringViewHolder looks up its text and container views, and
 * onBindViewHolder fills them.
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

import java.util.ArrayList;

import app.listeners.ItemClickListener;

import ir.alnoro.app.R;

public final class StringListAdapter extends RecyclerView.Adapter {
    public final ItemClickListener listener;

    /**
     * getItemCount dereferences this list, so it must be non-null whenever the RecyclerView asks
     * for a count.
     */
    public ArrayList items;


    public StringListAdapter(ArrayList items, ItemClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint(value = {"RecyclerView"}) int position) {
        StringViewHolder stringViewHolder = (StringViewHolder) holder;
        // Each element is cast to String before conversion. A null element therefore shows as the
        // text "null", while an element of another type throws.
        String str = String.valueOf((String) this.items.get(position));
        stringViewHolder.textView.setText(str);

        // A new dispatcher is attached on every bind, and it replaces the one set when this holder
        // last showed another position.
        stringViewHolder.itemLayout.setOnClickListener(new RowClickDispatcher(3, stringViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringViewHolder(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558619, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        StringViewHolder stringViewHolder = (StringViewHolder) holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        StringViewHolder stringViewHolder = (StringViewHolder) holder;
    }


    public final class StringViewHolder extends RecyclerView.ViewHolder {
        // Adapter that created this holder
        public final StringListAdapter adapter = StringListAdapter.this;
        public final TextView textView;
        public final LinearLayout itemLayout;

        public StringViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(R.id.iv_text);
            this.itemLayout = itemView.findViewById(R.id.ll_mainview);
        }
    }
}
