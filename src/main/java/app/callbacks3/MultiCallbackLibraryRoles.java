package app.callbacks3;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The library roles of MultiCallback (Firebase Messaging's message listener, Material's end-icon long-click, a task
 * completion forwarder whose library can't be identified), split off the app class: they read obfuscated, private or
 * package-private library members, so they can't be compiled against any served version and stay out of the build
 * (build-support/cannot-compile.txt, README).
 */
final class MultiCallbackLibraryRoles implements k2.e_2, k2.c_2, CheckableImageButton.a_2 {
    public final int kind;
    public final Object target;

    MultiCallbackLibraryRoles(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // k2.e_2
    public final void g(Object obj) {
        L1.a_2 cloudMessage = (L1.a_2) obj;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        firebaseMessaging.getClass();
        // A null message skips both calls, so nothing is forwarded and e() does not run.
        if (cloudMessage != null) {
            L3.x_2.b(cloudMessage.p);
            firebaseMessaging.e();
        }
    }

    @Override // com.google.android.material.internal.CheckableImageButton.a_2
    public final void i() {
        com.google.android.material.textfield.a_2 endIcon = (com.google.android.material.textfield.a_2) this.target;
        View.OnLongClickListener onLongClickListener = endIcon.D;
        CheckableImageButton checkableImageButton = endIcon.v;
        S2.s_2.e(checkableImageButton, onLongClickListener, checkableImageButton.getContentDescription());
    }

    @Override // k2.c_2
    public final void k(k2.g_2 task) {
        ((V_2.a_2) this.target).b.c(null);
    }
}
