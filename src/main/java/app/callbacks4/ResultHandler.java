/*
 * Routes one callback value to UI or view-model work on a screen object, choosing the branch by an
 * integer code given at construction. One instance can be passed where a Kotlin one-argument
 * function is expected or registered as a LiveData observer; both paths end in the same switch.
 * Each code expects its own value type and casts the stored target to its own screen class. Most
 * branches read or write fields of that target directly, and three of them hand work off to
 * coroutines. The shared state is therefore the target's fields and view models, not anything held
 * here.
 */
package app.callbacks4;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;




import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.ChangeReinvestModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.LastMutualFundAssetModel;
import ir.alnoro.app.model.RequestChallengeModel;
import ir.alnoro.app.model.SaveSubscriptionReceiptModel;
import ir.alnoro.app.model.StructModel;
import ir.alnoro.app.model.TraditionalAccountRequestModel;
import ir.alnoro.app.model.TransactionResponse;
import ir.alnoro.app.ui.views.login.LoginActivity;
import ir.alnoro.app.ui.views.login.SetPasswordActivity;

import app.ui.helpers.MiscHelpers;
import app.pickers.StructPickListener;
import app.api.APIClient;
import app.api.ApiService;
import app.service.coroutines.UpdateCustomerTask;
import com.github.mikephil.charting.charts.PieChart;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;
import okhttp3.ResponseBody;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.directdebit.StructListSheet;
import app.fund.ui.FundPurchaseFragment;
import app.milenix.CustomerAssetFragment;
import app.settings.PasswordChangeFragment;
import app.dashboard.TransactionsFragment;
import app.customerrequest.DirectDebitFragment;
import app.customerrequest.FundDetailFragment;
import app.customerrequest.PieChartUpdate;

import java.util.ArrayList;
import java.util.HashMap;

// Klasse zur Rückruf-Behandlung, z.B. Fehleranzeigen
public final class ResultHandler implements Function1<Object, Unit>, Observer<Object> {

    /**
     * Picks the branch in invoke: 0 to 7 each have their own case, and every other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * The object the callback acts on. Its runtime class must match what the chosen branch casts
     * it to, or the cast throws ClassCastException. Neither field is validated here.
     */
    public final Object target;

    /**
     * Stores the branch code and target with no checks. A mismatch between code, target type and
     * incoming value type shows up only when invoke runs.
     */
    public ResultHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /** As a LiveData observer it handles each value as invoke does. */
    @Override
    public void onChanged(Object value) {
        // The returned Unit is dropped, so a value delivered by LiveData gets exactly the same
        // handling as a direct invoke call.
        invoke(value);
    }

    // each kind is the body of a different callback on the target
    @Override
    public final Unit invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Each case ends by returning Unit.INSTANCE or by throwing, so no case falls through into
        // the next one. The incoming value is cast only inside its own case.
        switch (i) {
            case 0:
                // Code 0 ignores the response body itself. It only uses the arrival of a value to
                // start a new account-connection request.
                ResponseBody responseBody = (ResponseBody) obj;
                FundViewModel allFundsViewModel = ((PaymentFragment) obj2).viewModel;
                // If the fragment's view model is null, this throws a NullPointerException before
                // any LiveData is touched.
                Intrinsics.checkNotNull(allFundsViewModel);
                androidx.lifecycle.MutableLiveData<ResponseBody> repsonse = allFundsViewModel.accountConnectionStateLiveData;
                androidx.lifecycle.MutableLiveData<String> error = allFundsViewModel.accountConnectionErrorLiveData;
                // Calling getClass on the helper throws a NullPointerException when the helper
                // field is null, so a missing helper stops the request here.
                allFundsViewModel.accountConnectionHelper.getClass();
                Intrinsics.checkNotNullParameter(error, "newOrderErrorLiveData");
                // The service is fetched on the calling thread, before the coroutine starts, and
                // the lambda captures it.
                ApiService apiService = APIClient.getApiService();
                // The task receives both account-connection LiveData objects with a service taken
                // from APIClient.factory.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, cont) -> new UpdateCustomerTask(apiService, error, repsonse).invoke(cont));
                // Returns right after the launch. The task runs on the IO dispatcher in a
                // standalone scope not tied to any lifecycle, and it reports back only through the
                // two LiveData objects.
                return Unit.INSTANCE;
            case 1:
                SaveSubscriptionReceiptModel saveSubscriptionReceiptModel = (SaveSubscriptionReceiptModel) obj;
                // A null receipt is ignored completely: the progress bar, button and sheet stay as
                // they are.
                if (saveSubscriptionReceiptModel != null) {
                    FundPurchaseFragment fundPurchaseFragment = (FundPurchaseFragment) obj2;
                    // Both view swaps are null-guarded, so a fragment whose views are not bound
                    // still goes on to post the message and the transaction.
                    View view = fundPurchaseFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    View view2 = fundPurchaseFragment.tvContinue;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    // The map's "type" key is set to "message", while codes 3 and the default
                    // branch use "error" for the same map shape.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("message", "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f");
                    map.put("type", "message");
                    HomeViewModel homeViewModel = fundPurchaseFragment.homeViewModel;
                    Intrinsics.checkNotNull(homeViewModel);
                    // LiveData.setValue must run on the main thread, so this branch relies on
                    // invoke being called there. The message is posted before the transaction
                    // value below.
                    homeViewModel.messageLiveData.setValue(map);
                    HomeViewModel homeViewModel2 = fundPurchaseFragment.homeViewModel;
                    Intrinsics.checkNotNull(homeViewModel2);
                    // The request id, fund title and amount are all checked or read before the
                    // transaction is built. A null id or title throws a NullPointerException, and
                    // then the sheet is never dismissed.
                    String requestId = saveSubscriptionReceiptModel.result.requestId;
                    Intrinsics.checkNotNullExpressionValue(requestId, "requestId");
                    AllFundDetailModel.Result result = fundPurchaseFragment.selectedFund;
                    Intrinsics.checkNotNull(result);
                    String title = result.title;
                    Intrinsics.checkNotNullExpressionValue(title, "title");
                    EditText editText = fundPurchaseFragment.etAmount;
                    Intrinsics.checkNotNull(editText);
                    // The amount is passed as the raw text from the input field, with no parsing
                    // or trimming.
                    String obj3 = editText.getText().toString();
                    TransactionResponse transactionResponse = new TransactionResponse(requestId, title, obj3, 3, "0", "");
                    homeViewModel2.transactionLiveData.setValue(transactionResponse);
                    // Runs only after both LiveData values are set, so observers already hold the
                    // receipt data when the sheet closes.
                    fundPurchaseFragment.dismissSheet();
                }
                return Unit.INSTANCE;
            case 2:
                // Code 2 does not use the model's contents. Any non-null or null value triggers
                // the same refresh.
                ChangeReinvestModel changeReinvestModel = (ChangeReinvestModel) obj;
                CustomerAssetFragment customerAssetFragment = (CustomerAssetFragment) obj2;
                ArrayList<CustomerAssetCompositionModel.Result> arrayList = customerAssetFragment.customerAssetCompositionList;
                // A null list throws UninitializedPropertyAccessException with the given property
                // name, before any reload starts.
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customerAssetList");
                    throw null;
                }
                // The list is cleared first so that reloadData refills it from empty rather than
                // appending to old entries.
                arrayList.clear();
                customerAssetFragment.reloadData();
                // The dialog is dismissed only after the reload call returns. A null dialog
                // throws, even though the list has already been cleared and the reload already
                // started.
                AppCompatDialog inviteDialog = customerAssetFragment.bottomSheetDialogInvite;
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialogInvite");
                throw null;
            case 3:
                String str = (String) obj;
                // A null string is ignored. Any other string, including an empty one, is queued as
                // an error message.
                if (str != null) {
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("message", str);
                    map2.put("type", "error");
                    ((PasswordChangeFragment) obj2).addMessage(map2);
                }
                return Unit.INSTANCE;
            case 4:
                AllFundDetailModel allFundDetailModel = (AllFundDetailModel) obj;
                // A null model adds nothing and leaves any existing adapter as it was.
                if (allFundDetailModel != null) {
                    int size = allFundDetailModel.result.size();
                    // Appends one entry per fund to the fragment's existing spinnerItems list
                    // without clearing it first. A second call therefore adds the funds again
                    // after the first set.
                    for (int i2 = 0; i2 < size; i2++) {
                        StructModel structModel = new StructModel();
                        structModel.name = allFundDetailModel.result.get(i2).symbol;
                        // The entry stores the fund id as text in data and the symbol in name. A
                        // null mutualFundId throws a NullPointerException partway through the
                        // loop.
                        structModel.data = allFundDetailModel.result.get(i2).mutualFundId.toString();
                        TransactionsFragment transactionsFragment = (TransactionsFragment) obj2;
                        transactionsFragment.spinnerItems.add(structModel);
                        FragmentActivity helper = transactionsFragment.getHelper();
                        ArrayList<StructModel> arrayList2 = transactionsFragment.spinnerItems;
                        // A picked fund becomes the fund filter and its symbol the label; the
                        // payments are then fetched again.
                        StructPickListener selectionListener = (data, name, id) -> {
                            transactionsFragment.txtFund.setText(name);
                            transactionsFragment.fundFilter = data;
                            transactionsFragment.loadPayments();
                        };
                        // Each pass builds a new sheet over the same shared list object. The sheet
                        // left in the field comes from the last pass, and it sees every item
                        // appended. An empty result assigns no sheet at all.
                        transactionsFragment.spinnerAdapter = new StructListSheet(helper, arrayList2, selectionListener);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 5:
                // Code 5 first resets the header the same way for every response, then sets the
                // label, value, icon and button according to the connection state.
                TraditionalAccountRequestModel traditionalAccountRequestModel = (TraditionalAccountRequestModel) obj;
                DirectDebitFragment directDebitFragment = (DirectDebitFragment) obj2;
                directDebitFragment.getClass();
                // setVisibility(View.GONE) is View.GONE and setVisibility(View.VISIBLE) is View.VISIBLE. These header
                // changes happen for every response, before the connection state is looked at.
                View view3 = directDebitFragment.tvStatusMessage;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                View view4 = directDebitFragment.tvConnectButton;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                // The setup flag becomes true even when the model or its result is null.
                directDebitFragment.isSetupDone = true;
                ImageView imageView = directDebitFragment.ivPrimary;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                ImageView imageView2 = directDebitFragment.ivSecondary;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                // Cancels the fragment's running job, if one exists, before the connection state
                // is applied. Passing null means no cancellation cause is given.
                Job h2 = directDebitFragment.helper;
                if (h2 != null) {
                    h2.cancel(null);
                }
                View view5 = directDebitFragment.tvAmountLabel;
                if (view5 != null) {
                    view5.setVisibility(View.VISIBLE);
                }
                // A null model and a model with a null result both take the final else branch.
                // That branch shows the same label text and the same widget states as the
                // not-connected case.
                if ((traditionalAccountRequestModel != null ? traditionalAccountRequestModel.result : null) != null) {
                    TraditionalAccountRequestModel.Result result2 = traditionalAccountRequestModel.result;
                    Intrinsics.checkNotNull(result2);
                    // Not connected: the amount value is hidden, the action icon is shown and the
                    // action button is enabled.
                    if (!result2.isConnected) {
                        TextView textView = directDebitFragment.tvAmountLabel;
                        if (textView != null) {
                            textView.setText("\u0628\u0631\u0627\u06cc \u0633\u0631\u0645\u0627\u06cc\u0647 \u06af\u0630\u0627\u0631\u06cc \u0628\u0627 \u0645\u0628\u0627\u0644\u063a \u0628\u06cc\u0634\u062a\u0631 \u0648 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u062d\u0633\u0627\u0628 \u0633\u0646\u062a\u06cc");
                        }
                        View view6 = directDebitFragment.tvAmountValue;
                        if (view6 != null) {
                            view6.setVisibility(View.GONE);
                        }
                        ImageView imageView3 = directDebitFragment.ivActionIcon;
                        if (imageView3 != null) {
                            imageView3.setVisibility(View.VISIBLE);
                        }
                        View view7 = directDebitFragment.llActionButton;
                        if (view7 != null) {
                            view7.setEnabled(true);
                        }
                    } else {
                        // Connected: the amount value is shown, the action icon is hidden and the
                        // action button is disabled, so it cannot be pressed again.
                        TextView textView2 = directDebitFragment.tvAmountLabel;
                        if (textView2 != null) {
                            textView2.setText("\u062d\u0633\u0627\u0628 \u062f\u06cc\u062c\u06cc\u062a\u0627\u0644 \u0634\u0645\u0627 \u0628\u0647 \u062d\u0633\u0627\u0628 \u0628\u0627\u0646\u06a9\u06cc \u0633\u0646\u062a\u06cc \u0645\u062a\u0635\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a.");
                        }
                        View view8 = directDebitFragment.tvAmountValue;
                        if (view8 != null) {
                            view8.setVisibility(View.VISIBLE);
                        }
                        ImageView imageView4 = directDebitFragment.ivActionIcon;
                        if (imageView4 != null) {
                            imageView4.setVisibility(View.GONE);
                        }
                        View view9 = directDebitFragment.llActionButton;
                        if (view9 != null) {
                            view9.setEnabled(false);
                        }
                    }
                } else {
                    // Repeats the not-connected layout exactly, with the same text escape sequence
                    // and the same four widget changes.
                    TextView textView3 = directDebitFragment.tvAmountLabel;
                    if (textView3 != null) {
                        textView3.setText("\u0628\u0631\u0627\u06cc \u0633\u0631\u0645\u0627\u06cc\u0647 \u06af\u0630\u0627\u0631\u06cc \u0628\u0627 \u0645\u0628\u0627\u0644\u063a \u0628\u06cc\u0634\u062a\u0631 \u0648 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u062d\u0633\u0627\u0628 \u0633\u0646\u062a\u06cc");
                    }
                    View view10 = directDebitFragment.tvAmountValue;
                    if (view10 != null) {
                        view10.setVisibility(View.GONE);
                    }
                    ImageView imageView5 = directDebitFragment.ivActionIcon;
                    if (imageView5 != null) {
                        imageView5.setVisibility(View.VISIBLE);
                    }
                    View view11 = directDebitFragment.llActionButton;
                    if (view11 != null) {
                        view11.setEnabled(true);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                // Code 6 has no null check on the model, so a null model or null result throws a
                // NullPointerException at the first category test.
                LastMutualFundAssetModel result3 = (LastMutualFundAssetModel) obj;
                // These are two parallel lists: each category that passes its test adds one entry
                // to the first and its color to the second at the same index. For example, bond
                // 40, deposit 0 and stock 60 give entries [bond, stock], colors [bond color, stock
                // color], and the deposit row is hidden.
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                // Each category's value is a boxed number, as the toString calls show. A null
                // value throws when it is unboxed for this comparison. Zero and negative values
                // take the hide branch.
                if (result3.result.bond.value > 0.0) {
                    FundDetailFragment fundDetailFragment = (FundDetailFragment) obj2;
                    TextView textView4 = fundDetailFragment.txtSortAsc;
                    if (textView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBondValue");
                        throw null;
                    }
                    textView4.setText(result3.result.bond.value.toString());
                    TextView textView5 = fundDetailFragment.txtWaitingSubValue;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtBondTitle");
                        throw null;
                    }
                    textView5.setText(result3.result.bond.title.toString());
                    arrayList3.add(result3.result.bond);
                    // The color is read from the fragment's resources at this point.
                    // requireContext throws IllegalStateException if the fragment is not attached.
                    arrayList4.add(Integer.valueOf(fundDetailFragment.requireContext().getResources().getColor(2131099792)));
                } else {
                    // When a category is not positive, its row is found inside the stored view by
                    // id and set to GONE. A null stored view throws before any row is hidden.
                    View view12 = ((FundDetailFragment) obj2).viewEmptyState;
                    if (view12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    ((LinearLayout) view12.findViewById(2131362274)).setVisibility(View.GONE);
                }
                // This and each following block repeat the same pattern for one category. The
                // fixed order bond, deposit, five best stock, other, stock, cash, deposit
                // certificate, net asset decides the order of the chart entries.
                if (result3.result.deposit.value > 0.0) {
                    FundDetailFragment fundDetailFragment2 = (FundDetailFragment) obj2;
                    TextView textView6 = fundDetailFragment2.txtSortDesc;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtDepositValue");
                        throw null;
                    }
                    textView6.setText(result3.result.deposit.value.toString());
                    TextView textView7 = fundDetailFragment2.txtWaitingRedemValue;
                    if (textView7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtDepositTitle");
                        throw null;
                    }
                    textView7.setText(result3.result.deposit.title.toString());
                    arrayList3.add(result3.result.deposit);
                    arrayList4.add(Integer.valueOf(fundDetailFragment2.requireContext().getResources().getColor(2131100697)));
                } else {
                    View view13 = ((FundDetailFragment) obj2).viewEmptyState;
                    if (view13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    ((LinearLayout) view13.findViewById(2131362292)).setVisibility(View.GONE);
                }
                if (result3.result.fiveBestStock.value > 0.0) {
                    FundDetailFragment fundDetailFragment3 = (FundDetailFragment) obj2;
                    TextView textView8 = fundDetailFragment3.txtYearlyReturn;
                    if (textView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtFiveBest");
                        throw null;
                    }
                    textView8.setText(result3.result.fiveBestStock.value.toString());
                    TextView textView9 = fundDetailFragment3.txtDateStart;
                    if (textView9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtFiveBestTitle");
                        throw null;
                    }
                    textView9.setText(result3.result.fiveBestStock.title.toString());
                    arrayList3.add(result3.result.fiveBestStock);
                    arrayList4.add(Integer.valueOf(fundDetailFragment3.requireContext().getResources().getColor(2131100728)));
                } else {
                    View view14 = ((FundDetailFragment) obj2).viewEmptyState;
                    if (view14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    ((LinearLayout) view14.findViewById(2131362309)).setVisibility(View.GONE);
                }
                if (result3.result.other.value > 0.0) {
                    FundDetailFragment fundDetailFragment4 = (FundDetailFragment) obj2;
                    TextView textView10 = fundDetailFragment4.txtTotalReturn;
                    if (textView10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtOtherAsset");
                        throw null;
                    }
                    textView10.setText(result3.result.other.value.toString());
                    TextView textView11 = fundDetailFragment4.txtDateEnd;
                    if (textView11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtOtherAssetTitle");
                        throw null;
                    }
                    textView11.setText(result3.result.other.title.toString());
                    arrayList3.add(result3.result.other);
                    arrayList4.add(Integer.valueOf(fundDetailFragment4.requireContext().getResources().getColor(2131100682)));
                } else {
                    View view15 = ((FundDetailFragment) obj2).viewEmptyState;
                    if (view15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    ((LinearLayout) view15.findViewById(2131362342)).setVisibility(View.GONE);
                }
                if (result3.result.stock.value > 0.0) {
                    FundDetailFragment fundDetailFragment5 = (FundDetailFragment) obj2;
                    TextView textView12 = fundDetailFragment5.txtDividendReturn;
                    if (textView12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtStockValue");
                        throw null;
                    }
                    textView12.setText(result3.result.stock.value.toString());
                    TextView textView13 = fundDetailFragment5.txtPeriodThree;
                    if (textView13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtStockTitle");
                        throw null;
                    }
                    textView13.setText(result3.result.stock.title.toString());
                    arrayList3.add(result3.result.stock);
                    arrayList4.add(Integer.valueOf(fundDetailFragment5.requireContext().getResources().getColor(2131100695)));
                } else {
                    View view16 = ((FundDetailFragment) obj2).viewEmptyState;
                    if (view16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    ((LinearLayout) view16.findViewById(2131362375)).setVisibility(View.GONE);
                }
                if (result3.result.cash.value > 0.0) {
                    FundDetailFragment fundDetailFragment6 = (FundDetailFragment) obj2;
                    TextView textView14 = fundDetailFragment6.txtEffectiveReturn;
                    if (textView14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtCashValue");
                        throw null;
                    }
                    textView14.setText(result3.result.cash.value.toString());
                    TextView textView15 = fundDetailFragment6.txtPeriodWeek;
                    if (textView15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtCashTitle");
                        throw null;
                    }
                    textView15.setText(result3.result.cash.title.toString());
                    arrayList3.add(result3.result.cash);
                    arrayList4.add(Integer.valueOf(fundDetailFragment6.requireContext().getResources().getColor(2131099689)));
                } else {
                    View view17 = ((FundDetailFragment) obj2).viewEmptyState;
                    if (view17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    ((LinearLayout) view17.findViewById(2131362279)).setVisibility(View.GONE);
                }
                // The deposit certificate block is the only one whose title depends on the
                // fragment's selected fund.
                if (result3.result.depositCertificate.value > 0.0) {
                    FundDetailFragment fundDetailFragment7 = (FundDetailFragment) obj2;
                    TextView textView16 = fundDetailFragment7.txtCountValue;
                    if (textView16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtDepositCerValue");
                        throw null;
                    }
                    textView16.setText(result3.result.depositCertificate.value.toString());
                    TextView textView17 = fundDetailFragment7.txtChartLabel;
                    if (textView17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtDepositCerTitle");
                        throw null;
                    }
                    AllFundDetailModel.Result result4 = fundDetailFragment7.fundResult;
                    Integer num;
                    // The suffix is added only when the fragment has a fund result whose fundType
                    // is non-null and equal to 5. With no fund, a null type or any other type, the
                    // plain title is used.
                    textView17.setText(((result4 == null || (num = result4.fundType) == null || num.intValue() != 5) ? result3.result.depositCertificate.title.toString() : MiscHelpers.joinStrings(result3.result.depositCertificate.title, " \u0637\u0644\u0627")));
                    arrayList3.add(result3.result.depositCertificate);
                    arrayList4.add(Integer.valueOf(fundDetailFragment7.requireContext().getResources().getColor(2131099781)));
                } else {
                    View view18 = ((FundDetailFragment) obj2).viewEmptyState;
                    if (view18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    ((LinearLayout) view18.findViewById(2131362291)).setVisibility(View.GONE);
                }
                // Net asset is the last category checked, so when it is positive its entry and
                // color go at the end of both lists.
                if (result3.result.netAsset.value > 0.0) {
                    FundDetailFragment fundDetailFragment8 = (FundDetailFragment) obj2;
                    TextView textView18 = fundDetailFragment8.txtWorthValue;
                    if (textView18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtNetAssetValue");
                        throw null;
                    }
                    textView18.setText(result3.result.netAsset.value.toString());
                    TextView textView19 = fundDetailFragment8.txtFundName;
                    if (textView19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txtNetAssetTitle");
                        throw null;
                    }
                    textView19.setText(result3.result.netAsset.title.toString());
                    arrayList3.add(result3.result.netAsset);
                    arrayList4.add(Integer.valueOf(fundDetailFragment8.requireContext().getResources().getColor(2131099675)));
                } else {
                    View view19 = ((FundDetailFragment) obj2).viewEmptyState;
                    if (view19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                    ((LinearLayout) view19.findViewById(2131362339)).setVisibility(View.GONE);
                }
                FundDetailFragment fundDetailFragment9 = (FundDetailFragment) obj2;
                fundDetailFragment9.getClass();
                // Clearing the chart is best effort. Any exception, including the one thrown when
                // the chart is not initialized, is swallowed so the update below is still
                // launched.
                try {
                    PieChart assetPieChartView = fundDetailFragment9.pieAssets;
                    if (assetPieChartView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chartAssetComposition");
                        throw null;
                    }
                    assetPieChartView.clear();
                } catch (Exception unused) {
                }
                // Launches in the view lifecycle scope, so the chart update is cancelled when the
                // fragment's view is destroyed. getViewLifecycleOwner throws IllegalStateException
                // if the view does not exist yet. Both lists are passed by reference and are not
                // used again here.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(((FundDetailFragment) obj2).getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, cont) -> new PieChartUpdate((FundDetailFragment) obj2, arrayList3, arrayList4).update(cont));
                return Unit.INSTANCE;
            case 7:
                // Code 7 dereferences the model without a check, so a null value throws a
                // NullPointerException.
                RequestChallengeModel requestChallengeModel = (RequestChallengeModel) obj;
                int i3 = LoginActivity.initFlag;
                LoginActivity loginActivity = (LoginActivity) obj2;
                String str2 = requestChallengeModel.challengeKey;
                // The challenge key is stored in lastUsername, and nothing else changes on the
                // activity.
                loginActivity.lastUsername = str2;
                return Unit.INSTANCE;
            default:
                // Handles code 8 and any other unlisted code. It expects the target to be a
                // SetPasswordActivity and the value to be an error string.
                String str3 = (String) obj;
                int i4 = SetPasswordActivity.initFlag;
                HashMap<String, String> map3 = new HashMap<>();
                // A null string throws a NullPointerException here, before the message is queued
                // and before the timer is touched.
                Intrinsics.checkNotNull(str3);
                map3.put("message", str3);
                map3.put("type", "error");
                SetPasswordActivity setPasswordActivity = (SetPasswordActivity) obj2;
                setPasswordActivity.enqueueMessage(map3);
                // The timer is stopped after the error is queued so that the button text set below
                // is not overwritten by a still-running countdown.
                CountDownTimer countDownTimer = setPasswordActivity.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                TextView textView20 = setPasswordActivity.btnSendCode;
                if (textView20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSendCode");
                    throw null;
                }
                // Resets the button label whatever the timer's state was. The field is checked
                // again below before the button is re-enabled.
                textView20.setText("\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f");
                TextView textView21 = setPasswordActivity.btnSendCode;
                // Re-enabling the button lets the user request a new code after the failure. A
                // null field at this point throws instead of returning.
                if (textView21 != null) {
                    textView21.setEnabled(true);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnSendCode");
                throw null;
        }
    }
}
