/*
 * Handles three kinds of clicks on the purchase fragment. Action 0 selects purchase mode 2, sets
 * lastRequestCode to 5 and unchecks chkDisclaimer. Action 1 dismisses the sheet and sets
 * homeViewModel's refreshLiveData to true. Any other action is the submit: it runs validateAmount,
 * requires a positive lastNav and checks what the current mode needs. It then calls requestPayment
 * in modes 1 and 2, or uploads receipt files through SaveSubscriptionReceiptService on an IO
 * coroutine in mode 3. Each failed check writes a message into a label view and returns without
 * sending anything.
 */
package app.fund.ui;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.SaveSubscriptionReceiptModel;

import ir.alnoro.app.data.apiService.SaveSubscriptionReceiptService;
import app.service.coroutines.SaveSubscriptionArgs;

import app.api.APIClient;
import app.api.ApiService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.util.FileUploadCallback;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;


import kotlin.jvm.internal.Intrinsics;
import app.text.DigitNormalizer;

import java.io.File;
import java.util.regex.Pattern;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int action;
    public final FundPurchaseFragment owner;

    public SubscriptionClickListener(FundPurchaseFragment fundPurchaseFragment, int action) {
        this.action = action;
        this.owner = fundPurchaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final FundPurchaseFragment fundPurchaseFragment = this.owner;
        switch (this.action) {
            case 0:
                // The mode 1 gateway check accepts only 2, 3 or 4, and code 5 is none of these. A
                // later mode 1 submit for fund 1 or 2 therefore fails that check until
                // lastRequestCode is set again.
                fundPurchaseFragment.lastRequestCode = 5;
                fundPurchaseFragment.setPurchaseMode(2);
                CompoundButton compoundButton = fundPurchaseFragment.chkDisclaimer;
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                    return;
                }
                return;
            case 1:
                fundPurchaseFragment.dismissSheet();
                HomeViewModel homeViewModel = fundPurchaseFragment.homeViewModel;
                // checkNotNull throws if homeViewModel is null, and by then the sheet has already
                // been dismissed.
                Intrinsics.checkNotNull(homeViewModel);
                homeViewModel.refreshLiveData.setValue(Boolean.TRUE);
                return;
            default:
                // validateAmount is the first gate; when it returns false, nothing else in the
                // submit runs.
                if (fundPurchaseFragment.validateAmount()) {
                    Double nav = fundPurchaseFragment.lastNav;
                    // A missing or non-positive lastNav ends the click silently, with no message.
                    // For example, lastNav 0.0 returns here.
                    if (nav == null || nav.doubleValue() <= 0.0d) {
                        return;
                    }
                    // Mode 3 also requires fundIdText to be set and cvOption1 not to be GONE. Each
                    // failure writes its own message into a label (tvCurrencyLabel or
                    // tvMinAmountLabel) and returns, and the first failure found wins.
                    if (fundPurchaseFragment.purchaseMode == 3) {
                        if (fundPurchaseFragment.fundIdText == null) {
                            TextView currencyLabel = fundPurchaseFragment.tvCurrencyLabel;
                            if (currencyLabel != null) {
                                currencyLabel.setText("بانک را انتخاب کنید");
                            }
                            TextView currencyLabelView = fundPurchaseFragment.tvCurrencyLabel;
                            if (currencyLabelView != null) {
                                currencyLabelView.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                        View optionCard = fundPurchaseFragment.cvOption1;
                        // A null cvOption1 passes this check, just as a visible one does.
                        if (optionCard != null && optionCard.getVisibility() == View.GONE) {
                            TextView minAmountLabel = fundPurchaseFragment.tvMinAmountLabel;
                            if (minAmountLabel != null) {
                                minAmountLabel.setText("تصویر فیش را انتخاب کنید");
                            }
                            TextView minAmountLabelView = fundPurchaseFragment.tvMinAmountLabel;
                            if (minAmountLabelView != null) {
                                minAmountLabelView.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                    }
                    // isProcessing holds the checked state that ToggleCheckListener kind 0 copies
                    // from its button. While it is false, the submit stops with a message in
                    // tvUnitsLabel, whatever the mode.
                    if (!fundPurchaseFragment.isProcessing) {
                        TextView unitsLabel = fundPurchaseFragment.tvUnitsLabel;
                        if (unitsLabel != null) {
                            unitsLabel.setText("قوانین تایید نشده است");
                        }
                        TextView unitsLabelView = fundPurchaseFragment.tvUnitsLabel;
                        if (unitsLabelView != null) {
                            unitsLabelView.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    }
                    int mode = fundPurchaseFragment.purchaseMode;
                    int fundId = fundPurchaseFragment.mutualFundId;
                    // Mode 1 requires a gateway choice recorded in lastRequestCode, and the
                    // accepted codes depend on mutualFundId. Fund 1 accepts 3 or 4, fund 2 accepts
                    // 2 or 4, and any other fund id skips the check. For example, fund 2 with code
                    // 3 shows a short toast (duration 0) and returns.
                    if (mode == 1) {
                        if (fundId == 1) {
                            int requestCode = fundPurchaseFragment.lastRequestCode;
                            if (requestCode != 3 && requestCode != 4) {
                                Toast.makeText(fundPurchaseFragment.getContext(), "انتخاب درگاه ضروری است", 0).show();
                                return;
                            }
                        } else if (fundId == 2) {
                            int requestCode = fundPurchaseFragment.lastRequestCode;
                            if (requestCode != 2 && requestCode != 4) {
                                Toast.makeText(fundPurchaseFragment.getContext(), "انتخاب درگاه ضروری است", 0).show();
                                return;
                            }
                        }
                    }
                    if (mode == 1) {
                        fundPurchaseFragment.requestPayment();
                        return;
                    }
                    // Mode 2 needs chkDisclaimer checked, and checkNotNull throws if that view is
                    // null. When it is unchecked, the click reveals llExtraInfo and puts a
                    // confirmation sentence in tvCurrencyUnit, built from the raw amount text and
                    // the selected fund's title. It then shows a message in tvFeeDetail instead of
                    // paying.
                    if (mode == 2) {
                        CompoundButton disclaimer = fundPurchaseFragment.chkDisclaimer;
                        Intrinsics.checkNotNull(disclaimer);
                        if (!disclaimer.isChecked()) {
                            View extraInfo = fundPurchaseFragment.llExtraInfo;
                            if (extraInfo != null) {
                                extraInfo.setVisibility(View.VISIBLE);
                            }
                            TextView currencyUnit = fundPurchaseFragment.tvCurrencyUnit;
                            if (currencyUnit != null) {
                                EditText editText = fundPurchaseFragment.etAmount;
                                // A null etAmount puts the word "null" into the sentence through
                                // string concatenation.
                                Editable text = editText != null ? editText.getText() : null;
                                AllFundDetailModel.Result result = fundPurchaseFragment.selectedFund;
                                // selectedFund must be set at this point, or checkNotNull throws.
                                Intrinsics.checkNotNull(result);
                                currencyUnit.setText("آیا از پرداخت " + ((Object) text) + " ریال برای صدور واحد سرمایه گذاری " + result.title + " \u0645\u0637\u0645\u064a\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f");
                            }
                            // ClearErrorCheckListener empties and hides this same view when its
                            // button becomes checked.
                            View feeDetailView = fundPurchaseFragment.tvFeeDetail;
                            if (feeDetailView != null) {
                                feeDetailView.setVisibility(View.VISIBLE);
                            }
                            TextView feeDetail = fundPurchaseFragment.tvFeeDetail;
                            Intrinsics.checkNotNull(feeDetail);
                            feeDetail.setText("قوانین تایید نشده است");
                            return;
                        }
                        fundPurchaseFragment.requestPayment();
                        return;
                    }
                    // Any mode other than 1, 2 or 3 ends the click with no effect.
                    if (mode != 3) {
                        return;
                    }
                    // In mode 3, chkAutoRenew is the receipt confirmation box. When it is
                    // unchecked, the code skips the upload and falls through to the confirmation
                    // prompt at the end of this branch.
                    CompoundButton receiptConfirm = fundPurchaseFragment.chkAutoRenew;
                    Intrinsics.checkNotNull(receiptConfirm);
                    if (receiptConfirm.isChecked()) {
                        // When offline, the click does nothing further and shows no message.
                        if (fundPurchaseFragment.isOnline()) {
                            // The progress bar takes the place of tvContinue before the upload
                            // starts, and neither is restored in this method.
                            View progressBar = fundPurchaseFragment.progressBar;
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            View continueView = fundPurchaseFragment.tvContinue;
                            if (continueView != null) {
                                continueView.setVisibility(View.GONE);
                            }
                            FundViewModel fundViewModel = fundPurchaseFragment.wSViewModel;
                            if (fundViewModel == null) {
                                // wSViewModel acts as an uninitialized late-init property:
                                // reaching this point unset throws with that property name.
                                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                throw null;
                            }
                            // lastOrderId is the path of the first receipt file and must be set.
                            // lastSearchText, the path of an optional second file, may be null.
                            String receiptPath = fundPurchaseFragment.lastOrderId;
                            Intrinsics.checkNotNull(receiptPath);
                            String secondReceiptPath = fundPurchaseFragment.lastSearchText;
                            String receiptName = fundPurchaseFragment.lastRequestTag;
                            String secondReceiptName = fundPurchaseFragment.lastDisplayValue;
                            EditText amountInput = fundPurchaseFragment.etAmount;
                            Intrinsics.checkNotNull(amountInput);
                            String amount = amountInput.getText().toString();
                            String fundIdValue = String.valueOf(fundId);
                            String amountText = fundPurchaseFragment.amountText;
                            Intrinsics.checkNotNull(amountText);
                            Intrinsics.checkNotNullParameter(amount, "amount");
                            Intrinsics.checkNotNullParameter(fundIdValue, "mutualFundId");
                            MutableLiveData<SaveSubscriptionReceiptModel> liveData = fundViewModel.saveSubscriptionLiveData;
                            MutableLiveData<String> errorLiveData = fundViewModel.saveSubscriptionErrorLiveData;
                            // These getClass and checkNotNullParameter calls only throw on null
                            // and change nothing else.
                            fundViewModel.saveSubscriptionHelper.getClass();
                            Intrinsics.checkNotNullParameter(liveData, "liveData");
                            Intrinsics.checkNotNullParameter(errorLiveData, "newOrderErrorLiveData");
                            SaveSubscriptionArgs saveSubscriptionArgs = new SaveSubscriptionArgs();
                            File file = new File(receiptPath);
                            // The first part is sent under form field "file", with receiptName
                            // (lastRequestTag) as its file name. FileUploadCallback wraps the file
                            // together with saveSubscriptionArgs as the part's body.
                            saveSubscriptionArgs.firstRequest = MultipartBody.Part.Companion.createFormData("file", receiptName, new FileUploadCallback(file, saveSubscriptionArgs));
                            // secondRequest stays null unless a second path exists. In that case
                            // it is sent as "file2", named by lastDisplayValue.
                            saveSubscriptionArgs.secondRequest = null;
                            if (secondReceiptPath != null) {
                                File file2 = new File(secondReceiptPath);
                                saveSubscriptionArgs.secondRequest = MultipartBody.Part.Companion.createFormData("file2", secondReceiptName, new FileUploadCallback(file2, saveSubscriptionArgs));
                            }
                            // The amount is passed through DigitNormalizer.remove before it is
                            // sent as plain text, so the value sent is remove's result rather than
                            // what the field shows. mutualFundId and amountText are sent
                            // unchanged.
                            String remove = DigitNormalizer.remove(amount);
                            Intrinsics.checkNotNullExpressionValue(remove, "remove(...)");
                            RequestBody requestBody = RequestBody.create(remove, MediaType.get("text/plain"));
                            RequestBody requestBody2 = RequestBody.create(fundIdValue, MediaType.get("text/plain"));
                            RequestBody requestBody3 = RequestBody.create(amountText, MediaType.get("text/plain"));
                            ApiService apiService = APIClient.factory.getApiService();
                            // The service receives the API service, both live data targets and the
                            // three text bodies. The file parts are attached afterwards, before
                            // main runs.
                            SaveSubscriptionReceiptService receiptService = new SaveSubscriptionReceiptService(apiService, errorLiveData, liveData, requestBody, requestBody2, requestBody3);
                            receiptService.body = saveSubscriptionArgs.firstRequest;
                            receiptService.setAttachment(saveSubscriptionArgs.secondRequest);
                            // main runs in a new coroutine on the IO dispatcher, and this method
                            // returns at once. The scope is created for this one launch and is not
                            // kept, so nothing here can cancel the upload.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (scope, cont) -> receiptService.main(cont));
                            return;
                        }
                        return;
                    }
                    // This path runs when the confirmation box is unchecked. It shows
                    // llExtraFooter, fills tvDepositHint with a warning sentence that embeds
                    // descriptionText, and writes a message into tvPaymentStatus, which
                    // checkNotNull requires to exist.
                    View extraFooter = fundPurchaseFragment.llExtraFooter;
                    if (extraFooter != null) {
                        extraFooter.setVisibility(View.VISIBLE);
                    }
                    TextView depositHint = fundPurchaseFragment.tvDepositHint;
                    if (depositHint != null) {
                        depositHint.setText("به جهت رعایت قوانین مبارزه با پولشویی، شماره حساب واریزکننده وجه باید متعلق به سرمایه گذار باشد. آیا از ثبت فیش با اطلاعات وارد شده و واریز وجه از حساب مبدا به نام خودتان به شماره حساب مقصد " + fundPurchaseFragment.descriptionText + " بابت امور سرمایه گذاری و بورس اطمینان دارید؟ ");
                    }
                    View paymentStatusView = fundPurchaseFragment.tvPaymentStatus;
                    if (paymentStatusView != null) {
                        paymentStatusView.setVisibility(View.VISIBLE);
                    }
                    TextView paymentStatus = fundPurchaseFragment.tvPaymentStatus;
                    Intrinsics.checkNotNull(paymentStatus);
                    paymentStatus.setText("تطابق اطلاعات فیش تایید نشده است ");
                    return;
                }
                return;
        }
    }
}
