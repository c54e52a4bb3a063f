/*
 * Click handler on RegisterActivity. Mode 0 sets step to 1, shows txtUser and llUser, hides txtId
 * and llId, and sets fixed background resources on tvReal and tvLegal. Any other mode opens
 * LoginActivity and finishes this screen.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import ir.alnoro.app.ui.views.login.LoginActivity;
import ir.alnoro.app.ui.views.login.RegisterActivity;

public final class RegisterClickListener  implements View.OnClickListener {
    public final int mode;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The activity's step field becomes 1 before the views change; repeated clicks
                // leave the same state.
                activity.step = 1;
                activity.txtUser.setVisibility(View.VISIBLE);
                activity.llUser.setVisibility(View.VISIBLE);
                activity.txtId.setVisibility(View.GONE);
                activity.llId.setVisibility(View.GONE);
                activity.tvReal.setBackgroundResource(2131231382);
                activity.tvLegal.setBackgroundResource(2131231383);
                break;
            default:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                break;
        }
    }
}
