/*
 * Binds a list of notification results into rows that show a tinted type icon, the subject, an
 * HTML body with clickable links and a converted date. onCreateViewHolder inflates one row layout
 * and wraps it in NotificationViewHolder, which looks up the four views once. onBindViewHolder
 * then fills them from the item at the given position. The public context and items fields are not
 * set by any constructor, so both must be assigned before the list is shown.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.torleza.FidLockAndDateUtil;

import ir.alnoro.app.R;
import ir.alnoro.app.model.NotificationModel;

import java.util.ArrayList;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * getItemCount and onBindViewHolder both read this list, and each element is cast to
     * NotificationModel.Result, so an element of another type fails when its row is bound.
     */
    public ArrayList items;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint(value = {"RecyclerView"}) int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        NotificationModel.Result model = (NotificationModel.Result) this.items.get(position);
        // Icon selection has its own try block, so a failed drawable lookup or tint only prints
        // the stack trace and the subject, body and date below are still bound.
        try {
            Context context = this.context;
            Drawable drawable = context.getDrawable(2131231217);
            drawable.setTint(context.getColor(2131100682));

            Context context1 = this.context;
            Drawable drawable2 = context1.getDrawable(2131231176);
            drawable2.setTint(context1.getColor(2131099792));


            // Type 2 gets the first tinted drawable, and every other type value gets the second.
            if (model.notificationType == 2) {
                notificationViewHolder.iconView.setImageDrawable(drawable);
            } else {
                notificationViewHolder.iconView.setImageDrawable(drawable2);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String str = model.subject;
        notificationViewHolder.subjectView.setText(str);

        // The body is wrapped in a span and parsed with flag 0, the legacy HTML mode, so anchors
        // in the text become link spans.
        Spanned fromHtml = Html.fromHtml("<span>" + model.text + "</span>", 0);
        notificationViewHolder.bodyView.setText(fromHtml);
        // Without LinkMovementMethod the link spans would be drawn but would not respond to taps.
        notificationViewHolder.bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        String persianDateTime = new FidLockAndDateUtil().toPersianDateTime(model.createDate);
        notificationViewHolder.dateView.setText(persianDateTime);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131558618, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        NotificationViewHolder holder2 = (NotificationViewHolder) holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        NotificationViewHolder holder2 = (NotificationViewHolder) holder;
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final TextView subjectView;
        public final TextView bodyView;
        public final TextView dateView;
        public final ImageView iconView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.subjectView = itemView.findViewById(R.id.tv_subject);
            this.bodyView = itemView.findViewById(R.id.tv_body);
            this.dateView = itemView.findViewById(R.id.tv_date);
            this.iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
