/*
 * Handles registration results on RegisterActivity by mode. Mode 0 stores a
 * HistoricalPositionsModel in AppGlobals, opens HomeActivity and finishes this screen. Any other
 * mode takes an error message. When it is not null, loading stops, the message is queued as an
 * error, fetchData runs and the captcha field is cleared; a null message does nothing.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Intent;

import ir.alnoro.app.model.HistoricalPositionsModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.home.HomeActivity;
import ir.alnoro.app.ui.views.login.RegisterActivity;

import java.util.HashMap;

public final class RegisterResultHandler implements Function1<Object, Unit> {
    public final int mode;
    public final RegisterActivity activity;

    public RegisterResultHandler(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final Unit invoke(Object o) {
        switch (mode) {
            case 0:
                HistoricalPositionsModel lastLoginDataInfoModel = (HistoricalPositionsModel) o;
                AppGlobals.historicalPositions = lastLoginDataInfoModel;

                // The global is set before HomeActivity starts, and finish removes this screen
                // from the back stack.
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;

            default:
                String errorMessage = (String) o;
                if (errorMessage != null) {
                    activity.setLoading(false);
                    final HashMap<String, String> message = new HashMap<>();
                    message.put("message", errorMessage);
                    message.put("type", "error");
                    activity.enqueueMessage(message);
                    activity.fetchData();

                    activity.edtCaptcha.setText("");
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
