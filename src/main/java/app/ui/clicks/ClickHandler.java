/*
 * A single click listener whose action code picks one behaviour and whose target is cast to the
 * type that behaviour expects. Most actions dismiss a sheet or dialog, start another screen or go
 * back. Others toggle an expandable row, bump a counter or start a background request. Only the
 * caller fixes the pairing of action and target type: a target of the wrong type makes the cast in
 * onClick throw ClassCastException. Codes 0 to 19 have explicit cases, and any other value reloads
 * a registration screen.
 */
package app.ui.clicks;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import ir.alnoro.app.ui.views.PDFActivity;
import ir.alnoro.app.ui.views.home.HomeActivity;
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;
import ir.alnoro.app.ui.views.login.LoginActivity;
import ir.alnoro.app.ui.views.login.RegisterActivity;

import okhttp3.ResponseBody;

import app.adapter.CustomerRequestsAdapter;
import app.callbacks4.SecurityCodeFragment;
import app.directdebit.FundResultSheet;
import app.directdebit.ContactSheet;
import app.directdebit.DirectDebitSheet2;
import app.directdebit.EtfInfoSheet;
import app.directdebit.DirectDebitSheet3;
import app.directdebit.DirectDebitSheet4;
import app.fund.ui.FundDetailSheet;
import app.fund.ui.FundPurchaseFragment;
import app.milenix.CustomerAssetFragment;
import app.milenix.DashboardFragment;
import app.milenix.MenuFragment;
import app.settings.SupportFragment;
import app.dashboard.FundDividendFragment;
import app.dashboard.TransactionsFragment;
import app.viewmodel.HomeViewModel;
import app.viewmodel.FundViewModel;
import app.api.APIClient;
import app.api.ApiService;
import app.service.coroutines.LogoutServiceCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    /**
     * Its runtime type must match what the chosen case casts it to.
     */
    public final Object target;

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public @Override
    void onClick(View v) {
        // action selects which click behaviour applies to target
        switch (action) {
            case 0:
                UpdateDialog dialog = (UpdateDialog) this.target;
                // The holder is told about item 0 before the dialog is dismissed.
                dialog.holder.onItemClick(0);
                dialog.dismiss();
                break;

            case 1:
                CustomerRequestsAdapter.RequestViewHolder holder = (CustomerRequestsAdapter.RequestViewHolder) target;
                // Toggles the row: a visible progress area is hidden and the arrow rotates back
                // from 180 to 0 degrees; otherwise the arrow rotates to 180 and the area is shown.
                if (holder.progressLayout.getVisibility() == View.VISIBLE) {
                    holder.progressLayout.setVisibility(View.GONE);
                    // Pivots at half the view's own width and height so the icon spins in place
                    // over 300 ms; setFillAfter keeps the final angle instead of snapping back.
                    RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300);
                    rotateAnimation.setFillAfter(true);
                    holder.secondIconImage.startAnimation(rotateAnimation);
                } else {
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(300);
                    rotateAnimation.setFillAfter(true);
                    holder.secondIconImage.startAnimation(rotateAnimation);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                SecurityCodeFragment fragment = (SecurityCodeFragment) this.target;
                FragmentActivity activity2 = fragment.requireActivity();
                Intent intent2 = new Intent(activity2, HomeActivity.class);
                // Starts the home screen and then finishes the hosting activity, so back
                // navigation does not return to it.
                fragment.startActivity(intent2);
                fragment.requireActivity().finish();
                break;

            // Cases 3, 4, 5, 7, 8, 10 and 13 only dismiss their sheet or dialog.
            case 3:
                ((EtfInfoSheet) target).dismiss();
                break;

            case 4:
                ((DirectDebitSheet3) target).dismiss();
                break;

            case 5:
                ((DirectDebitSheet4) target).dismiss();
                break;

            case 6:
                FundResultSheet sheet = (FundResultSheet) target;
                HomeViewModel viewModel = sheet.activityModel;
                if (viewModel != null) {
                    // Signals a refresh through the view model before closing; with no view model
                    // the sheet just closes.
                    viewModel.refreshEvent.setValue(Boolean.valueOf(true));
                }
                sheet.dismiss();
                break;

            case 7:
                ((ContactSheet) target).dismiss();
                break;

            case 8:
                ((DirectDebitSheet2) target).dismiss();
                break;

            case 9:
                FundPurchaseFragment fragment4 = (FundPurchaseFragment) this.target;
                Context context4 = fragment4.getContext();
                // Opens the PDF viewer screen with the contract document address passed in the url
                // extra.
                Intent intent4 = new Intent(context4, PDFActivity.class);
                intent4.putExtra("url", "https://app.bank.example/docs/Direct_Debit_Contract.pdf");
                fragment4.startActivity(intent4);
                break;

            case 10:
                ((FundDetailSheet) target).dismiss();
                break;

            case 11:
                DashboardFragment dashboardFragment = (DashboardFragment) target;
                View llLoading = dashboardFragment.llLoading;
                // Shows the loading view, then runs the logout service on the IO dispatcher,
                // passing it the view model's response and connection LiveData.
                if (llLoading != null) {
                    llLoading.setVisibility(View.VISIBLE);
                    FundViewModel viewModel12 = dashboardFragment.walletViewModel;
                    if (viewModel12 != null) {
                        androidx.lifecycle.MutableLiveData<ResponseBody> responseLiveData = viewModel12.responseLiveData;
                        androidx.lifecycle.MutableLiveData<String> connectionLiveData = viewModel12.connectionLiveData;
                        ApiService apiService = APIClient.getApiService();
                        // Runs the request in a background coroutine scope
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, cont) -> new LogoutServiceCoroutine(apiService, connectionLiveData, responseLiveData).invoke(cont));
                        break;
                    } else {
                        // This Kotlin intrinsic always throws
                        // UninitializedPropertyAccessException, so the throw below is never
                        // reached and the case cannot fall through.
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                    throw null;
                }

            case 12:
                // Closes the invite dialog; a null dialog throws in the same way as the cases
                // above.
                AppCompatDialog inviteDialog = ((CustomerAssetFragment) this.target).bottomSheetDialogInvite;
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                    throw null;
                }

            case 13:
                ((BottomSheetDialog) target).dismiss();
                break;

            case 14:
                MenuFragment menuFragment = (MenuFragment) this.target;
                // With no view model the click does nothing.
                if (menuFragment.homeViewModel != null) {
                    androidx.lifecycle.LiveData<Integer> liveData = menuFragment.homeViewModel.counter;
                    // Increments the current badge count, or resets it to 0 when the LiveData or
                    // its value is null: 3 becomes 4, null becomes 0.
                    int badgeCount = liveData != null && liveData.getValue() != null ? liveData.getValue() + 1 : 0;
                    menuFragment.homeViewModel.setCounter(badgeCount);
                    break;
                } else {
                    break;
                }

            // Opens a fixed guidelines page through the fragment's own openUrl.
            case 15:
                ((SupportFragment) target).openUrl("https://academy.bank.example/timing-guidelines/");
                break;

            // Routes through the back-pressed dispatcher so any registered back callbacks run
            // before default back handling.
            case 16:
                ((FundDividendFragment) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;

            case 17:
                ((TransactionsFragment) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;

            case 18:
                ForgetPasswordActivity activity15 = (ForgetPasswordActivity) target;
                // The field is checked again before every use, and each check throws if it is
                // null.
                if (activity15.edtPasswordRepeat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat");
                    throw null;
                }
                activity15.edtPasswordRepeat.setInputType(129);
                if (activity15.edtPasswordRepeat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat");
                    throw null;
                }
                activity15.edtPasswordRepeat.setGravity(21);
                if (activity15.imgClearPhone != null) {
                    activity15.imgClearPhone.setVisibility(View.VISIBLE);
                }
                if (activity15.imgClearCaptcha != null) {
                    activity15.imgClearCaptcha.setVisibility(View.GONE);
                }
                if (activity15.edtPasswordRepeat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat");
                    throw null;
                }
                // Moves the cursor to the end of the current text; with null text the selection is
                // left unchanged.
                if (activity15.edtPasswordRepeat.getText() != null) {
                    int length = activity15.edtPasswordRepeat.getText().length();
                    if (activity15.edtPasswordRepeat == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat");
                        throw null;
                    }
                    activity15.edtPasswordRepeat.setSelection(length);
                    break;
                } else {
                    break;
                }

            case 19:
                LoginActivity activity = (LoginActivity) target;
                activity.launchInitialLoad();
                break;

            default:
                // Any action outside 0 to 19 lands here, so the target must be a RegisterActivity.
                RegisterActivity registerActivity = (RegisterActivity) target;
                registerActivity.fetchData();
                break;
        }
    }
}
