package app.milenix;

import android.view.View;

import androidx.cardview.widget.CardView;

import ir.alnoro.app.model.NotificationModel;
import ir.alnoro.app.ui.views.home.HomeActivity;

public final class NotificationNextListener implements View.OnClickListener {
    public final CardView card;
    public final NotificationModel notification;
    public final int index;
    public final HomeActivity activity;

    public NotificationNextListener(CardView card, NotificationModel notification, int index, HomeActivity activity) {
        this.card = card;
        this.notification = notification;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        card.setVisibility(View.GONE);
        // For example, index 1 with 3 results shows result 2; with 2 results only the card is
        // hidden.
        if (notification.result.size() > (index + 1))
            activity.showNotification(notification, index + 1);
    }
}
