package app.callbacks3;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.rajat.pdfviewer.PdfViewerActivity;

/**
 * The library roles of DispatchCallback (Firebase's component registrar and deferred proxies, Material's end-icon
 * long-click, Pdf-Viewer's permission result), split off the app class: they read obfuscated, private or
 * package-private library members, so they can't be compiled against any served version and stay out of the build
 * (build-support/cannot-compile.txt, README).
 */
final class DispatchCallbackLibraryRoles implements e3.d_2, CheckableImageButton.a_2, d.b_2, j3.b_2, E3.a_2.a_3 {
    public final int kind;
    public final Object target;

    DispatchCallbackLibraryRoles(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // j3.b_2
    public final void b(j3.a_2 handler) {
        g3.b_2 proxy = (g3.b_2) this.target;
        // Under the proxy lock, the handler is recorded in c only while b is still a j3.c_2. It is
        // forwarded to b in every case.
        synchronized (proxy) {
            if (proxy.b instanceof j3.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.b(handler);
        }
    }

    @Override // e3.d_2
    public final Object d(e3.r_2 container) {
        Object obj = this.target;
        return FirebaseMessagingRegistrar.a((e3.q_2) obj, container);
    }

    @Override // d.b_2
    public final void c(Object obj) {
        // The other kinds (the picked image) are DispatchCallback.onActivityResult.
        switch (this.kind) {
            case 2:
                boolean granted = (Boolean) obj;
                boolean staticFlag = PdfViewerActivity.f0;
                PdfViewerActivity activity = (PdfViewerActivity) this.target;
                // Kind 2 handles the permission result. When it is refused, all four dialog
                // strings must be set, or the method throws before any dialog is shown.
                if (granted) {
                    activity.F();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    String title = activity.T;
                    if (title == null) {
                        S4.k_2.k("permission_required_title");
                        throw null;
                    }
                    AlertDialog.Builder builder1 = builder.setTitle(title);
                    String message = activity.S;
                    if (message == null) {
                        S4.k_2.k("permission_required");
                        throw null;
                    }
                    AlertDialog.Builder builder2 = builder1.setMessage(message);
                    String grantLabel = activity.W;
                    if (grantLabel == null) {
                        S4.k_2.k("pdf_viewer_grant");
                        throw null;
                    }
                    AlertDialog.Builder builder3 = builder2.setPositiveButton(grantLabel, new c4.n_2(activity));
                    String cancelLabel = activity.X;
                    if (cancelLabel == null) {
                        S4.k_2.k("pdf_viewer_cancel");
                        throw null;
                    }
                    // A null listener lets the cancel button just dismiss the dialog.
                    builder3.setNegativeButton(cancelLabel, null).show();
                }
                return;
        }
    }

    @Override // com.google.android.material.internal.CheckableImageButton.a_2
    public final void i() {
        S2.z_2 endIcon = (S2.z_2) this.target;
        View.OnLongClickListener onLongClickListener = endIcon.x;
        CheckableImageButton checkableImageButton = endIcon.s;
        S2.s_2.e(checkableImageButton, onLongClickListener, checkableImageButton.getContentDescription());
    }

    @Override // E3.a_2.a_3
    public final void e(E3.b_2 provider) {
        h3.c_2 deferredProxy = (h3.c_2) this.target;
        deferredProxy.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        // The component is taken from the provider at call time and stored through the proxy's b.
        h3.a_2 component = (h3.a_2) provider.get();
        deferredProxy.b.set(component);
    }
}
