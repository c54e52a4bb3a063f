package app.callbacks3;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * On each event, it asks the outer FirebaseMessaging to run g() only while autoInit.a() reports
 * true.
 */
public final class AutoInitCallback implements B3.b_2 {
    public final FirebaseMessaging.a_2 owner;

    public AutoInitCallback(FirebaseMessaging.a_2 autoInit) {
        this.owner = autoInit;
    }

    @Override // B3.b_2
    public final void a(B3.a_2 event) {
        FirebaseMessaging.a_2 autoInit = this.owner;
        if (autoInit.a()) {
            com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
            autoInit.this$0.g();
        }
    }
}
