package app.milenix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.alnoro.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class InviteClickListener implements View.OnClickListener {

    public final int mode;
    public final CustomerAssetFragment fragment;

    public InviteClickListener(CustomerAssetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                {
                    android.app.Dialog bottomSheetDialog = this.fragment.bottomSheetDialogInvite;

                    // The dialog must be created on the fragment before this click; if it is
                    // unset, Intrinsics throws UninitializedPropertyAccessException.
                    if (bottomSheetDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                        throw null;
                    }
                    bottomSheetDialog.dismiss();
                    return;
                }
            default:
                {
                    Fragment fragment = this.fragment;

                    String phoneNumber = fragment.getResources().getString(R.string.prem_call_call_us_number);
                    Intrinsics.checkNotNullExpressionValue(phoneNumber, "getString(...)");

                    // ACTION_DIAL only opens the dialer with the number filled in, such as "tel:"
                    // followed by the resource text. The user still places the call, so no call
                    // permission is needed.
                    fragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber)));
                    return;
                }
        }
    }
}
