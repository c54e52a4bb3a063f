/*
 * Routes each value received from a LiveData observer or a Kotlin function call to one of eleven
 * screen-specific handlers, chosen by the caseId fixed at construction. Each handler casts the
 * incoming value to a model type and the stored target to a particular fragment, sheet or
 * activity. It then updates that target's views, and often asks a view model, the API or the
 * fragment manager for the next step. Because onChanged forwards to invoke, the same object works
 * with either registration style. Callers alone keep caseId, target type and value type matched,
 * so a mismatch shows up only as a ClassCastException when a cast runs. Some missing views are
 * skipped, but others throw UninitializedPropertyAccessException, which leaves invoke unchanged
 * like every other throwable.
 */
package app.callbacks4;

import androidx.fragment.app.FragmentManager;
import com.google.gson.JsonObject;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.FragmentTransaction;


import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.APIClient;
import app.api.ApiService;
import app.callbacks2.ActivityCallback;
import app.installation.DateFormatter;
import com.google.gson.JsonParser;
import app.service.coroutines.OnlinePaymentGenJob;
import app.service.coroutines.TraditionalAccountRequester;
import app.ui.clicks.UpdateDialog;
import app.ui.helpers.MiscHelpers;
import app.ui.listeners.RunnableDispatcher;
import app.text.DigitNormalizer;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;
import app.milenix.CustomerAssetFragment;
import app.customerrequest.DirectDebitFragment;
import app.customerrequest.GiftCardFragment;
import app.customerrequest.LoadTextsCoroutine;
import app.directdebit.ConversionResultSheet;
import app.directdebit.DirectDebitSheet;
import app.directdebit.DirectDebitSheet4;
import app.fund.ui.FundDetailSheet;
import app.fund.ui.FundPurchaseFragment;


import ir.alnoro.app.R;
import ir.alnoro.app.model.ActiveDirectDebitModel;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CheckGiftCardModel;
import ir.alnoro.app.model.CreateActiveDirectDebitModel;
import ir.alnoro.app.model.GetSmartReceiptModel;
import ir.alnoro.app.model.HistoricalPositionsModel;
import ir.alnoro.app.model.MsConfigModel;
import ir.alnoro.app.model.OnlinePaymentGenModel;
import ir.alnoro.app.model.ProfitLossModel;
import ir.alnoro.app.model.RyanProcessModel;
import ir.alnoro.app.model.SaveRedemptionRequestModel;
import ir.alnoro.app.model.TraditionalAccountRequestModel;
import ir.alnoro.app.model.TransactionResponse;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.login.SetPasswordActivity;
import ir.alnoro.app.ui.views.login.WarmUpActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// Single callback class whose behaviour is selected by caseId; target is the object the handler acts on.
public final class ResultCallback implements Function1<Object, Unit>, Observer<Object> {
    /**
     * Selects the branch of invoke. Values 0 to 9 each have their own case, and every other value,
     * negative ones included, reaches the default branch, which runs the WarmUpActivity version
     * check.
     */
    public final int caseId;
    /**
     * The screen that the chosen branch acts on. It is cast to the exact type that branch expects,
     * so it must match caseId, or the first invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a wrong pairing is found only when invoke runs.
     */
    public ResultCallback(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    /** As a LiveData observer it handles each value as invoke does. */
    @Override
    public void onChanged(Object value) {
        // The Unit returned by invoke is dropped here because Observer.onChanged returns void.
        invoke(value);
    }

    /**
     * Casts p0 to the model that caseId implies and returns Unit.INSTANCE on every normal path,
     * early exits included. Ignored inputs, such as a null model, an unmatched code or an error
     * result, also return normally. All work runs on the calling thread, so the view changes and
     * LiveData.setValue calls need invoke to be called on the main thread, where LiveData delivers
     * onChanged.
     */
    @Override
    public final Unit invoke(Object p0) {
        // Catches every Throwable only to pass it on unchanged, which lets the checked
        // JSONException that JSONObject.put can throw in case 4 escape a method that declares no
        // exceptions.
        try {
            switch (this.caseId) {
                case 0:
                    // Case 0 serves a PaymentFragment. A null p0 passes the cast and then fails
                    // with NullPointerException at it.isError, after the loader has already been
                    // hidden.
                    RyanProcessModel it = (RyanProcessModel) p0;
                    PaymentFragment paymentFragment = (PaymentFragment) this.target;
                    // The continue button and loader are reset before isError is checked, so the
                    // error path and the success path both leave the loader hidden and the button
                    // visible.
                    View view = paymentFragment.btnContiniue;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        View view2 = paymentFragment.llLoading;
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                            // Empty text used further down to clear the captcha field once the
                            // code step is shown.
                            String str = "";
                            if (it.isError) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("message", it.message);
                                hashMap.put("type", "error");
                                // On error only the message is queued; index and the step layout
                                // stay unchanged, so the fragment remains on the step it was on.
                                paymentFragment.addMessage(hashMap);
                                break;
                            } else {
                                Boolean bool = it.result;
                                // A null or false result without an error reaches the plain break
                                // below and leaves the layout as the reset above made it.
                                if (bool != null && bool.booleanValue()) {
                                    // Moves the fragment to step 1: funds, captcha and send are
                                    // hidden, and the code entry is shown. Each view must be set,
                                    // and the first missing one throws, leaving the later ones
                                    // untouched while index is already 1.
                                    paymentFragment.index = 1;
                                    View view3 = paymentFragment.llFunds;
                                    if (view3 != null) {
                                        view3.setVisibility(View.GONE);
                                        View view4 = paymentFragment.llCode;
                                        if (view4 != null) {
                                            view4.setVisibility(View.VISIBLE);
                                            View view5 = paymentFragment.llCaptcha;
                                            if (view5 != null) {
                                                view5.setVisibility(View.GONE);
                                                View view6 = paymentFragment.btnSend;
                                                if (view6 != null) {
                                                    view6.setVisibility(View.GONE);
                                                    TextView textView = paymentFragment.edtCaptcha;
                                                    if (textView != null) {
                                                        textView.setText(str);
                                                        TextView textView2 = paymentFragment.btnContiniue;
                                                        if (textView2 == null) {
                                                            // This call always throws, so the throw null after
                                                            // it is never reached.
                                                            Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                                                            throw null;
                                                        }
                                                        // The continue button gets a fixed label for the
                                                        // code-confirmation step.
                                                        textView2.setText("\u062a\u0627\u06cc\u06cc\u062f \u0648 \u0627\u062f\u0627\u0645\u0647");
                                                        break;
                                                    } else {
                                                        // throwUninitializedPropertyAccessException always
                                                        // throws, so this break, like the matching ones in
                                                        // the other else branches of this method, only
                                                        // closes the block.
                                                        Intrinsics.throwUninitializedPropertyAccessException("edtCaptcha");
                                                        break;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("btnSend");
                                                    break;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("llCaptcha");
                                                break;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("llCode");
                                            break;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("llFunds");
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                        break;
                    }
                case 1:
                    // Case 1 never reads the model; any value, null included, runs the confirm
                    // flow.
                    CreateActiveDirectDebitModel it2 = (CreateActiveDirectDebitModel) p0;
                    DirectDebitSheet4 directDebitSheet4 = (DirectDebitSheet4) this.target;
                    Function0<Unit> confirmAction = directDebitSheet4.onConfirm;
                    // getClass throws NullPointerException when onConfirm is null, before anything
                    // is posted or dismissed.
                    confirmAction.getClass();
                    // The post is queued before the sheet is dismissed, so the z_2 runnable still
                    // runs on the main thread 500 ms after the sheet is gone. confirmAction.target
                    new Handler(Looper.getMainLooper()).postDelayed(confirmAction::invoke, 500L);
                    directDebitSheet4.dismiss();
                    break;
                case 2:
                    // Case 2 reports a failed direct-debit submission. The string value is never
                    // read, so every failure shows the same fixed error text.
                    String str2 = (String) p0;
                    HashMap<String, String> hashMap2 = new HashMap<>();
                    hashMap2.put("message", "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u062f\u0631\u062e\u0648\u0627\u0633\u062a");
                    hashMap2.put("type", "error");
                    DirectDebitSheet directDebitSheet = (DirectDebitSheet) this.target;
                    directDebitSheet.addMessage(hashMap2);
                    // Here the progress and submit views are optional: a null one is skipped
                    // instead of throwing, unlike most views in the earlier cases.
                    View view7 = directDebitSheet.progressBar;
                    if (view7 != null) {
                        view7.setVisibility(View.GONE);
                    }
                    View view8 = directDebitSheet.submitButton;
                    if (view8 != null) {
                        view8.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    // Case 3 does nothing for an error result or for a null or empty message. Once
                    // isError is false, result itself must be non-null, or reading message throws
                    // NullPointerException.
                    GetSmartReceiptModel receipt = (GetSmartReceiptModel) p0;
                    if (!receipt.isError) {
                        String str3 = receipt.result.message;
                        if (str3 != null && str3.length() != 0) {
                            ConversionResultSheet conversionResultSheet = (ConversionResultSheet) this.target;
                            TextView textView3 = conversionResultSheet.descriptionTwo;
                            if (textView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("descriptionTwo");
                                throw null;
                            }
                            // The message is shown first, and only then are the other two
                            // descriptions hidden and the transaction list reloaded. A missing
                            // descriptionOne or descriptionThree throws after the text is already
                            // set.
                            textView3.setText(receipt.result.message);
                            View view9 = conversionResultSheet.descriptionOne;
                            if (view9 != null) {
                                view9.setVisibility(View.GONE);
                                View view10 = conversionResultSheet.descriptionThree;
                                if (view10 != null) {
                                    view10.setVisibility(View.GONE);
                                    HomeViewModel homeViewModel = conversionResultSheet.activityModel;
                                    // checkNotNull throws NullPointerException when the sheet has
                                    // no HomeViewModel.
                                    Intrinsics.checkNotNull(homeViewModel);
                                    Date time = Calendar.getInstance().getTime();
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(time);
                                    // Go three years back, one month forward, then to day 1. From
                                    // month M of year Y this gives day 1 of month M+1 of year Y-3.
                                    // From December it rolls over to day 1 of January of year Y-2.
                                    calendar.add(Calendar.YEAR, -3);
                                    calendar.add(Calendar.MONTH, 1);
                                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                                    Date time2 = calendar.getTime();
                                    // The 'Z' is a quoted literal, and SimpleDateFormat writes the
                                    // time in the default local zone, so the suffix does not mark
                                    // a UTC time. SS prints milliseconds with at least two digits.
                                    // The start keeps the current time of day because only the day
                                    // of month was changed.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
                                    String startDate = simpleDateFormat.format(time2);
                                    // The formatted start goes through DateFormatter.formatDigits,
                                    // and the end below goes through the same call, so both range
                                    // strings are built the same way.
                                    String replaceDigits = DateFormatter.formatDigits(startDate);
                                    Intrinsics.checkNotNullExpressionValue(replaceDigits, "getYearsAgo(...)");
                                    // The end of the range comes from the current time through
                                    // MiscHelpers.addToDate with DAY_OF_YEAR and 7, independent of
                                    // the calendar used for the start.
                                    Date addToDate = MiscHelpers.addToDate(Calendar.getInstance().getTime(), Calendar.DAY_OF_YEAR, 7);
                                    String endDate = DateFormatter.formatDigits(simpleDateFormat.format(addToDate));
                                    Intrinsics.checkNotNullExpressionValue(endDate, "getNextWeek(...)");
                                    // The two range strings reach loadTransactions as start, then
                                    // end; every other argument is a constant for this screen.
                                    homeViewModel.loadTransactions(4, replaceDigits, endDate, "desc", "date", "", "-1", "-1");
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("descriptionThree");
                                    break;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("descriptionOne");
                                break;
                            }
                        } else {
                            return Unit.INSTANCE;
                        }
                    } else {
                        return Unit.INSTANCE;
                    }
                case 4:
                    // Case 4 acts only on the value 6 while the fragment reports isOnline. Any
                    // other value, a null, or an offline fragment ends at the break below without
                    // effect.
                    Integer num = (Integer) p0;
                    if (num != null && num.intValue() == 6) {
                        FundPurchaseFragment fundPurchaseFragment = (FundPurchaseFragment) this.target;
                        if (fundPurchaseFragment.isOnline()) {
                            FundViewModel fundViewModel = fundPurchaseFragment.wSViewModel;
                            if (fundViewModel != null) {
                                EditText amountEdit = fundPurchaseFragment.etAmount;
                                // If etAmount is null, String.valueOf receives null and yields the
                                // text "null", which is then passed to DigitNormalizer.remove.
                                String replace = DigitNormalizer.remove(String.valueOf(amountEdit != null ? amountEdit.getText() : null));
                                Intrinsics.checkNotNullExpressionValue(replace, "remove(...)");
                                // The gateway is the fragment's last request code written as
                                // decimal text, so a request code of 3 is sent as "3".
                                String gateway = String.valueOf(fundPurchaseFragment.lastRequestCode);
                                AllFundDetailModel.Result result = fundPurchaseFragment.selectedFund;
                                // A purchase needs a selected fund; if there is none, checkNotNull
                                // throws NullPointerException before any request is built.
                                Intrinsics.checkNotNull(result);
                                String str4 = result.seoRegisterNumber;
                                Intrinsics.checkNotNullExpressionValue(str4, "seoRegisterNumber");
                                Intrinsics.checkNotNullParameter(gateway, "gateway");
                                androidx.lifecycle.MutableLiveData<OnlinePaymentGenModel> paymentLiveData = fundViewModel.onlinePaymentGenLiveData;
                                androidx.lifecycle.MutableLiveData<String> paymentErrorLiveData = fundViewModel.onlinePaymentGenErrorLiveData;
                                fundViewModel.paymentRepository.getClass();
                                Intrinsics.checkNotNullParameter(paymentLiveData, "timeLiveData");
                                Intrinsics.checkNotNullParameter(paymentErrorLiveData, "onlinePaymentGenErrorLiveData");
                                // The body is built with org.json and reparsed from its string
                                // form by Gson's JsonParser into the JsonObject handed to
                                // OnlinePaymentGenJob. With amount 1000 and request code 3 it
                                // reads
                                // {"amount":"1000","gateway":"3","mutualFundCode":...,"applicationType":1}.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("amount", replace);
                                jsonObject.put("gateway", gateway);
                                jsonObject.put("mutualFundCode", str4);
                                // applicationType is the only numeric field; amount, gateway and
                                // fund code all go as strings.
                                jsonObject.put("applicationType", 1);
                                JsonObject jsonBody = JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
                                ApiService apiService = APIClient.INSTANCE.getApiService();
                                // Starts the job on the IO dispatcher in a scope created just for
                                // this launch and returns at once. The outcome comes back through
                                // the two LiveData passed in, not through this method.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, cont) -> new OnlinePaymentGenJob(apiService, jsonBody, paymentErrorLiveData, paymentLiveData).invokeSuspend(cont));
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                break;
                            }
                        }
                    }
                    break;
                case 5:
                    SaveRedemptionRequestModel saveRedemptionRequestModel = (SaveRedemptionRequestModel) p0;
                    // Case 5 ignores a null redemption result, which leaves the progress bar and
                    // submit button as they were.
                    if (saveRedemptionRequestModel != null) {
                        FundDetailSheet fundDetailSheet = (FundDetailSheet) this.target;
                        View view11 = fundDetailSheet.progressBar;
                        if (view11 != null) {
                            view11.setVisibility(View.GONE);
                        }
                        View view12 = fundDetailSheet.submitButton;
                        if (view12 != null) {
                            view12.setVisibility(View.VISIBLE);
                        }
                        HashMap<String, String> hashMap3 = new HashMap<>();
                        // One success map with type "message" goes both to the shared
                        // HomeViewModel and to the sheet's own message list.
                        hashMap3.put("message", "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f");
                        hashMap3.put("type", "message");
                        HomeViewModel homeViewModel2 = fundDetailSheet.homeViewModel;
                        Intrinsics.checkNotNull(homeViewModel2);
                        // LiveData.setValue must run on the main thread, so this case has to be
                        // invoked there.
                        homeViewModel2.messageLiveData.setValue(hashMap3);
                        fundDetailSheet.addMessage(hashMap3);
                        HomeViewModel homeViewModel3 = fundDetailSheet.homeViewModel;
                        Intrinsics.checkNotNull(homeViewModel3);
                        // result must be non-null, or toString throws. The fund title, the typed
                        // amount and the NAV text are all read before the sheet is dismissed
                        // below.
                        String obj = saveRedemptionRequestModel.result.toString();
                        AllFundDetailModel.Result result2 = fundDetailSheet.selectedFund;
                        Intrinsics.checkNotNull(result2);
                        String str5 = result2.title;
                        Intrinsics.checkNotNullExpressionValue(str5, "title");
                        EditText editText = fundDetailSheet.amountInput;
                        Intrinsics.checkNotNull(editText);
                        String obj2 = editText.getText().toString();
                        TextView textView4 = fundDetailSheet.redemptionNavText;
                        Intrinsics.checkNotNull(textView4);
                        String obj3 = textView4.getText().toString();
                        // Records the redemption as a TransactionResponse with fixed type 4 and an
                        // empty last field; setValue delivers it to active observers of
                        // transactionLiveData.
                        homeViewModel3.transactionLiveData.setValue(new TransactionResponse(obj, str5, obj2, 4, obj3, ""));
                        // The completion callback runs before dismiss, so the caller is told while
                        // the sheet is still showing.
                        fundDetailSheet.callback.onComplete();
                        fundDetailSheet.dismiss();
                        break;
                    }
                    break;
                case 6:
                    // Case 6: getResult must not return null, or checkNotNull throws before the
                    // fragment is touched.
                    List<ProfitLossModel.Result> result3 = ((ProfitLossModel) p0).getResult();
                    Intrinsics.checkNotNull(result3);
                    CustomerAssetFragment customerAssetFragment = (CustomerAssetFragment) this.target;
                    customerAssetFragment.profitLossList = result3;
                    // A RunnableDispatcher posted to the main looper runs half a second later.
                    // profitLossList is assigned before the post, so the stored list is already in
                    // place when it runs.
                    new Handler(Looper.getMainLooper()).postDelayed(new RunnableDispatcher(8, customerAssetFragment), 500L);
                    break;
                case 7:
                    // Case 7 lays out the direct-debit screen. A null model is accepted and takes
                    // the no-contract branch further down.
                    ActiveDirectDebitModel activeDirectDebitModel = (ActiveDirectDebitModel) p0;
                    DirectDebitFragment directDebitFragment = (DirectDebitFragment) this.target;
                    FundViewModel fundViewModel3 = directDebitFragment.wSViewModel;
                    if (fundViewModel3 != null) {
                        // Service amounts and ranges are requested whatever the model holds.
                        // wSViewModel is read again before every call, and each null read throws.
                        fundViewModel3.getServiceAmounts();
                        FundViewModel fundViewModel4 = directDebitFragment.wSViewModel;
                        if (fundViewModel4 != null) {
                            fundViewModel4.getServiceRanges();
                            // Stored before the branch, so activeModel may also end up null.
                            directDebitFragment.activeModel = activeDirectDebitModel;
                            // A non-null result selects the contract layout and fetches settings,
                            // balance and account data. A null model or result selects the sign-up
                            // layout instead.
                            if ((activeDirectDebitModel != null ? activeDirectDebitModel.result : null) != null) {
                                View view13 = directDebitFragment.llFirstRow;
                                if (view13 != null) {
                                    view13.setVisibility(View.VISIBLE);
                                }
                                View view14 = directDebitFragment.llSecondRow;
                                if (view14 != null) {
                                    view14.setVisibility(View.GONE);
                                }
                                View view15 = directDebitFragment.tvStatusMessage;
                                if (view15 != null) {
                                    view15.setVisibility(View.VISIBLE);
                                }
                                // The flag is cleared before the text-loading coroutine starts on
                                // the main dispatcher; the returned Job is kept in helper.
                                directDebitFragment.isSetupDone = false;
                                directDebitFragment.helper = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, cont) -> LoadTextsCoroutine.loadTexts(directDebitFragment, cont));
                                View connectButton = directDebitFragment.tvConnectButton;
                                if (connectButton != null) {
                                    connectButton.setVisibility(View.VISIBLE);
                                }
                                View amountLabel = directDebitFragment.tvAmountLabel;
                                if (amountLabel != null) {
                                    amountLabel.setVisibility(View.GONE);
                                }
                                View valueLabel = directDebitFragment.tvAmountValue;
                                if (valueLabel != null) {
                                    valueLabel.setVisibility(View.GONE);
                                }
                                FundViewModel fundViewModel5 = directDebitFragment.wSViewModel;
                                if (fundViewModel5 != null) {
                                    fundViewModel5.getAllFundExchangeSettings();
                                    FundViewModel fundViewModel6 = directDebitFragment.wSViewModel;
                                    if (fundViewModel6 != null) {
                                        // Balance is requested with type 1, right after the fund
                                        // exchange settings.
                                        fundViewModel6.getAccountBalanceByType(1);
                                        FundViewModel fundViewModel7 = directDebitFragment.wSViewModel;
                                        if (fundViewModel7 != null) {
                                            androidx.lifecycle.MutableLiveData<TraditionalAccountRequestModel> traditionalAccountLiveData = fundViewModel7.traditionalAccountLiveData;
                                            fundViewModel7.accountRepository.getClass();
                                            Intrinsics.checkNotNullParameter(traditionalAccountLiveData, "timeLiveData");
                                            // The account request is made by a new
                                            // TraditionalAccountRequester, which writes into the
                                            // view model's traditionalAccountLiveData;
                                            // accountRepository is only null-checked by getClass
                                            // above.
                                            new TraditionalAccountRequester().requestTraditionalAccount(traditionalAccountLiveData);
                                            View view16 = directDebitFragment.tvSubtitle;
                                            if (view16 != null) {
                                                view16.setVisibility(View.GONE);
                                            }
                                            View view17 = directDebitFragment.llDetailRow;
                                            if (view17 != null) {
                                                view17.setVisibility(View.VISIBLE);
                                            }
                                            TextView textView6 = directDebitFragment.tvDetailOne;
                                            if (textView6 != null) {
                                                // The text field is optional here; a null
                                                // tvDetailOne just skips the validity date.
                                                textView6.setText(activeDirectDebitModel.result.validUntilJalali);
                                            }
                                            View view18 = directDebitFragment.tvDetailTwo;
                                            if (view18 != null) {
                                                view18.setVisibility(View.GONE);
                                            }
                                            TextView textView7 = directDebitFragment.tvMaskedAmount;
                                            if (textView7 != null) {
                                                Double d2 = activeDirectDebitModel.result.contractAmount;
                                                // contractAmount is a nullable Double and is passed
                                                // to guard.format unchanged.
                                                textView7.setText(directDebitFragment.guard.format(d2));
                                            }
                                            Long l = activeDirectDebitModel.result.accountNumber;
                                            if (l != null) {
                                                // Account number shown in groups of four digits
                                                String value = String.join(" ", StringsKt.chunked(l.toString(), 4));
                                                TextView textView8 = directDebitFragment.txtCardNo;
                                                if (textView8 != null) {
                                                    textView8.setText(value);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("txtCardNo");
                                                    throw null;
                                                }
                                                View view19 = directDebitFragment.btnConnect;
                                                if (view19 != null) {
                                                    view19.setVisibility(View.GONE);
                                                }
                                            } else {
                                                // Without an account number, the connect button is
                                                // shown in place of a card number.
                                                View view20 = directDebitFragment.btnConnect;
                                                if (view20 != null) {
                                                    view20.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            break;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                            break;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                        break;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                    break;
                                }
                            } else {
                                // No contract: only the second row and subtitle become visible,
                                // and the first row, footer, detail row and connect button are
                                // hidden.
                                View view21 = directDebitFragment.llFirstRow;
                                if (view21 != null) {
                                    view21.setVisibility(View.GONE);
                                }
                                View view22 = directDebitFragment.llSecondRow;
                                if (view22 != null) {
                                    view22.setVisibility(View.VISIBLE);
                                }
                                View view23 = directDebitFragment.tvSubtitle;
                                if (view23 != null) {
                                    view23.setVisibility(View.VISIBLE);
                                }
                                View view24 = directDebitFragment.llFooter;
                                if (view24 != null) {
                                    view24.setVisibility(View.GONE);
                                }
                                View view25 = directDebitFragment.llDetailRow;
                                if (view25 != null) {
                                    view25.setVisibility(View.GONE);
                                }
                                View view26 = directDebitFragment.btnConnect;
                                if (view26 != null) {
                                    view26.setVisibility(View.GONE);
                                }
                                // Both balance flags are false for the no-contract layout.
                                directDebitFragment.updateBalanceViews(false, false);
                                // Unlike the optional views above, llLoadingRegister is required
                                // here and throws if missing.
                                View view27 = directDebitFragment.llLoadingRegister;
                                if (view27 != null) {
                                    view27.setVisibility(View.GONE);
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("llLoadingRegister");
                                    break;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        break;
                    }
                case 8:
                    // Case 8 answers a gift-card check: the loader is replaced by an icon that
                    // shows a tick or a clear mark.
                    CheckGiftCardModel checkGiftCardModel = (CheckGiftCardModel) p0;
                    GiftCardFragment giftCardFragment = (GiftCardFragment) this.target;
                    View view28 = giftCardFragment.checkLoader;
                    if (view28 != null) {
                        view28.setVisibility(View.GONE);
                        ImageView imageView = giftCardFragment.checkIco;
                        if (imageView != null) {
                            imageView.setVisibility(View.VISIBLE);
                            // Validity depends on result, not on message; a null model takes the
                            // invalid branch.
                            if ((checkGiftCardModel != null ? checkGiftCardModel.result : null) != null) {
                                ImageView imageView2 = giftCardFragment.checkIco;
                                if (imageView2 != null) {
                                    imageView2.setImageResource(R.drawable.ic_tick);
                                    // The send button is enabled only for a valid card, and the
                                    // invalid branch disables it.
                                    giftCardFragment.setSendButtonState(true);
                                    View view29 = giftCardFragment.txtUniqueIdState;
                                    if (view29 != null) {
                                        view29.setVisibility(View.VISIBLE);
                                        TextView textView10 = giftCardFragment.txtUniqueIdState;
                                        if (textView10 != null) {
                                            CheckGiftCardModel.Result giftCardResult = checkGiftCardModel != null ? checkGiftCardModel.result : null;
                                            Intrinsics.checkNotNull(giftCardResult);
                                            Double remain2 = giftCardResult.remain;
                                            // The remaining balance is formatted by
                                            // amountFormatter and joined with the fund title into
                                            // a fixed sentence.
                                            String remainFormatted = giftCardFragment.amountFormatter.format(remain2);
                                            CheckGiftCardModel.Result giftCardResult2 = checkGiftCardModel != null ? checkGiftCardModel.result : null;
                                            Intrinsics.checkNotNull(giftCardResult2);
                                            String purchaseMessage = "\u06a9\u0627\u0631\u062a \u0647\u062f\u06cc\u0647 \u0628\u0647 \u0645\u0628\u0644\u063a "
                                                    + remainFormatted + " \u0631\u06cc\u0627\u0644 \u0628\u0631\u0627\u06cc " + giftCardResult2.mutualFundTitle
                                                    + " \u0642\u0627\u0628\u0644 \u062b\u0628\u062a \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u062f\u06a9\u0645\u0647 \u062b\u0628\u062a \u06a9\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f.";
                                            textView10.setText(purchaseMessage);
                                            break;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("txtUniqueIdState");
                                            break;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("txtUniqueIdState");
                                        break;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("checkIco");
                                    break;
                                }
                            } else {
                                // For an invalid card, send is disabled and the icon changed
                                // before the model is checked, so a null model throws at
                                // checkNotNull after those changes.
                                giftCardFragment.setSendButtonState(false);
                                ImageView imageView3 = giftCardFragment.checkIco;
                                if (imageView3 != null) {
                                    imageView3.setImageResource(R.drawable.ic_clear);
                                    Intrinsics.checkNotNull(checkGiftCardModel);
                                    String str6 = checkGiftCardModel.message;
                                    HashMap<String, String> hashMap4 = new HashMap<>();
                                    hashMap4.put("message", str6);
                                    hashMap4.put("type", "error");
                                    // Both branches below append the error to the end of
                                    // messageQueue and report that index to the adapter. With 3
                                    // queued messages it goes in at index 3 and
                                    // notifyItemInserted(3) runs; with none it goes in at 0 and
                                    // notifyItemInserted(0) runs.
                                    ArrayList<HashMap<String, String>> arrayList = giftCardFragment.messageQueue;
                                    if (arrayList != null) {
                                        arrayList.size();
                                        ArrayList<HashMap<String, String>> arrayList2 = giftCardFragment.messageQueue;
                                        if (arrayList2 != null) {
                                            if (arrayList2.size() > 0) {
                                                ArrayList<HashMap<String, String>> arrayList3 = giftCardFragment.messageQueue;
                                                if (arrayList3 != null) {
                                                    arrayList3.add(arrayList3.size(), hashMap4);
                                                    RecyclerView.Adapter adapter = giftCardFragment.snackAdapter;
                                                    if (adapter != null) {
                                                        ArrayList<HashMap<String, String>> arrayList4 = giftCardFragment.messageQueue;
                                                        if (arrayList4 != null) {
                                                            adapter.notifyItemInserted(arrayList4.size() - 1);
                                                            break;
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                                                            break;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("snackAdapter");
                                                        break;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                                                    break;
                                                }
                                            } else {
                                                ArrayList<HashMap<String, String>> arrayList5 = giftCardFragment.messageQueue;
                                                if (arrayList5 != null) {
                                                    arrayList5.add(0, hashMap4);
                                                    RecyclerView.Adapter adapter2 = giftCardFragment.snackAdapter;
                                                    if (adapter2 != null) {
                                                        adapter2.notifyItemInserted(0);
                                                        break;
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("snackAdapter");
                                                        break;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                                                    break;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                                            break;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("messageQueue");
                                        break;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("checkIco");
                                    break;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("checkIco");
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("checkLoader");
                        break;
                    }
                case 9:
                    // Case 9 stores the positions globally, then opens a SecurityCodeFragment
                    // inside SetPasswordActivity.
                    HistoricalPositionsModel historicalPositionsModel = (HistoricalPositionsModel) p0;
                    int stableFlags = SetPasswordActivity.stableFlags;
                    // Set before the transaction is built, so the global already holds the new
                    // positions when the fragment appears.
                    AppGlobals.historicalPositions = historicalPositionsModel;
                    SecurityCodeFragment pickerFragment = new SecurityCodeFragment(true);
                    SetPasswordActivity setPasswordActivity = (SetPasswordActivity) this.target;
                    FragmentManager supportFragmentManager = setPasswordActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // replace removes whatever fragments sit in that container and adds the new
                    // one under the tag. addToBackStack lets Back undo it, and commit throws
                    // IllegalStateException if the activity has already saved its state.
                    transaction.replace(2131362115, pickerFragment, "SEJAM_FRAGMENT");
                    transaction.addToBackStack("SEJAM_FRAGMENT");
                    transaction.commit();
                    break;
                default:
                    // Default branch, for any caseId outside 0 to 9: compares the installed
                    // version code with the remote config, then either calls proceed or shows an
                    // update dialog.
                    WarmUpActivity activity = (WarmUpActivity) this.target;
                    MsConfigModel msConfigModel = (MsConfigModel) p0;
                    int stableFlags2 = WarmUpActivity.stableFlags;
                    // A null config ends here, with neither proceed nor a dialog.
                    if (msConfigModel != null) {
                        try {
                            Context context = AppGlobals.appContext;
                            // The version is looked up through the application context held in
                            // AppGlobals, not through the activity.
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            long j;
                            // API 28 and later read the long version code through
                            // PackageInfoCompat; older releases read the int versionCode field.
                            if (Build.VERSION.SDK_INT >= 28) {
                                j = PackageInfoCompat.getLongVersionCode(packageInfo);
                            } else {
                                j = packageInfo.versionCode;
                            }
                            // Narrowed to int so it can be compared with the parsed config
                            // numbers.
                            int versionCode = (int) j;
                            String str7 = msConfigModel.latestVersionNumber;
                            Intrinsics.checkNotNullExpressionValue(str7, "latestVersionNumber");
                            // Integer.parseInt throws NumberFormatException for empty or
                            // non-numeric text. Only NameNotFoundException is caught below, so
                            // that error leaves invoke.
                            int parseInt = Integer.parseInt(str7);
                            String str8 = msConfigModel.forceUpdateVersion;
                            Intrinsics.checkNotNullExpressionValue(str8, "forceUpdateVersion");
                            int parseInt2 = Integer.parseInt(str8);
                            String str9 = msConfigModel.latestVersionLink;
                            activity.getClass();
                            String.valueOf(versionCode);
                            String.valueOf(parseInt);
                            String.valueOf(parseInt2);
                            // Proceeds whenever the latest published version is not above the
                            // installed one; with installed 40, a latest of 40 or 39 proceeds and
                            // 41 shows the dialog.
                            if (parseInt < versionCode || parseInt <= versionCode) {
                                activity.proceed();
                                break;
                            } else {
                                // The dialog is built on the activity's own activity field, which
                                // must be set, or this throws.
                                WarmUpActivity warmUpActivity = activity.activity;
                                if (warmUpActivity != null) {
                                    Intrinsics.checkNotNull(str9);
                                    ActivityCallback activityCallback = new ActivityCallback(11, activity);
                                    String valueOf = String.valueOf(parseInt);
                                    // True only when forceUpdateVersion is above the installed
                                    // code. With installed 40 and latest 42, a force value of 41
                                    // gives true and a force value of 40 gives false.
                                    boolean z2 = parseInt2 >= versionCode && parseInt2 > versionCode;
                                    UpdateDialog updateDialog = new UpdateDialog(warmUpActivity, str9, activityCallback, valueOf, z2);
                                    activity.cdd = updateDialog;
                                    // Neither the back key nor a touch outside the dialog
                                    // dismisses it.
                                    updateDialog.setCancelable(false);
                                    Dialog dialog2 = activity.cdd;
                                    if (dialog2 != null) {
                                        dialog2.setCanceledOnTouchOutside(false);
                                        Dialog dialog3 = activity.cdd;
                                        if (dialog3 != null) {
                                            Window window = dialog3.getWindow();
                                            Intrinsics.checkNotNull(window);
                                            // ColorDrawable(0) sets a fully transparent window
                                            // background.
                                            window.setBackgroundDrawable(new ColorDrawable(0));
                                            Dialog dialog4 = activity.cdd;
                                            if (dialog4 != null) {
                                                dialog4.show();
                                                break;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("cdd");
                                                break;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("cdd");
                                            break;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("cdd");
                                        break;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                                    break;
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // A missing package only logs the trace; neither proceed nor the
                            // dialog runs, so the activity stays where it is.
                            e.printStackTrace();
                            break;
                        }
                    } else {
                        break;
                    }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws; the throw keyword here exists only so the compiler
            // accepts the catch block.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing, and the original throwable, checked or
        // not, is thrown unchanged; the RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
