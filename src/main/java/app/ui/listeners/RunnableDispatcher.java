/*
 * Runs one of thirteen deferred actions, picked by an int, on an Object cast to the class that
 * action needs. The actions include syncing a dropdown's end icon, setting LiveData values,
 * flushing or popping fragment transactions, refreshing screens and going to login after a
 * password change. The second constructor always fixes the type at 12, which reaches the default
 * branch. Branches that call setValue have to run on the main thread, as LiveData requires.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MessageAdapter;

import app.milenix.CustomerAssetFragment;
import app.milenix.DashboardFragment2;

import app.customerrequest.DirectDebitFragment;
import app.customerrequest.FundDetailFragment;

import com.google.android.material.textfield.TextInputLayout;

import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.home.HomeActivity;
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;
import ir.alnoro.app.ui.views.login.LoginActivity;

import app.callbacks4.PaymentFragment;


import app.settings.ActiveDirectDebitSwitchListener;

import app.util.FileUploadCallback;

import app.viewmodel.FundViewModel;

import java.util.List;

// Shared runnable; the type selects which deferred action runs on the target.
public final class RunnableDispatcher implements Runnable {

    /**
     * 0 to 11 have their own case; any other value, including the 12 set by the second
     * constructor, runs the default branch.
     */
    public final int type;
    public final Object target;

    public RunnableDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                TextInputLayout dropdownHelper = (TextInputLayout) target;
                // Read once so the end icon follows the popup's current state.
                boolean isPopupShowing = ((AutoCompleteTextView) dropdownHelper.getEditText()).isPopupShowing();
                dropdownHelper.setEndIconActivated(isPopupShowing);
                return;
            case 1:
                ((MutableLiveData) target).setValue("خطا در اتصال به اینترنت");
                return;
            case 2:
                ((FragmentManager) target).executePendingTransactions();
                return;
            case 3:
                ((MessageAdapter.MessageViewHolder) target).textTwo.setSelected(true);
                return;
            case 4:
                ((FundViewModel) target).changePasswordLiveData.setValue(null);
                return;
            case 5:
                FragmentManager fragmentManager = ((PaymentFragment) target).requireActivity().getSupportFragmentManager();
                // Pops the top back stack entry of the host activity; the pop itself is
                // asynchronous.
                fragmentManager.popBackStack();
                return;
            case 6:
                // Nothing happens until AppGlobals.customerRequests is set; then the loading view
                // is hidden and the list is shown.
                if (AppGlobals.customerRequests != null) {
                    DashboardFragment2 dashboardFragment2 = (DashboardFragment2) target;
                    View view = dashboardFragment2.loading;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loading");
                        throw null;
                    }
                    view.setVisibility(View.GONE);
                    List<CustomerRequestsModel.Result> customerRequests = AppGlobals.customerRequests;
                    Intrinsics.checkNotNull(customerRequests);
                    dashboardFragment2.showCustomerRequests(customerRequests);
                    return;
                }
                return;
            case 7:
                HomeActivity instance = HomeActivity.instance;
                HomeActivity homeActivity = (HomeActivity) target;
                // The page name is cleared only when the container holds no fragment and the back
                // stack is empty.
                if (homeActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                    FragmentManager fragmentManager2 = homeActivity.getSupportFragmentManager();
                    if (fragmentManager2.getBackStackEntryCount() == 0) {
                        homeActivity.setPageName("", false);
                    }
                    return;
                }
                return;
            case 8:
                ((CustomerAssetFragment) target).reloadData();
                return;
            case 9:
                DirectDebitFragment directDebitFragment = (DirectDebitFragment) target;
                CompoundButton compoundButton = directDebitFragment.swMaskSwitch;
                if (compoundButton != null) {
                    // Attaches the switch listener, built with the fragment and 1, only when the
                    // switch exists.
                    compoundButton.setOnCheckedChangeListener(new ActiveDirectDebitSwitchListener(directDebitFragment, 1));
                    return;
                }
                return;
            case 10:
                FundDetailFragment detailFragment = (FundDetailFragment) target;
                // The sliders are reset, the latest filter is applied by calling its click
                // listener, and the pull-to-refresh spinner is stopped if present.
                detailFragment.setPerformanceSliders(false);
                View view2 = detailFragment.txtFilterLatest;
                Intrinsics.checkNotNull(view2);
                view2.callOnClick();
                SwipeRefreshLayout swipeRefreshLayout = detailFragment.swipeRefreshMain;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            case 11:
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) target;
                // Starts the login screen with a success message extra, then finishes this
                // activity so Back does not return to it.
                forgetPasswordActivity.startActivity(new Intent(forgetPasswordActivity, (Class<?>) LoginActivity.class).putExtra("message", "رمز عبور شما با موفقیت تغییر کرد. لطفا مجددا وارد شوید"));
                forgetPasswordActivity.finish();
                return;
            default:
                ((FileUploadCallback) target).delegate.getClass();
                return;
        }
    }

    /**
     * Fixes type at 12 whatever i holds, so run always takes the default branch for this callback.
     */
    public RunnableDispatcher(FileUploadCallback q, int i) {
        this.type = 12;
        this.target = q;
    }
}
