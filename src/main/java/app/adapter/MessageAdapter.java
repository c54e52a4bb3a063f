/*
 * Shows message entries, each a map with "type" and "message" keys, as animated cards that each
 * carry a progress timer. On each bind, type "message" uses card one and any other type uses card
 * two. A fresh Timer ticks every 50 ms, running a ProgressTimerTask with a step sized so the
 * progress spans the display time. animateRemove scales a row out, removes it from the shared list
 * and notifies the callback once the list is empty.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.listeners.ItemClickListener;
import app.ui.clicks.ClickListener;
import app.ui.listeners.RunnableDispatcher;
import ir.alnoro.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;

public final class MessageAdapter extends RecyclerView.Adapter {

    public final ItemClickListener callback;
    public final ArrayList<HashMap<String, String>> messages;

    public MessageAdapter(ArrayList<HashMap<String, String>> messages, ItemClickListener callback) {
        this.callback = callback;
        this.messages = messages;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MessageViewHolder(((LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.message_cell, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {

        final MessageViewHolder holder = (MessageViewHolder) viewHolder;
        HashMap<String, String> messageItem = messages.get(position);
        int defaultIndex = MessageViewHolder.defaultIndex;

        // A missing "type" key throws NullPointerException here, so every entry needs one.
        if (Objects.requireNonNull(messageItem.get("type")).equals("message")) {
            holder.cardOne.setVisibility(View.VISIBLE);
            holder.cardTwo.setVisibility(View.GONE);
            holder.textOne.setText(messageItem.get("message"));
            // Clearing the selected state and setting it again 500 ms later restarts it for the
            // row now bound to this holder.
            holder.textOne.setSelected(false);
            holder.textOne.postDelayed(() -> holder.textOne.setSelected(true), 500);
            holder.rootCard.setOnClickListener(new ClickListener(3, holder));
        }
        else {
            holder.cardOne.setVisibility(View.GONE);
            holder.cardTwo.setVisibility(View.VISIBLE);
            holder.textTwo.setText(messageItem.get("message"));
            holder.textTwo.setSelected(false);
            holder.textTwo.postDelayed(new RunnableDispatcher(3, holder), 500);
            holder.rootCard.setOnClickListener(new ClickListener(3, holder));
        }
        // display time grows with the message length, capped at 15 seconds
        long delay = 5000L + (Math.min(
                Math.max(0, Objects.requireNonNull(messageItem.get("message")).length() - 100) * 40L,
                10000L
        ));
        int interval = 50;
        // For example, a 200-character message gives 5000 + 100 * 40 = 9000 ms, so 9000 / 50 = 180
        // ticks of about 0.556 each. At 100 characters or fewer the delay is 5000 ms, which gives
        // 100 ticks of 1.0.
        int totalCycles = (int) (delay / interval);
        float incrementPerCycle = 100f / totalCycles;
        // A new Timer is created on every bind; the holder's previous one is cancelled first, so
        // a recycled holder drives only its current row.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        holder.timer = new Timer();
        // The task runs on the Timer's own thread, starting immediately and then every 50 ms.
        holder.timer.scheduleAtFixedRate(
                new ProgressTimerTask(holder, incrementPerCycle, messageItem),
                0,
                interval
        );

        // Every bind, including a rebind of an existing row, scales the card in from its centre
        // over 150 ms.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        holder.itemView.startAnimation(animation);
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        final MessageViewHolder holder = (MessageViewHolder) viewHolder;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        final MessageViewHolder holder = (MessageViewHolder) viewHolder;
    }

    /**
     * The entry is removed and the adapter notified at once, while the 150 ms shrink animation
     * runs. An invalid position is swallowed by the catch.
     */
    public static void animateRemove(MessageAdapter adapter, View view, int position) {
        ArrayList<HashMap<String, String>> messages = adapter.messages;
        try {
            Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(150);
            view.startAnimation(animation);

            messages.remove(position);
            adapter.notifyItemRemoved(position);
        } catch (Exception ignored) { }

        // The empty check runs even if removal failed, so the callback fires whenever the list is
        // empty at this point.
        if (messages.size() == 0)
            adapter.callback.onItemAction("", 0);
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex;
        static {
            defaultIndex = 0;
        }

        // Adapter that created this holder
        public final MessageAdapter adapter = MessageAdapter.this;
        public final CardView cardOne;
        public final CardView cardTwo;
        public final TextView textOne;
        public final TextView textTwo;
        public final LinearProgressIndicator progressOne;
        public final LinearProgressIndicator progressTwo;
        public final CardView rootCard;
        /**
         * The holder owns its Timer; it is replaced on each bind and is not cancelled when the
         * view detaches.
         */
        public Timer timer;

        public MessageViewHolder(View view) {
            super(view);

            rootCard = view.findViewById(R.id.rootCard);
            cardOne = view.findViewById(R.id.cardOne);
            textOne = view.findViewById(R.id.messageTextOne);
            progressOne = view.findViewById(R.id.progressOne);

            cardTwo = view.findViewById(R.id.cardTwo);
            textTwo = view.findViewById(R.id.messageTextTwo);
            progressTwo = view.findViewById(R.id.progressTwo);
        }
    }
}
