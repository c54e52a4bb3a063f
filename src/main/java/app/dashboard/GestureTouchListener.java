/*
 * Handles touches for two unrelated screens, picked by kind. Kind 0 forwards every event to a
 * GestureDetector held in target and returns whether it consumed it. Any other kind treats target
 * as a LoginActivity and, when a touch is released, switches the password field between masked and
 * visible input based on the lock icon's visibility.
 */
package app.dashboard;

import kotlin.jvm.internal.Intrinsics;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ir.alnoro.app.ui.views.login.LoginActivity;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * A GestureDetector for kind 0, a LoginActivity otherwise; the cast in onTouch fails for any
     * other type.
     */
    public final Object target;

    public GestureTouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                return ((GestureDetector) target).onTouchEvent(motionEvent);
            default:
                int state = LoginActivity.DEFAULT_FLAG;
                // On release, sets the password field's input type from the lock icon's visibility
                if (motionEvent.getAction() == 1) {
                    LoginActivity activity = (LoginActivity) target;
                    View imgLock = activity.imgLock;
                    if (imgLock == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgLock");
                        throw null;
                    }
                    // If imgLock is gone, the field gets 129, the text class plus the password
                    // variation, so characters are masked; otherwise it gets 1, plain visible
                    // text.
                    if (imgLock.getVisibility() == View.GONE) {
                        TextView edtPassword = activity.edtPassword;
                        if (edtPassword == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                            throw null;
                        }
                        edtPassword.setInputType(129);
                    } else {
                        TextView edtPassword = activity.edtPassword;
                        if (edtPassword == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                            throw null;
                        }
                        edtPassword.setInputType(1);
                    }
                }
                // Returning false leaves the event unconsumed, so the touched view still receives
                // it and does its own handling.
                return false;
        }
    }
}
