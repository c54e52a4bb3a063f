package app.runnables;

import app.callbacks4.PaymentFragment;
import app.customerrequest.DirectDebitFragment;
import app.directdebit.DirectDebitSheet3;
import app.settings.PasswordChangeFragment;

/**
 * The step a screen runs a moment after a success message, so the message is seen first. kind
 * picks the screen, and target must be of that screen's type.
 */
public final class PostDelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostDelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                // Sejam profile updated: the code step is over, and the update page is closed through
                // the home's back handling, which shows the bottom navigation again.
                PaymentFragment paymentFragment = (PaymentFragment) target;
                paymentFragment.index = 0;
                paymentFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 8: {
                // Card number saved: the sheet closes and tells its host.
                DirectDebitSheet3 sheet = (DirectDebitSheet3) target;
                sheet.dismiss();
                if (sheet.callback != null) {
                    sheet.callback.invoke();
                }
                break;
            }
            case 10:
                // New password saved: the password page is closed.
                ((PasswordChangeFragment) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            default: {
                // Pull-to-refresh on the direct debit page: the data is reloaded and the refresh
                // indicator stopped.
                DirectDebitFragment fragment = (DirectDebitFragment) target;
                fragment.refreshList(true);
                fragment.pullToRefresh.setRefreshing(false);
                break;
            }
        }
    }
}
