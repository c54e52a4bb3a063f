/*
 * Handles clicks on the direct debit fragment, with the constructor's int choosing the action:
 * show the DirectDebitSheet3 bottom sheet, open the invest dialog, or open the phone dialer with a
 * number taken from string resources.
 */
package app.customerrequest;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.adapters.ViewCallback;
import app.directdebit.DirectDebitSheet3;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InvestActionClickListener implements View.OnClickListener {
    public final int mode;
    public final DirectDebitFragment fragment;

    public InvestActionClickListener(DirectDebitFragment directDebitFragment, int i) {
        this.mode = i;
        this.fragment = directDebitFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DirectDebitFragment directDebitFragment = this.fragment;
                // As with the other direct debit sheets, the callback reloads the active contract.
                new DirectDebitSheet3(directDebitFragment.activeModel, directDebitFragment.serviceAmounts, directDebitFragment.contractRange, () -> {
                    // The lambda reads wSViewModel when the sheet calls it, not when the button is
                    // clicked.
                    directDebitFragment.wSViewModel.getActiveDirectDebit();
                    return Unit.INSTANCE;
                }).show(directDebitFragment.getParentFragmentManager(), "investDialog");
                return;
            case 1:
                this.fragment.showInvestDialog(false);
                return;
            default:
                Fragment fragment = this.fragment;
                // getResources throws IllegalStateException if the fragment is no longer attached
                // when the click arrives.
                String string = fragment.getResources().getString(2131952040);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL");
                // The resource string is appended to "tel:" unchanged, without URI encoding.
                intent.setData(Uri.parse("tel:".concat(string)));
                fragment.startActivity(intent);
                return;
        }
    }
}
