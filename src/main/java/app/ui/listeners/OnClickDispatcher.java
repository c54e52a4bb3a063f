/*
 * Routes clicks from many screens through one View.OnClickListener: the int given at construction
 * picks a switch branch, and the Object is cast to the adapter holder, fragment, activity or
 * layout that branch works on. Most branches only change their target's views, open another screen
 * or set a flag on a view model. Branches 2 and 5 start network work on a new Dispatchers.IO scope
 * and pass view model MutableLiveData fields to the task instead of waiting here. Every throwable,
 * including checked ones, leaves onClick through rethrow.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.adapter.BankAccountAdapter2;
import app.adapter.FundAdapter;
import app.adapter.FundListAdapter;

import app.api.APIClient;
import app.api.ApiService;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.milenix.AssetDetailClickListener;
import app.milenix.CustomerAssetFragment;
import app.milenix.DashboardFragment;
import app.milenix.DashboardFragment2;

import app.customerrequest.DirectDebitFragment;
import app.customerrequest.GiftCardFragment;

import app.dashboard.CustomerTurnOverFragment;

import app.directdebit.ConversionResultSheet;
import app.directdebit.DirectDebitSheet2;
import app.directdebit.DirectDebitSheet3;
import app.directdebit.DirectDebitSheet4;
import app.directdebit.ResendCountdownTimer;

import app.directdebit.RangePickerSheet;

import app.fund.ui.FundConvertDialog;
import app.fund.ui.FundDetailSheet;

import okhttp3.ResponseBody;

import ir.alnoro.app.model.CaptchaModel;
import ir.alnoro.app.model.CustomerAssetCompositionModel;
import ir.alnoro.app.model.RyanProcessModel;
import ir.alnoro.app.ui.views.PDFActivity;
import ir.alnoro.app.ui.views.home.HomeActivity;
import ir.alnoro.app.ui.views.home.NotificationActivity;
import ir.alnoro.app.ui.views.home.accountPage.SupportActivity;
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;
import ir.alnoro.app.ui.views.login.SetPasswordActivity;


import app.callbacks4.PaymentFragment;
import app.callbacks4.ResendCountDownTimer;


import app.settings.FilterFragment;
import app.settings.FundDetailFragment;
import app.settings.PasswordChangeFragment;
import app.settings.SettingsFragment;
import app.settings.SupportFragment;

import ir.alnoro.app.data.apiService.CheckIsInRayanService;
import app.service.coroutines.DocumentDownloadTask;
import app.service.coroutines.SejamKycStatusTask;
import app.service.coroutines.SejamProfileUpdateCoroutine;

import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

// Shared click listener; the type selects which screen action runs on the target.
public final class OnClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector for onClick: values 0 to 23 have their own case, and every other value runs
     * the SetPasswordActivity branch.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on; it must be of the class that branch expects,
     * or the click throws ClassCastException.
     */
    public final Object target;

    public OnClickDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        try {
            // Read once for all branches; only branches 2 and 5 ask it for an ApiService or the
            // identity service.
            APIClient companion = APIClient.INSTANCE;

            switch (type) {
                case 0:
                    // The end icon of an exposed dropdown opens the list, or closes it when shown.
                    AutoCompleteTextView dropdown = (AutoCompleteTextView) ((TextInputLayout) target).getEditText();
                    // getEditText must return an AutoCompleteTextView; a layout with no edit text
                    // makes this throw NullPointerException.
                    if (dropdown.isPopupShowing()) {
                        dropdown.dismissDropDown();
                    } else {
                        dropdown.showDropDown();
                    }
                    break;
                case 1:
                    BankAccountAdapter2.BankAccountViewHolder bankAccountHolder = (BankAccountAdapter2.BankAccountViewHolder) target;
                    // The adapter position is read at click time, so it reflects moves made after
                    // binding; the listener the adapter holds receives it.
                    bankAccountHolder.adapter.listener.onItemClick(bankAccountHolder.getAdapterPosition());
                    break;
                case 2:
                    FundListAdapter.FundViewHolder fundHolder = (FundListAdapter.FundViewHolder) target;
                    // The switch row replaces the text, and the text is also disabled, so an
                    // invisible, disabled text view cannot take another click.
                    fundHolder.fixedIncomeSwitchLayout.setVisibility(View.VISIBLE);
                    fundHolder.fixedIncomeText.setVisibility(View.INVISIBLE);
                    fundHolder.fixedIncomeText.setEnabled(false);
                    AssetDetailClickListener assetDetailClickListener = fundHolder.adapter.listener;
                    // The adapter position indexes the fragment's customerAssetCompositionList, so
                    // both must keep the same order; for example position 2 picks the third
                    // entry's mutualFundCode.
                    int c2 = fundHolder.getAdapterPosition();
                    // getClass here acts only as a null check: it throws NullPointerException when
                    // the listener is null.
                    assetDetailClickListener.getClass();
                    Intrinsics.checkNotNullParameter("string", "pdf");
                    Intrinsics.checkNotNullParameter("sellOrBuy", "");
                    CustomerAssetFragment customerAssetFragment = assetDetailClickListener.fragment;
                    FundViewModel fundViewModel = customerAssetFragment.wSViewModel;
                    // A null wSViewModel or null list throws UninitializedPropertyAccessException
                    // naming the property, as a Kotlin lateinit field read too early would.
                    if (fundViewModel != null) {
                        ArrayList<CustomerAssetCompositionModel.Result> arrayList = customerAssetFragment.customerAssetCompositionList;
                        if (arrayList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customerAssetList");
                            throw null;
                        }
                        String mutualFundCode = arrayList.get(c2).mutualFundCode;
                        // Throws NullPointerException if the selected entry has no fund code.
                        Intrinsics.checkNotNullExpressionValue(mutualFundCode, "mutualFundCode");
                        MutableLiveData<ResponseBody> timeLiveData = fundViewModel.reinvestStateLiveData;
                        fundViewModel.reinvestHelper.getClass();
                        Intrinsics.checkNotNullParameter(timeLiveData, "timeLiveData");
                        // The ApiService is placed in a Ref.ObjectRef so the coroutine lambda and
                        // the task share one holder.
                        Ref.ObjectRef objectRef = new Ref.ObjectRef();
                        objectRef.element = companion.getApiService();
                        // The scope is a new one over Dispatchers.IO, started at once and tied to
                        // no lifecycle, so leaving the screen does not cancel it; the task is
                        // handed reinvestStateLiveData.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, cont) -> new DocumentDownloadTask(objectRef, mutualFundCode, timeLiveData).execute(cont));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                case 3:
                    ((FundAdapter) target).clickCallback.invoke();
                    break;
                case 4:
                    PDFActivity pDFActivity = (PDFActivity) target;
                    File file = pDFActivity.pdfFile;
                    // pdfFile must be set before sharing; a null file throws
                    // UninitializedPropertyAccessException instead of opening the chooser.
                    if (file != null) {
                        // The authority is the package name plus ".fileprovider", so for a package
                        // a.b it is a.b.fileprovider; FileProvider throws IllegalArgumentException
                        // when no provider with that authority covers the file.
                        Uri uriForFile = FileProvider.getUriForFile(pDFActivity, pDFActivity.getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("application/pdf");
                        intent.putExtra("android.intent.extra.STREAM", uriForFile);
                        // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                        // read the content URI.
                        intent.addFlags(1);
                        // 268468224 is FLAG_ACTIVITY_NEW_TASK (268435456) plus
                        // FLAG_ACTIVITY_CLEAR_TASK (32768).
                        intent.addFlags(268468224);
                        pDFActivity.startActivity(Intent.createChooser(intent, "Share PDF via"));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("pdfFile");
                    throw null;
                case 5:
                    PaymentFragment paymentFragment = (PaymentFragment) target;
                    // llCode's visibility marks the step: visible means the code step, where the
                    // entered code is sent; otherwise the captcha step, where the captcha field is
                    // checked before the type goes to CheckIsInRayanService.
                    View view = paymentFragment.llCode;
                    if (view != null) {
                        if (view.getVisibility() == View.VISIBLE) {
                            EditText editText = paymentFragment.edtCode;
                            if (editText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("edtCode");
                                throw null;
                            }
                            CharSequence text = editText.getText();
                            Intrinsics.checkNotNull(text);
                            // An empty code shows an error-type message through addMessage and
                            // sends nothing.
                            if (text.length() == 0) {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("message", "کد ارسال شده را وارد کنید");
                                hashMap.put("type", "error");
                                paymentFragment.addMessage(hashMap);
                                return;
                            }
                            View view2 = paymentFragment.btnContiniue;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                                throw null;
                            }
                            // The continue button is hidden and the loading row shown before any
                            // request starts, in both sub-branches below.
                            view2.setVisibility(View.GONE);
                            View view3 = paymentFragment.llLoading;
                            if (view3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                                throw null;
                            }
                            view3.setVisibility(View.VISIBLE);
                            // With podSelected the code goes with the type to SejamKycStatusTask
                            // and the ryanThird live data; without it the code goes with the
                            // captcha salt and hash to the identity service and the challenge live
                            // data.
                            if (paymentFragment.podSelected) {
                                FundViewModel fundViewModel2 = paymentFragment.viewModel;
                                // viewModel and type must be non-null here; checkNotNull throws
                                // NullPointerException otherwise.
                                Intrinsics.checkNotNull(fundViewModel2);
                                String str = paymentFragment.type;
                                Intrinsics.checkNotNull(str);
                                EditText editText2 = paymentFragment.edtCode;
                                if (editText2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("edtCode");
                                    throw null;
                                }
                                String obj = editText2.getText().toString();
                                Intrinsics.checkNotNullParameter(obj, "otp");
                                MutableLiveData<RyanProcessModel> successLiveData = fundViewModel2.ryanThirdLiveData;
                                MutableLiveData<String> errorLiveData = fundViewModel2.ryanThirdErrorLiveData;
                                fundViewModel2.ryanThirdHelper.getClass();
                                Intrinsics.checkNotNullParameter(errorLiveData, "newOrderErrorLiveData");
                                ApiService apiService = companion.getApiService();
                                // Launched on a new IO scope like branch 2; the lambda captures
                                // str and obj, which are effectively final locals.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, cont) -> new SejamKycStatusTask(apiService, str, obj, errorLiveData, successLiveData).invoke(cont));
                                return;
                            }
                            FundViewModel fundViewModel3 = paymentFragment.viewModel;
                            Intrinsics.checkNotNull(fundViewModel3);
                            CaptchaModel captchaModel = paymentFragment.captchaModel;
                            if (captchaModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("captchaModel");
                                throw null;
                            }
                            // Salt and hash come from the captchaModel the fragment already holds;
                            // a null model throws UninitializedPropertyAccessException.
                            String str2 = captchaModel.salt;
                            Intrinsics.checkNotNullExpressionValue(str2, "salt");
                            CaptchaModel captchaModel2 = paymentFragment.captchaModel;
                            if (captchaModel2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("captchaModel");
                                throw null;
                            }
                            String str3 = captchaModel2.hashedCaptcha;
                            Intrinsics.checkNotNullExpressionValue(str3, "hashedCaptcha");
                            EditText editText3 = paymentFragment.edtCode;
                            if (editText3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("edtCode");
                                throw null;
                            }
                            String obj2 = editText3.getText().toString();
                            Intrinsics.checkNotNullParameter(obj2, "otp");
                            MutableLiveData<ResponseBody> successLiveData2 = fundViewModel3.challengeStateLiveData;
                            MutableLiveData<String> errorLiveData2 = fundViewModel3.challengeErrorLiveData;
                            fundViewModel3.challengeHelper.getClass();
                            Intrinsics.checkNotNullParameter(errorLiveData2, "newOrderErrorLiveData");
                            // Builds the body with org.json, then reparses its text into a Gson
                            // JsonObject for the service; with salt "s", hash "h" and code "1234"
                            // the text is
                            // {"captcha":{"value":0,"salt":"s","hash":"h"},"otp":"1234"}.
                            JSONObject jSONObject = new JSONObject();
                            JSONObject jSONObject2 = new JSONObject();
                            jSONObject2.put("value", 0);
                            jSONObject2.put("salt", str2);
                            jSONObject2.put("hash", str3);
                            jSONObject.put("captcha", jSONObject2);
                            jSONObject.put("otp", obj2);
                            JsonObject jsonObject = JsonParser.parseString(jSONObject.toString()).getAsJsonObject();
                            // This request goes through getIdentityService, not the getApiService
                            // the other requests use.
                            ApiService apiService2 = companion.getIdentityService();
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, cont) -> new SejamProfileUpdateCoroutine(apiService2, jsonObject, errorLiveData2, successLiveData2).run(cont));
                            return;
                        }
                        // Captcha step: an empty captcha field shows an error-type message and
                        // stops before any view changes.
                        EditText editText4 = paymentFragment.edtCaptcha;
                        if (editText4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtCaptcha");
                            throw null;
                        }
                        CharSequence text2 = editText4.getText();
                        Intrinsics.checkNotNull(text2);
                        if (text2.length() == 0) {
                            HashMap<String, String> hashMap2 = new HashMap<>();
                            hashMap2.put("message", "کد امنیتی را وارد کنید");
                            hashMap2.put("type", "error");
                            paymentFragment.addMessage(hashMap2);
                            return;
                        }
                        // This step also hides the home button, which the code step leaves as it
                        // is.
                        View view4 = paymentFragment.btnHome;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnHome");
                            throw null;
                        }
                        view4.setVisibility(View.GONE);
                        View view5 = paymentFragment.btnContiniue;
                        if (view5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                            throw null;
                        }
                        view5.setVisibility(View.GONE);
                        View view6 = paymentFragment.llLoading;
                        if (view6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                            throw null;
                        }
                        view6.setVisibility(View.VISIBLE);
                        FundViewModel fundViewModel4 = paymentFragment.viewModel;
                        Intrinsics.checkNotNull(fundViewModel4);
                        // type must be non-null; checkNotNull throws NullPointerException
                        // otherwise.
                        String str4 = paymentFragment.type;
                        Intrinsics.checkNotNull(str4);
                        MutableLiveData<RyanProcessModel> successLiveData3 = fundViewModel4.ryanProcessLiveData;
                        MutableLiveData<String> errorLiveData3 = fundViewModel4.ryanProcessErrorLiveData;
                        fundViewModel4.ryanHelper.getClass();
                        Intrinsics.checkNotNullParameter(errorLiveData3, "newOrderErrorLiveData");
                        ApiService apiService3 = companion.getApiService();
                        // The check starts its own background scope.
                        new CheckIsInRayanService(apiService3, str4, errorLiveData3, successLiveData3).main();
                        return;
                    }
                    // A null llCode throws before either step runs.
                    Intrinsics.throwUninitializedPropertyAccessException("llCode");
                    throw null;
                case 6:
                    DirectDebitSheet3 directDebitSheet3 = (DirectDebitSheet3) target;
                    RangePickerSheet bankDialogFragment = directDebitSheet3.amountAdapter;
                    if (bankDialogFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetAmount");
                        throw null;
                    }
                    // Shown through the child fragment manager under the tag AmountDialog, so the
                    // sheet belongs to this fragment's lifecycle; a null sheet throws
                    // UninitializedPropertyAccessException.
                    bankDialogFragment.show(directDebitSheet3.getChildFragmentManager(), "AmountDialog");
                    break;
                case 7:
                    Fragment fragment = (DirectDebitSheet4) target;
                    // Opens PDFActivity with a fixed contract document address in the url extra;
                    // branch 11 does the same from FundDetailSheet with another document.
                    Intent intent2 = new Intent(fragment.getContext(), (Class<?>) PDFActivity.class);
                    intent2.putExtra("url", "https://app.bank.example/docs/Direct_Debit_Contract.pdf");
                    fragment.startActivity(intent2);
                    break;
                case 8:
                    ConversionResultSheet conversionResultSheet = (ConversionResultSheet) target;
                    HomeViewModel homeViewModel = conversionResultSheet.activityModel;
                    // The refresh flag is set only when activityModel exists, but the sheet is
                    // dismissed either way.
                    if (homeViewModel != null) {
                        homeViewModel.refreshLiveData.setValue(Boolean.TRUE);
                    }
                    conversionResultSheet.dismiss();
                    break;
                case 9:
                    DirectDebitSheet2 directDebitSheet2 = (DirectDebitSheet2) target;
                    FundViewModel fundViewModel5 = directDebitSheet2.wSViewModel;
                    if (fundViewModel5 != null) {
                        // Requests a new code and starts a fresh resend countdown, replacing
                        // whatever timer countDownTimer held.
                        fundViewModel5.requestPodOtp(true);
                        directDebitSheet2.countDownTimer = new ResendCountDownTimer(directDebitSheet2).start();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                        throw null;
                    }
                case 10:
                    FundConvertDialog fundConvertDialog = (FundConvertDialog) target;
                    fundConvertDialog.getClass();
                    // Each click starts a new countdown with the dialog, then the view model
                    // refresh runs.
                    new ResendCountdownTimer(1, fundConvertDialog).start();
                    fundConvertDialog.refreshViewModel();
                    break;
                case 11:
                    Fragment fragment2 = (FundDetailSheet) target;
                    Intent intent3 = new Intent(fragment2.getContext(), (Class<?>) PDFActivity.class);
                    intent3.putExtra("url", "https://app.bank.example/docs/Online_Contract.pdf");
                    fragment2.startActivity(intent3);
                    break;
                case 12:
                    // The overflow button of a MaterialButtonGroup: the group opens its overflow
                    // popup itself and keeps that popup private, so nothing is done here.
                    break;
                case 13:
                    Fragment fragment3 = (DashboardFragment) target;
                    FragmentManager fragmentManager = fragment3.requireActivity().getSupportFragmentManager();
                    fragmentManager.getClass();
                    FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
                    // add keeps the dashboard beneath the settings screen, and the back stack
                    // entry lets Back remove it; 2131362160 is the container view's resource id.
                    backStackRecord.add(2131362160, new SettingsFragment(), "SETTING_FRAGMENT");
                    backStackRecord.addToBackStack("SETTING_FRAGMENT");
                    backStackRecord.commit();
                    ((HomeActivity) fragment3.requireActivity()).setPageName("تنظیمات", true);
                    break;
                case 14:
                    DashboardFragment2 dashboardFragment2 = (DashboardFragment2) target;
                    dashboardFragment2.getClass();
                    // toggleMask is static and is called through the class; stopMaskShimmer then
                    // runs on this fragment.
                    DashboardFragment2.toggleMask();
                    dashboardFragment2.stopMaskShimmer();
                    break;
                case 15:
                    PasswordChangeFragment passwordFragment = (PasswordChangeFragment) target;
                    TextView textView = passwordFragment.edtPassword;
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                        throw null;
                    }
                    // Input type 1 is TYPE_CLASS_TEXT with no password variation, so the
                    // characters show; gravity 21 is CENTER_VERTICAL (16) plus RIGHT (5).
                    textView.setInputType(1);
                    TextView textView2 = passwordFragment.edtPassword;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                        throw null;
                    }
                    textView2.setGravity(21);
                    // Swaps the eye image for the lock image; a null image throws here, while
                    // branch 23 skips null images.
                    ImageView imageView = passwordFragment.newEyeImage;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgEyeNew");
                        throw null;
                    }
                    imageView.setVisibility(View.GONE);
                    ImageView imageView2 = passwordFragment.newLockImage;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imgLockNew");
                        throw null;
                    }
                    imageView2.setVisibility(View.VISIBLE);
                    EditText editText5 = passwordFragment.edtPassword;
                    if (editText5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                        throw null;
                    }
                    // Puts the cursor after the last character, for example setSelection(8) for an
                    // 8-character password; a null text skips this.
                    CharSequence text3 = editText5.getText();
                    if (text3 != null) {
                        int length = text3.length();
                        EditText editText6 = passwordFragment.edtPassword;
                        if (editText6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                            throw null;
                        }
                        editText6.setSelection(length);
                    }
                    break;
                case 16:
                    FilterFragment filterFragment = (FilterFragment) target;
                    LinearLayout linearLayout = filterFragment.llFilterMain;
                    if (linearLayout != null) {
                        ImageView imageView3 = filterFragment.imgExpandMain;
                        if (imageView3 != null) {
                            // toggleSection receives the section layout, its arrow image, the
                            // current isIdentityExpanded flag and 1.
                            filterFragment.toggleSection(linearLayout, imageView3, filterFragment.isIdentityExpanded, 1);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imgExpandMain");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("llFilterMain");
                        throw null;
                    }
                case 17:
                    FundDetailFragment fundDetailFragment = (FundDetailFragment) target;
                    View view7 = fundDetailFragment.placeholderView;
                    // checkNotNull throws NullPointerException if either view is missing.
                    Intrinsics.checkNotNull(view7);
                    ImageView imageView4 = fundDetailFragment.closeIcon;
                    Intrinsics.checkNotNull(imageView4);
                    fundDetailFragment.toggleSection(view7, imageView4);
                    break;
                case 18:
                    SupportActivity supportActivity = (SupportActivity) target;
                    // Opens NotificationActivity on top of the support screen.
                    supportActivity.startActivity(new Intent(supportActivity, (Class<?>) NotificationActivity.class));
                    break;
                case 19:
                    ((SupportFragment) target).openUrl("https://academy.bank.example/");
                    break;
                case 20:
                    ((CustomerTurnOverFragment) target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    break;
                case 21:
                    ((DirectDebitFragment) target).refreshList(true);
                    break;
                case 22:
                    HomeViewModel homeViewModel2 = ((GiftCardFragment) target).homeViewModel;
                    if (homeViewModel2 != null) {
                        // The navigation flag is set only when homeViewModel exists; otherwise the
                        // click does nothing.
                        homeViewModel2.navigationLiveData.setValue(Boolean.TRUE);
                        break;
                    }
                    break;
                case 23:
                    ForgetPasswordActivity forgetPasswordActivity = (ForgetPasswordActivity) target;
                    TextView textView5 = forgetPasswordActivity.edtPassword;
                    if (textView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                        throw null;
                    }
                    // The same reveal as branch 15, with the same input type and gravity, but null
                    // images are skipped instead of throwing.
                    textView5.setInputType(1);
                    TextView textView6 = forgetPasswordActivity.edtPassword;
                    if (textView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                        throw null;
                    }
                    textView6.setGravity(21);
                    ImageView imageView5 = forgetPasswordActivity.imgBackOne;
                    if (imageView5 != null) {
                        imageView5.setVisibility(View.GONE);
                    }
                    ImageView imageView6 = forgetPasswordActivity.imgBackTwo;
                    if (imageView6 != null) {
                        imageView6.setVisibility(View.VISIBLE);
                    }
                    EditText editText7 = forgetPasswordActivity.edtPassword;
                    if (editText7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                        throw null;
                    }
                    CharSequence text4 = editText7.getText();
                    if (text4 != null) {
                        int length2 = text4.length();
                        EditText editText8 = forgetPasswordActivity.edtPassword;
                        if (editText8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                            throw null;
                        }
                        editText8.setSelection(length2);
                    }
                    break;
                default:
                    // Every type outside 0 to 23 lands here and treats the target as a
                    // SetPasswordActivity.
                    SetPasswordActivity setPasswordActivity = (SetPasswordActivity) target;
                    TextView textView9 = setPasswordActivity.edtPasswordRepeat;
                    if (textView9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat");
                        throw null;
                    }
                    // 129 is TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128), so this
                    // branch masks the repeated password, the reverse of branches 15 and 23.
                    textView9.setInputType(129);
                    TextView textView10 = setPasswordActivity.edtPasswordRepeat;
                    if (textView10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat");
                        throw null;
                    }
                    textView10.setGravity(21);
                    // The clear image is shown and the refresh image hidden, each only if present.
                    ImageView imageView7 = setPasswordActivity.imgClear;
                    if (imageView7 != null) {
                        imageView7.setVisibility(View.VISIBLE);
                    }
                    ImageView imageView8 = setPasswordActivity.imgRefresh;
                    if (imageView8 != null) {
                        imageView8.setVisibility(View.GONE);
                    }
                    EditText editText9 = setPasswordActivity.edtPasswordRepeat;
                    if (editText9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat");
                        throw null;
                    }
                    CharSequence text5 = editText9.getText();
                    if (text5 != null) {
                        int length3 = text5.length();
                        EditText editText10 = setPasswordActivity.edtPasswordRepeat;
                        if (editText10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("edtPasswordRepeat");
                            throw null;
                        }
                        editText10.setSelection(length3);
                    }
                    break;
            }
        } catch (Throwable throwable) {
            // Nothing is caught for recovery; every throwable leaves onClick as it was thrown.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same exception object is thrown; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
