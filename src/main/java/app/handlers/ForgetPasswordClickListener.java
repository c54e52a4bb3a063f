/*
 * Click handler that, depending on the mode fixed at construction, either finishes the given
 * ForgetPasswordActivity or opens LoginActivity and then finishes it.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;
import ir.alnoro.app.ui.views.login.LoginActivity;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final ForgetPasswordActivity activity;

    public ForgetPasswordClickListener(ForgetPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 closes the screen; any other mode returns to the login screen.
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The login screen is started first, then this activity is finished so it is
                // dropped from the back stack.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
        }
    }
}
