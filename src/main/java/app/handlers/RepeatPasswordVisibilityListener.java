/*
 * Touch listener that sets the input type of edtPasswordRepeat when a touch ends, picked by mode.
 * Mode 0 uses ForgetPasswordActivity and checks imgClearCaptcha; any other mode uses
 * SetPasswordActivity and checks imgRefresh. The field gets 129 (text with password variation,
 * masked) if that image is GONE, and 1 (plain text) otherwise, including when it is null. The
 * activity must match the mode or the cast throws.
 */
package app.handlers;

import androidx.appcompat.app.AppCompatActivity;

import android.view.MotionEvent;
import android.view.View;

import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;
import ir.alnoro.app.ui.views.login.SetPasswordActivity;

public final class RepeatPasswordVisibilityListener implements View.OnTouchListener {
    public final int mode;
    public final AppCompatActivity activity;

    public RepeatPasswordVisibilityListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) activity;
                    if (forgetPasswordActivity.imgClearCaptcha != null && forgetPasswordActivity.imgClearCaptcha.getVisibility() == View.GONE) {
                        forgetPasswordActivity.edtPasswordRepeat.setInputType(129);
                    } else {
                        forgetPasswordActivity.edtPasswordRepeat.setInputType(1);
                    }
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SetPasswordActivity setPasswordActivity= (SetPasswordActivity) activity;
                    if (setPasswordActivity.imgRefresh != null && setPasswordActivity.imgRefresh.getVisibility() == View.GONE) {
                        setPasswordActivity.edtPasswordRepeat.setInputType(129);
                    } else {
                        setPasswordActivity.edtPasswordRepeat.setInputType(1);
                    }
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's own handling, such as focus
        // and cursor placement, still runs.
        return false;
    }
}
