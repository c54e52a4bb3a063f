/*
 * Handles two server results on ForgetPasswordActivity, chosen by the mode fixed at construction.
 * Mode 0 takes a ForgetPassModel and shows its errorMessage as a plain message. It then switches
 * from the llNational panel to llForgetPass, clears and re-requests the captcha, and relabels the
 * submit button. Any other mode stores a HistoricalPositionsModel globally and pushes a
 * SecurityCodeFragment.
 */
package app.handlers;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import ir.alnoro.app.R;
import ir.alnoro.app.model.ForgetPassModel;
import ir.alnoro.app.model.HistoricalPositionsModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;

import app.callbacks4.SecurityCodeFragment;

import java.util.HashMap;

public final class ForgetPasswordResultHandler implements Function1<Object, Unit> {
    public final int mode;

    public final ForgetPasswordActivity activity;

    public ForgetPasswordResultHandler(ForgetPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final Unit invoke(Object o) {
        switch (mode) {
            case 0:
                ForgetPassModel forgetPassModelResult = (ForgetPassModel) o;

                final HashMap<String, String> message = new HashMap<>();
                message.put("message", forgetPassModelResult.errorMessage);
                message.put("type", "message");
                activity.showMessage(message);

                activity.llNational.setVisibility(View.GONE);
                activity.llForgetPass.setVisibility(View.VISIBLE);

                // The null check guards only the clear; a new captcha is requested either way, and
                // loading is turned off afterwards.
                if (activity.captchaInput != null) {
                    activity.captchaInput.setText("");
                }
                activity.callCaptchaService();
                activity.setLoading(false);
                activity.btnSubmit.setText("\u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631");
                break;
            default:
                HistoricalPositionsModel historicalPositionsModel = (HistoricalPositionsModel) o;
                // The result is kept in AppGlobals.historicalPositions, replacing any earlier
                // value, before the fragment transaction is built.
                AppGlobals.historicalPositions = historicalPositionsModel;

                SecurityCodeFragment securityCodeFragment = new SecurityCodeFragment(true);
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace swaps out whatever is shown in R.id.main, and addToBackStack under the
                // same tag lets Back return to the previous content.
                fragmentTransaction.replace(R.id.main, securityCodeFragment, "SEJAM_FRAGMENT");
                fragmentTransaction.addToBackStack("SEJAM_FRAGMENT");
                fragmentTransaction.commit();
                break;
        }
        return Unit.INSTANCE;
    }
}
