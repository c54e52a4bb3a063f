/*
 * Touch listener that sets the input type of edtPassword when a touch ends, on one of two screens
 * chosen by mode. Mode 0 casts to ForgetPasswordActivity and checks imgBackTwo; any other mode
 * casts to SetPasswordActivity and checks imgVisibility. The field gets 129 (text with password
 * variation, masked) when that image is GONE, and 1 (plain text) otherwise, including when it is
 * null. The activity must match the mode or the cast throws.
 */
package app.handlers;

import androidx.appcompat.app.AppCompatActivity;

import android.view.MotionEvent;
import android.view.View;

import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;
import ir.alnoro.app.ui.views.login.SetPasswordActivity;

public final class LoginPasswordVisibilityListener implements View.OnTouchListener {
    public final int mode;
    public final AppCompatActivity activity;

    public LoginPasswordVisibilityListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) activity;
                    if (forgetPasswordActivity.imgBackTwo != null && forgetPasswordActivity.imgBackTwo.getVisibility() == View.GONE) {
                        forgetPasswordActivity.edtPassword.setInputType(129);
                    } else {
                        forgetPasswordActivity.edtPassword.setInputType(1);
                    }
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SetPasswordActivity setPasswordActivity= (SetPasswordActivity) activity;
                    if (setPasswordActivity.imgVisibility != null && setPasswordActivity.imgVisibility.getVisibility() == View.GONE) {
                        setPasswordActivity.edtPassword.setInputType(129);
                    } else {
                        setPasswordActivity.edtPassword.setInputType(1);
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
