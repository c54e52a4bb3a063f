package app.callbacks3;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * On each data-collection change event, it asks FirebaseMessaging for the token (which syncs it)
 * only while auto-init is enabled.
 */
public final class AutoInitCallback implements EventHandler<DataCollectionDefaultChange> {
    public final FirebaseMessaging owner;

    public AutoInitCallback(FirebaseMessaging messaging) {
        this.owner = messaging;
    }

    @Override // com.google.firebase.events.EventHandler
    public final void handle(Event<DataCollectionDefaultChange> event) {
        FirebaseMessaging messaging = this.owner;
        if (messaging.isAutoInitEnabled()) {
            messaging.getToken();
        }
    }
}
