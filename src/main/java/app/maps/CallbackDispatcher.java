/*
 * Routes one-argument callbacks from several screens through a single Function1. The constructor
 * fixes a classId and a target object; invoke switches on classId, casts both the argument and the
 * target to the types that branch expects, and updates that screen's views, adapters or view
 * models. Branches 1 to 12 and the default each handle one response or error, and branch 0 renders
 * a collection element as text. Every branch except 0 returns Unit.INSTANCE. A classId paired with
 * a target or argument of the wrong type fails with ClassCastException at the first cast in its
 * branch.
 */
package app.maps;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.AbstractCollection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.runnables.PostDelayedRunnable;
import app.format.AmountFormatter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.CustomerRequestsAdapter;
import app.adapter.NotificationAdapter;
import app.adapter.SignInHistoryAdapter;
import app.callbacks3.DepositSelectCallback;
import app.callbacks4.PaymentFragment;
import app.milenix.DashboardFragment;
import app.milenix.DashboardFragment2;
import app.customerrequest.DirectDebitFragment;
import app.dashboard.RequestChartBlock;
import app.dashboard.RequestsDashboardFragment;
import app.directdebit.BankDepositSheet;
import app.fund.ui.FundConvertDialog;
import app.fund.ui.FundPurchaseFragment;
import app.settings.PasswordChangeFragment;
import app.settings.SignInHistoryFragment;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;

import ir.alnoro.app.model.AccountBalanceModel;
import ir.alnoro.app.model.AllBankDepositModel;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.BestLimitModel;
import ir.alnoro.app.model.ChangePasswordModel;
import ir.alnoro.app.model.CustomerInfoModel;
import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.model.HistoricalPositionsModel;
import ir.alnoro.app.model.NotificationModel;
import ir.alnoro.app.model.RegisterOtpModel;
import ir.alnoro.app.model.TransactionResponse;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.home.HomeActivity;
import ir.alnoro.app.ui.views.home.NotificationActivity;
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;
import ir.alnoro.app.ui.views.login.LoginActivity;
import ir.alnoro.app.ui.views.login.SetPasswordActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/* Result callbacks of several screens; classId selects which one runs on the target. */
public final class CallbackDispatcher implements Function1<Object, Object> {
    /**
     * Picks the branch of invoke that runs; values outside 0 to 12 fall through to the default
     * branch, which treats target as a SetPasswordActivity.
     */
    public final int classId;
    /**
     * Screen or collection the branch acts on, stored untyped and cast inside each branch; its
     * real type must match what classId expects.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatched pair only fails later, when invoke
     * casts target or obj.
     */
    public CallbackDispatcher(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each lateinit-style view read below throws UninitializedPropertyAccessException through
        // Intrinsics when the field is still null, so a callback arriving before the screen has
        // bound its views ends with that exception rather than a silent skip.
        switch (this.classId) {
            case 0:
                // element text used when a collection prints itself
                if (obj == ((AbstractCollection) this.target)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            case 1:
                // Error callback for the payment screen: the argument is the error text, and a
                // null text is put into the message map unchanged.
                String errorMessage = (String) obj;
                PaymentFragment paymentFragment = (PaymentFragment) this.target;
                View btnContinue = paymentFragment.btnContiniue;
                if (btnContinue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                    throw null;
                }
                btnContinue.setVisibility(View.VISIBLE);
                View llLoading = paymentFragment.llLoading;
                if (llLoading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                    throw null;
                }
                llLoading.setVisibility(View.GONE);
                // The message map uses the keys "message" and "type"; type "error" here, while the
                // success branches further down use type "message".
                HashMap<String, String> captchaError = new HashMap<>();
                captchaError.put("message", errorMessage);
                captchaError.put("type", "error");
                paymentFragment.addMessage(captchaError);
                // A new captcha is requested after a failure and the captcha field is cleared
                // below, so the user retries with a fresh challenge instead of resubmitting the
                // old answer; checkNotNull throws if viewModel was never set.
                FundViewModel fundViewModel = paymentFragment.viewModel;
                Intrinsics.checkNotNull(fundViewModel);
                fundViewModel.getCaptcha();
                TextView edtCaptcha = paymentFragment.edtCaptcha;
                if (edtCaptcha == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtCaptcha");
                    throw null;
                }
                edtCaptcha.setText("");
                return Unit.INSTANCE;
            case 2:
                // A null list skips all work and the dialog keeps its previous prices.
                List<BestLimitModel> limits = (List) obj;
                if (limits != null) {
                    Iterator limitIterator = limits.iterator();
                    BestLimitModel matchedLimit = null;
                    FundConvertDialog fundConvertDialog = (FundConvertDialog) this.target;
                    // Linear search that stops at the first limit whose fund id matches the fund
                    // selected in the dialog; later entries with the same id are ignored.
                    while (limitIterator.hasNext()) {
                        BestLimitModel candidate = (BestLimitModel) limitIterator.next();
                        BestLimitModel.Result candidateResult = candidate.result;
                        Integer candidateFundId = candidateResult != null ? candidateResult.mutualFundId : null;
                        AllFundDetailModel.Result selectedFund = fundConvertDialog.selectedFund;
                        // Intrinsics.areEqual treats two nulls as equal, so with no selected fund
                        // (or a selected fund with a null id) the first candidate whose result or
                        // id is null is taken as the match.
                        if (Intrinsics.areEqual(candidateFundId, selectedFund != null ? selectedFund.mutualFundId : null)) {
                            matchedLimit = candidate;
                            break;
                        }
                    }
                    // With no match, the text views and redemptionNav keep their earlier values.
                    if (matchedLimit != null) {
                        Number sellPrice = matchedLimit.result.sellPrice;
                        Intrinsics.checkNotNullExpressionValue(sellPrice, "sellPrice");
                        // Both prices must be non-null or checkNotNullExpressionValue throws
                        // NullPointerException naming the field.
                        double sellPriceValue = sellPrice.doubleValue();
                        Number buyPrice = matchedLimit.result.buyPrice;
                        Intrinsics.checkNotNullExpressionValue(buyPrice, "buyPrice");
                        double buyPriceValue = buyPrice.doubleValue();
                        TextView txtSubscriptionNav = fundConvertDialog.txtSubscriptionNav;
                        AmountFormatter formatter = fundConvertDialog.formatter;
                        if (txtSubscriptionNav != null) {
                            // The buy price fills the subscription NAV and the sell price the
                            // redemption NAV; e.g. buyPrice 12000 and sellPrice 11800 show as
                            // formatter.format(12000.0) and formatter.format(11800.0).
                            txtSubscriptionNav.setText(formatter.format(Double.valueOf(buyPriceValue)));
                        }
                        TextView txtRedemptionNav = fundConvertDialog.txtRedemptionNav;
                        if (txtRedemptionNav != null) {
                            txtRedemptionNav.setText(formatter.format(Double.valueOf(sellPriceValue)));
                        }
                        // Only the sell price is kept on the dialog, e.g. 11800.0 from the example
                        // above; the buy price lives only in the text view.
                        fundConvertDialog.redemptionNav = sellPriceValue;
                    }
                }
                return Unit.INSTANCE;
            case 3:
                AllBankDepositModel depositModel = (AllBankDepositModel) obj;
                FundPurchaseFragment fundPurchaseFragment = (FundPurchaseFragment) this.target;
                // Hides the progress bar and reveals the continue button before the list is
                // rebuilt; null views are skipped, so a detached layout does not throw here.
                View progressBar = fundPurchaseFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                View tvContinue = fundPurchaseFragment.tvContinue;
                if (tvContinue != null) {
                    tvContinue.setVisibility(View.VISIBLE);
                }
                fundPurchaseFragment.selectedBankDeposit = depositModel;
                ArrayList<AllBankDepositModel.Result> bankDepositList = fundPurchaseFragment.bankDepositList;
                Intrinsics.checkNotNull(depositModel);
                // depositModel must be non-null here. Its result list is appended to
                // bankDepositList.
                // The list is emptied first, so a repeated delivery does not list the deposits twice.
                bankDepositList.clear();
                bankDepositList.addAll(depositModel.result);
                AllBankDepositModel selectedDeposit = fundPurchaseFragment.selectedBankDeposit;
                List<AllBankDepositModel.Result> selectedResults;
                // selectedBankDeposit was just set to depositModel, so this tests depositModel's
                // own result list: the tab switch stays enabled unless that list is empty. With
                // zero deposits it is disabled and given the second colour, with three it is
                // enabled and given the first.
                if (selectedDeposit == null || (selectedResults = selectedDeposit.result) == null || selectedResults.size() != 0) {
                    TextView tvTabSwitch = fundPurchaseFragment.tvTabSwitch;
                    if (tvTabSwitch != null) {
                        tvTabSwitch.setEnabled(true);
                    }
                    TextView tvTabSwitchColor = fundPurchaseFragment.tvTabSwitch;
                    if (tvTabSwitchColor != null) {
                        tvTabSwitchColor.setTextColor(fundPurchaseFragment.requireContext().getColor(2131100734));
                    }
                } else {
                    TextView tvTabSwitch = fundPurchaseFragment.tvTabSwitch;
                    if (tvTabSwitch != null) {
                        tvTabSwitch.setEnabled(false);
                    }
                    TextView tvTabSwitchColor = fundPurchaseFragment.tvTabSwitch;
                    if (tvTabSwitchColor != null) {
                        tvTabSwitchColor.setTextColor(fundPurchaseFragment.requireContext().getColor(2131099808));
                    }
                }
                // The sheet gets the model's result list plus a DepositSelectCallback built from
                // the fragment and this model, so a pick from the sheet is tied to the deposits
                // delivered in this call.
                fundPurchaseFragment.infoAdapter = new BankDepositSheet(depositModel.result, new DepositSelectCallback(fundPurchaseFragment, depositModel));
                return Unit.INSTANCE;
            case 4:
                CustomerInfoModel customerInfo = (CustomerInfoModel) obj;
                Context context = AppGlobals.appContext;
                // Opens the preferences file named by a string resource in mode 0 (private to the
                // app) and reads NationalId, which defaults to an empty string when the key is
                // missing.
                SharedPreferences sharedPrefsApp = context.getSharedPreferences(context.getResources().getString(2131951676), 0);
                String nationalId = null;
                if (sharedPrefsApp != null) {
                    nationalId = sharedPrefsApp.getString("NationalId", "");
                }
                Intrinsics.checkNotNull(nationalId);
                // Both sides of the condition produce the same text, so the global ends up holding
                // the stored NationalId, or an empty string when none was saved.
                AppGlobals.numbersLanguage = nationalId.length() > 0 ? nationalId : "";
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                TextView txtName = dashboardFragment.titleText;
                if (txtName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtName");
                    throw null;
                }
                CustomerInfoModel.Result customerResult = customerInfo.result;
                CustomerInfoModel.PersonalInfo personalInfo;
                // Any null along result → personalInfo → fullName sets the title to null instead
                // of throwing; the phone line below follows the same null chain for
                // contactInfo.mobile.
                txtName.setText((customerResult == null || (personalInfo = customerResult.personalInfo) == null) ? null : personalInfo.fullName);
                TextView txtPhone = dashboardFragment.subtitleText;
                if (txtPhone == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtPhone");
                    throw null;
                }
                CustomerInfoModel.Result contactResult = customerInfo.result;
                String mobile = null;
                CustomerInfoModel.ContactInfo contactInfo;
                if (contactResult != null && (contactInfo = contactResult.contactInfo) != null) {
                    mobile = contactInfo.mobile;
                }
                txtPhone.setText(mobile);
                return Unit.INSTANCE;
            case 5:
                // A null response throws NullPointerException here, before the dashboard is
                // touched.
                Intrinsics.checkNotNullParameter((TransactionResponse) obj, "it");
                DashboardFragment2 dashboardFragment2 = (DashboardFragment2) this.target;
                // The home view model refreshes only when the fragment reports it is ready and the
                // view model exists; loadLastEvents below runs in every case.
                if (dashboardFragment2.isReady()) {
                    HomeViewModel homeViewModel = dashboardFragment2.homeViewModel;
                    if (homeViewModel != null) {
                        homeViewModel.refresh();
                    }
                }
                dashboardFragment2.loadLastEvents();
                return Unit.INSTANCE;
            case 6:
                NotificationModel notificationModel = (NotificationModel) obj;
                NotificationActivity notificationActivity = (NotificationActivity) this.target;
                // The loading view is hidden first, so it disappears even when the response is
                // null or empty.
                View loading = notificationActivity.loading;
                if (loading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loading");
                    throw null;
                }
                loading.setVisibility(View.GONE);
                // The placeholder is shown when the model is null, its result is null or the list
                // is empty, and hidden only when at least one notification arrived.
                if ((notificationModel != null ? notificationModel.result : null) != null) {
                    NotificationAdapter notificationAdapter = notificationActivity.notificationAdapter;
                    if (notificationAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationAdapter");
                        throw null;
                    }
                    // The result must be an ArrayList at runtime or this cast throws
                    // ClassCastException; the adapter holds the model's list itself, not a copy.
                    notificationAdapter.items = (ArrayList) notificationModel.result;
                    notificationAdapter.notifyDataSetChanged();
                    if (notificationModel.result.size() > 0) {
                        ImageView notificationPlaceholder = notificationActivity.headerImage;
                        if (notificationPlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                            throw null;
                        }
                        notificationPlaceholder.setVisibility(View.GONE);
                    } else {
                        ImageView notificationPlaceholder = notificationActivity.headerImage;
                        if (notificationPlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                            throw null;
                        }
                        notificationPlaceholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView notificationPlaceholder = notificationActivity.headerImage;
                    if (notificationPlaceholder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                        throw null;
                    }
                    notificationPlaceholder.setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            case 7:
                // A null model means nothing happened: no message is shown and nothing is
                // scheduled.
                if (((ChangePasswordModel) obj) != null) {
                    HashMap<String, String> passwordMessage = new HashMap<>();
                    passwordMessage.put("message", "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f");
                    passwordMessage.put("type", "message");
                    PasswordChangeFragment passwordChangeFragment = (PasswordChangeFragment) this.target;
                    passwordChangeFragment.addMessage(passwordMessage);
                    // After the success message, a PostDelayedRunnable built with code 10 and the
                    // fragment runs on the main thread 2000 ms later, giving the message time to
                    // stay on screen first.
                    new Handler(Looper.getMainLooper()).postDelayed(new PostDelayedRunnable(10, passwordChangeFragment), 2000L);
                }
                return Unit.INSTANCE;
            case 8:
                ArrayList loginHistory = (ArrayList) obj;
                SignInHistoryFragment signInHistoryFragment = (SignInHistoryFragment) this.target;
                if (loginHistory != null) {
                    // The old list object is emptied before the field points at the new one; a
                    // null result leaves the current list and views untouched.
                    signInHistoryFragment.orders.clear();
                    signInHistoryFragment.orders = loginHistory;
                    SignInHistoryAdapter signInHistoryAdapter = signInHistoryFragment.adapter;
                    Intrinsics.checkNotNull(signInHistoryAdapter);
                    signInHistoryAdapter.items = signInHistoryFragment.orders;
                    signInHistoryAdapter.notifyDataSetChanged();
                    // One or more entries hide both placeholders; an empty list shows them and
                    // sets the placeholder text.
                    if (signInHistoryFragment.orders.size() > 0) {
                        View tvPlaceholder = signInHistoryFragment.tvPlaceholder;
                        if (tvPlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvPlaceholder");
                            throw null;
                        }
                        tvPlaceholder.setVisibility(View.GONE);
                        View llPlaceholder = signInHistoryFragment.llPlaceholder;
                        if (llPlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("llPlaceholder");
                            throw null;
                        }
                        llPlaceholder.setVisibility(View.GONE);
                    } else {
                        View llPlaceholder = signInHistoryFragment.llPlaceholder;
                        if (llPlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("llPlaceholder");
                            throw null;
                        }
                        llPlaceholder.setVisibility(View.VISIBLE);
                        View tvPlaceholder = signInHistoryFragment.tvPlaceholder;
                        if (tvPlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvPlaceholder");
                            throw null;
                        }
                        tvPlaceholder.setVisibility(View.VISIBLE);
                        TextView tvPlaceholderText = signInHistoryFragment.tvPlaceholder;
                        if (tvPlaceholderText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvPlaceholder");
                            throw null;
                        }
                        tvPlaceholderText.setText("\u0647\u06cc\u0686 \u062a\u0627\u0631\u06cc\u062e\u0686\u0647 \u0648\u0631\u0648\u062f\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f!");
                    }
                }
                // Loading is switched off on every path, including a null history.
                signInHistoryFragment.setLoading(false);
                return Unit.INSTANCE;
            case 9:
                CustomerRequestsModel customerRequestsModel = (CustomerRequestsModel) obj;
                RequestsDashboardFragment requestsDashboardFragment = (RequestsDashboardFragment) this.target;
                requestsDashboardFragment.setLoading(false);
                // The model itself must be non-null or this line throws; a null result counts as
                // size zero, so the loop does nothing.
                int size = customerRequestsModel.result != null ? customerRequestsModel.result.size() : 0;
                for (int i = 0; i < size; i++) {
                    // Every request is marked to be shown before the list reaches the adapter.
                    customerRequestsModel.result.get(i).show = true;
                }
                List<CustomerRequestsModel.Result> requests = customerRequestsModel.result;
                if (requests != null) {
                    CustomerRequestsAdapter customerRequestsAdapter = requestsDashboardFragment.requestAdapter;
                    if (customerRequestsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("customerRequestAdapter");
                        throw null;
                    }
                    // The adapter takes the model's list directly, which must be an ArrayList; the
                    // placeholder is then hidden for a non-empty list and shown for an empty or
                    // null one.
                    customerRequestsAdapter.items = (ArrayList) requests;
                    customerRequestsAdapter.notifyDataSetChanged();
                    if (customerRequestsModel.result.size() > 0) {
                        ImageView requestsPlaceholder = requestsDashboardFragment.searchIcon;
                        if (requestsPlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                            throw null;
                        }
                        requestsPlaceholder.setVisibility(View.GONE);
                    } else {
                        ImageView requestsPlaceholder = requestsDashboardFragment.searchIcon;
                        if (requestsPlaceholder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                            throw null;
                        }
                        requestsPlaceholder.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView requestsPlaceholder = requestsDashboardFragment.searchIcon;
                    if (requestsPlaceholder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPlaceHolder");
                        throw null;
                    }
                    requestsPlaceholder.setVisibility(View.VISIBLE);
                }
                List<CustomerRequestsModel.Result> chartRequests = customerRequestsModel.result;
                // The chart is drawn only with at least two requests; with exactly one, the list
                // is shown but the chart and its label are hidden and both export views disabled.
                if (chartRequests != null && chartRequests.size() > 1) {
                    // Chart building runs as a coroutine in the fragment's lifecycle scope, so it
                    // is cancelled when that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(requestsDashboardFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, cont) -> new RequestChartBlock(customerRequestsModel, requestsDashboardFragment).run(cont));
                    View chart = requestsDashboardFragment.requestChart;
                    if (chart == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chart");
                        throw null;
                    }
                    chart.setVisibility(View.VISIBLE);
                    View tvRial = requestsDashboardFragment.doneCountText;
                    if (tvRial == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRial");
                        throw null;
                    }
                    tvRial.setVisibility(View.VISIBLE);
                    ImageView filterIcon = requestsDashboardFragment.filterIcon;
                    if (filterIcon != null) {
                        filterIcon.setVisibility(View.GONE);
                    }
                    View imgCsv = requestsDashboardFragment.dateIcon;
                    if (imgCsv == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgCSV");
                        throw null;
                    }
                    // The views held in dateIcon and sortArrow are enabled together with the chart
                    // and disabled together when it is hidden.
                    imgCsv.setEnabled(true);
                    View imgPdf = requestsDashboardFragment.sortArrow;
                    if (imgPdf == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPDF");
                        throw null;
                    }
                    imgPdf.setEnabled(true);
                } else {
                    View imgCsv = requestsDashboardFragment.dateIcon;
                    if (imgCsv == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgCSV");
                        throw null;
                    }
                    imgCsv.setEnabled(false);
                    View imgPdf = requestsDashboardFragment.sortArrow;
                    if (imgPdf == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgPDF");
                        throw null;
                    }
                    imgPdf.setEnabled(false);
                    View chart = requestsDashboardFragment.requestChart;
                    if (chart == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chart");
                        throw null;
                    }
                    chart.setVisibility(View.GONE);
                    View tvRial = requestsDashboardFragment.doneCountText;
                    if (tvRial == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRial");
                        throw null;
                    }
                    tvRial.setVisibility(View.GONE);
                    ImageView filterIcon = requestsDashboardFragment.filterIcon;
                    if (filterIcon != null) {
                        filterIcon.setVisibility(View.VISIBLE);
                    }
                }
                ImageView hiddenFilterIcon = requestsDashboardFragment.filterIcon;
                if (hiddenFilterIcon != null) {
                    hiddenFilterIcon.setVisibility(View.INVISIBLE);
                }
                // The model is stored on the fragment last, after all view updates, replacing any
                // earlier one.
                requestsDashboardFragment.requestsModel = customerRequestsModel;
                return Unit.INSTANCE;
            case 10:
                AccountBalanceModel balanceModel = (AccountBalanceModel) obj;
                // checkNotNull throws on a null model; a model whose result is null takes the else
                // branch and asks for the balance again.
                Intrinsics.checkNotNull(balanceModel);
                AccountBalanceModel.Result balanceResult = balanceModel.result;
                DirectDebitFragment directDebitFragment = (DirectDebitFragment) this.target;
                if (balanceResult != null) {
                    View tvEmptyState = directDebitFragment.tvEmptyState;
                    if (tvEmptyState != null) {
                        tvEmptyState.setVisibility(View.GONE);
                    }
                    View flActiveContainer = directDebitFragment.flActiveContainer;
                    if (flActiveContainer != null) {
                        flActiveContainer.setVisibility(View.VISIBLE);
                    }
                    TextView tvMaskedBalance = directDebitFragment.tvMaskedBalance;
                    if (tvMaskedBalance != null) {
                        AccountBalanceModel.Result amountResult = balanceModel.result;
                        Double amount = amountResult != null ? amountResult.amount : null;
                        // The amount may be null and is passed to guard.format as it is.
                        tvMaskedBalance.setText(directDebitFragment.guard.format(amount));
                    }
                    TextView tvLeftAction = directDebitFragment.tvLeftAction;
                    if (tvLeftAction != null) {
                        AccountBalanceModel.Result depositResult = balanceModel.result;
                        // The deposit number and the sheba go to the left and right text views;
                        // each view is skipped when it is not bound.
                        tvLeftAction.setText(depositResult != null ? depositResult.depositNumber : null);
                    }
                    TextView tvRightAction = directDebitFragment.tvRightAction;
                    if (tvRightAction != null) {
                        AccountBalanceModel.Result shebaResult = balanceModel.result;
                        String sheba = null;
                        if (shebaResult != null) {
                            sheba = shebaResult.sheba;
                        }
                        tvRightAction.setText(sheba);
                    }
                    View pbLoading = directDebitFragment.pbLoading;
                    if (pbLoading != null) {
                        pbLoading.setVisibility(View.GONE);
                    }
                    ImageView ivRetry = directDebitFragment.ivRetry;
                    if (ivRetry != null) {
                        ivRetry.setVisibility(View.VISIBLE);
                    }
                    // Runs after the loading view is hidden and the retry view shown, so
                    // updateBalanceViews(false, false) starts from that state.
                    directDebitFragment.updateBalanceViews(false, false);
                } else {
                    FundViewModel wsViewModel = directDebitFragment.wSViewModel;
                    if (wsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                    // Requests the balance again with argument 2, and this branch runs again when
                    // that result arrives.
                    wsViewModel.getAccountBalance(2);
                }
                return Unit.INSTANCE;
            case 11:
                String errorText = (String) obj;
                int forgetPasswordState = ForgetPasswordActivity.DEFAULT_FLAGS;
                HashMap<String, String> sendCodeError = new HashMap<>();
                // The error text must be non-null or checkNotNull throws before any message is
                // shown.
                Intrinsics.checkNotNull(errorText);
                sendCodeError.put("message", errorText);
                sendCodeError.put("type", "error");
                ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) this.target;
                forgetPasswordActivity.showMessage(sendCodeError);
                CountDownTimer resendTimer = forgetPasswordActivity.resendTimer;
                // The resend countdown is cancelled so it cannot overwrite the button label and
                // enabled state restored below.
                if (resendTimer != null) {
                    resendTimer.cancel();
                }
                TextView btnSendCode = forgetPasswordActivity.btnSendCode;
                if (btnSendCode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSendCode");
                    throw null;
                }
                btnSendCode.setText("\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f");
                View btnSendCodeView = forgetPasswordActivity.btnSendCode;
                if (btnSendCodeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSendCode");
                    throw null;
                }
                // Re-enabling the send-code button lets the user ask for a new code at once after
                // the error.
                btnSendCodeView.setEnabled(true);
                return Unit.INSTANCE;
            case 12:
                HistoricalPositionsModel positionsModel = (HistoricalPositionsModel) obj;
                int loginState = LoginActivity.DEFAULT_FLAG;
                // Positions are stored globally before HomeActivity starts, so the next screen can
                // read them.
                AppGlobals.historicalPositions = positionsModel;
                final LoginActivity loginActivity = (LoginActivity) this.target;
                loginActivity.startActivity(new Intent(loginActivity, HomeActivity.class));
                // Finishing removes the login screen from the back stack, so Back from home does
                // not return to it.
                loginActivity.finish();
                return Unit.INSTANCE;
            default:
                RegisterOtpModel registerOtpModel = (RegisterOtpModel) obj;
                int setPasswordState = SetPasswordActivity.DEFAULT_STATE;
                HashMap<String, String> otpMessage = new HashMap<>();
                otpMessage.put("message", "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f");
                otpMessage.put("type", "message");
                ((SetPasswordActivity) this.target).enqueueMessage(otpMessage);
                return Unit.INSTANCE;
        }
    }
}
