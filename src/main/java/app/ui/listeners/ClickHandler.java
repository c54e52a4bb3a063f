/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs an action
 * code with an owner object, and onClick switches on the code, casts the owner to the type that
 * code expects and then works on that owner's fields. Actions open PDF documents or other screens,
 * toggle password visibility, push values into view models, request one-time codes and start
 * resend timers, or dismiss sheets and finish activities. Apart from its two final fields the
 * handler keeps no state, so every change lands in the owner. An owner of the wrong type fails at
 * the cast with ClassCastException, and a required owner field that is still null fails with a
 * Kotlin exception naming that property.
 */
package app.ui.listeners;

import androidx.fragment.app.FragmentManager;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.FundListAdapter;
import app.milenix.AssetDetailClickListener;
import app.adapter.StructListAdapter;
import app.callbacks4.PaymentFragment;
import app.milenix.CustomerAssetFragment;
import app.milenix.DashboardFragment;
import app.milenix.GiftCardFragment;
import app.dashboard.CustomerTurnOverFragment;
import app.directdebit.ConversionResultSheet;
import app.directdebit.DirectDebitSheet;
import app.directdebit.DirectDebitSheet3;
import app.directdebit.DirectDebitSheet4;
import app.directdebit.OperationResultSheet;
import app.directdebit.ResendCodeTimer;
import app.directdebit.ResendCodeTimer2;
import app.fund.ui.FundDetailSheet;
import app.settings.FundDetailFragment;
import app.settings.PasswordChangeFragment;
import app.settings.SignInHistoryFragment;
import app.settings.SupportFragment;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.PDFActivity;
import ir.alnoro.app.ui.views.home.accountPage.SupportActivity;
import ir.alnoro.app.ui.views.login.ForgetPasswordActivity;
import ir.alnoro.app.ui.views.login.LoginActivity;
import ir.alnoro.app.ui.views.login.RegisterActivity;
import ir.alnoro.app.ui.views.login.SetPasswordActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One instance is meant to be registered per view. The action code fixed at construction picks the
 * switch branch that every later click runs.
 */
public final class ClickHandler implements View.OnClickListener {

    // Selects which click behaviour runs; owner is the object that behaviour acts on.
    public final int action;
    public final Object owner;

    /**
     * Neither argument is checked here, so a mismatch between the code and the owner's type only
     * surfaces on the first click.
     */
    public ClickHandler(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 14: {
                PasswordChangeFragment instance = ((PasswordChangeFragment) owner);

                // Sets input type 129 and vertical-centre, right-aligned gravity on the password
                // field, then shows the eye image and hides the lock image.
                instance.edtPassword.setInputType(129);
                instance.edtPassword.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                instance.newEyeImage.setVisibility(View.VISIBLE);
                instance.newLockImage.setVisibility(View.GONE);

                // Puts the cursor after the last character, so a five-character entry gets
                // selection 5. A null text skips this step.
                CharSequence cs = instance.edtPassword.getText();
                if (cs != null) {
                    int cLength = cs.length();
                    instance.edtPassword.setSelection(cLength);
                }
                break;
            }

            case 5: {
                DirectDebitSheet3 instance5 = (DirectDebitSheet3) owner;
                Context ctx = instance5.getContext();
                Intent intent3 = new Intent(ctx, PDFActivity.class);
                intent3.putExtra("url",  "https://app.bank.example/docs/Direct_Debit_Contract.pdf");
                instance5.startActivity(intent3);
                break;
            }

            case 10: {
                FundDetailSheet instance4 = (FundDetailSheet) owner;
                Context ctx1 = instance4.getContext();
                Intent intent = new Intent(ctx1, PDFActivity.class);
                intent.putExtra("url",  "https://app.bank.example/docs/ETF_Online_Offline_Trading_Agreements.pdf");
                instance4.startActivity(intent);
                break;
            }

            case 19: {
                ForgetPasswordActivity instance1 = ((ForgetPasswordActivity) owner);

                // Does the same input-type and gravity change as action 14. Here the two images
                // are null-guarded, so a missing image is skipped instead of throwing.
                instance1.edtPassword.setInputType(129);
                instance1.edtPassword.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                if (instance1.imgBackOne != null) {
                    instance1.imgBackOne.setVisibility(View.VISIBLE);
                }
                if (instance1.imgBackTwo != null) {
                    instance1.imgBackTwo.setVisibility(View.GONE);
                }

                CharSequence cs1 = instance1.edtPassword.getText();
                if (cs1 != null) {
                    int cLength1 = cs1.length();
                    instance1.edtPassword.setSelection(cLength1);
                }
                break;
            }

            // Toggles between hidden and visible text, keeping the cursor position.
            case 0: {
                TextInputLayout instance10 = ((TextInputLayout) owner);
                EditText etPinCode = instance10.getEditText();
                if (etPinCode != null) {
                    // The selection end is read before the transformation is swapped and written
                    // back afterwards. It is -1 when there is no selection, and then the restore
                    // is skipped.
                    int selection = etPinCode.getSelectionEnd();
                    if (etPinCode != null && etPinCode.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        etPinCode.setTransformationMethod(null);
                    } else {
                        etPinCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selection >= 0) {
                        etPinCode.setSelection(selection);
                    }
                    // Refreshes the layout's end icon so its drawn state follows the new hidden or
                    // visible text.
                    instance10.refreshEndIconDrawableState();
                }
                break;
            }

            case 17: {
                SupportFragment instance9 = (SupportFragment) owner;
                instance9.openUrl("https://academy.bank.example/faq-funds/");
                break;
            }

            case 11: {
                DashboardFragment instance8 = (DashboardFragment) owner;
                // Adds a SignInHistoryFragment to the container with one tag, used both for the
                // fragment and for its back-stack entry. Popping the back stack therefore removes
                // it again.
                FragmentManager instance5 = instance8.requireActivity().getSupportFragmentManager();
                FragmentTransaction instance4 = instance5.beginTransaction();
                SignInHistoryFragment instance6 = new SignInHistoryFragment();
                instance4.add(2131362160, instance6, "SIGNIN_HISTORY_FRAGMENT");
                instance4.addToBackStack("SIGNIN_HISTORY_FRAGMENT");
                instance4.commit();
                ((ir.alnoro.app.ui.views.home.HomeActivity) instance8.requireActivity()).setPageName("\u062f\u0633\u062a\u06af\u0627\u0647\u200c\u0647\u0627", true);
                break;
            }

            case 13: {
                GiftCardFragment instance7 = (GiftCardFragment) owner;
                HomeViewModel homeViewModel = instance7.homeViewModel;
                // Throws NullPointerException if the fragment has no view model yet. Otherwise it
                // sets refreshLiveData to true, which observers of that live data receive.
                Intrinsics.checkNotNull(homeViewModel);
                homeViewModel.refreshLiveData.setValue(true);
                break;
            }

            case 16: {
                SupportActivity instance6 = (SupportActivity) owner;
                instance6.finish();
                break;
            }

            case 12: {
                CustomerAssetFragment instance5 = (CustomerAssetFragment) owner;
                Context context = instance5.getContext();
                Intent intent1 = new Intent(context, SupportActivity.class);
                instance5.startActivity(intent1);
                break;
            }

            case 18: {
                CustomerTurnOverFragment instance4 = (CustomerTurnOverFragment) owner;
                // Shows a picker that the fragment built earlier. If it is still null, an
                // UninitializedPropertyAccessException naming "startDayPicker" is thrown instead.
                PersianDatePickerDialog picker = instance4.startDatePicker;
                if (picker != null) {
                    picker.show();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("startDayPicker");
                    // The preceding Intrinsics call always throws, so this throw is never reached;
                    // it only closes the branch for Java's flow analysis.
                    throw null;
                }
            }

            case 20: {
                LoginActivity instance2 = (LoginActivity) owner;
                // Starts registration and then finishes the login screen, so Back from
                // registration does not return to it.
                Intent intent = new Intent((Context) instance2, RegisterActivity.class);
                instance2.startActivity(intent);
                instance2.finish();
                break;
            }

            case 21: {
                RegisterActivity instance1111 = (RegisterActivity) owner;
                // The step is set to 2 before any view is checked. It stays 2 even if a later view
                // turns out to be null and the branch throws.
                instance1111.step = 2;

                // The views are checked and changed one after another, in the order user label,
                // user layout, id label, id layout, real tab and legal tab. The first null view
                // throws with its own name, and changes already made to the earlier views are
                // kept.
                View userLabel = instance1111.txtUser;
                if (userLabel != null) {
                    userLabel.setVisibility(View.GONE);
                    View userLayout = instance1111.llUser;
                    if (userLayout != null) {
                        userLayout.setVisibility(View.GONE);
                        View idLabel = instance1111.txtId;
                        if (idLabel != null) {
                            idLabel.setVisibility(View.VISIBLE);
                            View idLayout = instance1111.llId;
                            if (idLayout != null) {
                                idLayout.setVisibility(View.VISIBLE);
                                View realTab = instance1111.tvReal;
                                if (realTab != null) {
                                    // The real and legal tabs get different background resources,
                                    // marking which of the two is current.
                                    realTab.setBackgroundResource(2131231383);
                                    View legalTab = instance1111.tvLegal;
                                    if (legalTab != null) {
                                        legalTab.setBackgroundResource(2131231382);
                                        break;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("tvLegal");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvReal");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("llId");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("txtId");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("llUser");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txtUser");
                    throw null;
                }
            }

            case 15: {
                FundDetailFragment instance1110 = (FundDetailFragment) owner;

                // Both views are null-checked before toggleSection is called, so a missing view
                // throws NullPointerException and leaves the section unchanged.
                View sectionView = instance1110.placeholderView;
                Intrinsics.checkNotNull(sectionView);
                ImageView icon = instance1110.closeIcon;
                Intrinsics.checkNotNull(icon);
                instance1110.toggleSection(sectionView, icon);
                break;
            }

            case 3: {
                int n = ir.alnoro.app.ui.views.PDFActivity.DEFAULT_VALUE;
                ir.alnoro.app.ui.views.PDFActivity instance113 = (ir.alnoro.app.ui.views.PDFActivity) owner;
                // Finishes the PDF screen. The read of DEFAULT_VALUE has no effect on this.
                instance113.finish();
                break;
            }

            // Applies the "select all" state to every day and rebuilds the selected list.
            case 7: {
                DirectDebitSheet instance12 = (DirectDebitSheet) owner;
                // The selectedList check runs before anything is changed, so a missing list throws
                // while every item is still untouched.
                ArrayList<String> arrayList = instance12.selectedList;
                if (arrayList != null) {
                    arrayList.clear();
                    ArrayList list = instance12.dayItems;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ir.alnoro.app.model.StructModel instance2 = (ir.alnoro.app.model.StructModel) iterator.next();
                        CompoundButton checkBox = instance12.termsCheck;
                        // Each day item's selected flag copies the "select all" checkbox. If that
                        // checkbox is null, the flag is set to null.
                        instance2.selected = checkBox != null ? checkBox.isChecked() : null;
                    }
                    CompoundButton allCheck = instance12.termsCheck;
                    // Worked example: with three day items and the box checked, all three flags
                    // become true and selectedList ends as their three data values. With the box
                    // unchecked, all flags become false and selectedList stays empty after the
                    // clear.
                    if (allCheck != null && allCheck.isChecked()) {
                        ArrayList<String> arrayList2 = instance12.selectedList;
                        if (arrayList2 != null) {
                            Iterable iterable = list;
                            // The mapped list is presized from the day list's size, falling back
                            // to 10 only for non-collection input.
                            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                            for (Object item : iterable) {
                                ir.alnoro.app.model.StructModel model = (ir.alnoro.app.model.StructModel) item;
                                mapped.add(model.data);
                            }
                            arrayList2.addAll(mapped);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedList");
                            throw null;
                        }
                    }
                    StructListAdapter instance22 = instance12.dayAdapter;
                    if (instance22 != null) {
                        // The adapter gets the same list instance that was just updated and is
                        // told to redraw every row. A missing adapter throws only after the flags
                        // and selectedList have already changed.
                        instance22.items = list;
                        instance22.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("daysAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedList");
                    throw null;
                }
                break;
            }

            case 6: {
                DirectDebitSheet4 instance3 = (DirectDebitSheet4) owner;
                FundViewModel viewModel = instance3.wSViewModel;
                if (viewModel != null) {
                    // Asks the view model for a new one-time code and then starts a fresh resend
                    // timer. The field keeps the most recently started timer.
                    viewModel.requestPodOtp(false);

                    CountDownTimer countDownTimer = new ResendCodeTimer2(instance3).start();
                    instance3.resendTimer = countDownTimer;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                    throw null;
                }
                break;
            }

            case 1: {
                MaterialDatePicker instance111 = (MaterialDatePicker) owner;
                // The picker keeps its positive-button listeners to itself and notifies them from
                // its own confirm button, so here the picker is only closed.
                instance111.dismiss();
                break;
            }

            case 8: {
                OperationResultSheet instance8 = (OperationResultSheet) owner;
                int state = instance8.state;
                // States 1 and 2 set successLiveData to true and state 4 sets errorLiveData to
                // true. Any other state, for example 3, posts nothing, and a null navigator also
                // posts nothing. The sheet is dismissed in every case.
                if (state != 1 && state != 2) {
                    if (state == 4) {
                        HomeViewModel navigator = instance8.homeNavigator;
                        if (navigator != null) {
                            navigator.errorLiveData.setValue(true);
                        }
                    }
                } else {
                    HomeViewModel navigator = instance8.homeNavigator;
                    if (navigator != null) {
                        navigator.successLiveData.setValue(true);
                    }
                }
                instance8.dismiss();
                break;
            }

            case 9: {
                ConversionResultSheet instance9 = (ConversionResultSheet) owner;
                instance9.dismiss();
                break;
            }

            // Shows an error and switches back from the code input to the captcha.
            case 4: {
                // Builds a message map with a "message" text and the type "error" and hands it to
                // the fragment's addMessage.
                HashMap<String, String> map = new HashMap<>();
                map.put("message", "\u0645\u062c\u062f\u062f\u0627 \u06a9\u062f \u0627\u0645\u0646\u06cc\u062a\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                map.put("type", "error");
                PaymentFragment instance = (PaymentFragment) owner;
                instance.addMessage(map);

                View sendButton = instance.btnSend;
                if (sendButton != null) {
                    // Disables the send button and gives it another background, taken from the
                    // application-wide context. That context must already be set, otherwise
                    // checkNotNull throws.
                    sendButton.setEnabled(false);
                    View sendButton1 = instance.btnSend;
                    if (sendButton1 != null) {
                        Context context = AppGlobals.appContext;
                        Intrinsics.checkNotNull(context);
                        sendButton1.setBackground(context.getDrawable(2131231383));
                        View codeLayout = instance.llCode;
                        if (codeLayout != null) {
                            // INVISIBLE hides the code layout but keeps its space in the layout.
                            // The captcha layout is then shown and a new captcha is requested from
                            // the view model.
                            codeLayout.setVisibility(View.INVISIBLE);
                            View captchaLayout = instance.llCaptcha;
                            if (captchaLayout != null) {
                                captchaLayout.setVisibility(View.VISIBLE);
                                FundViewModel viewModel = instance.viewModel;
                                Intrinsics.checkNotNull(viewModel);
                                viewModel.getCaptcha();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("llCaptcha");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("llCode");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("btnSend");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("btnSend");
                    throw null;
                }
                break;
            }

            case 2: {
                FundListAdapter.FundViewHolder instance3 = (FundListAdapter.FundViewHolder) owner;
                // Passes the click from the view holder through its adapter to the adapter's
                // listener. No position or item is passed along.
                FundListAdapter instance13 = ((FundListAdapter.FundViewHolder) instance3).adapter;
                AssetDetailClickListener instance11 = ((FundListAdapter) instance13).listener;
                instance11.onItemClick();
                break;
            }

            default: {
                // Every code without its own case, including negative ones and codes above 21,
                // lands here and expects a SetPasswordActivity owner.
                SetPasswordActivity instance4_1 = (SetPasswordActivity) owner;
                FundViewModel wSViewModel = instance4_1.wSViewModel;
                if (wSViewModel != null) {
                    // Requests a registration code for the activity's national id and then starts
                    // a new resend timer, storing it in countDownTimer. A missing view model
                    // throws before either of these steps.
                    wSViewModel.requestRegisterOtp(instance4_1.nationalId);

                    CountDownTimer resendTimer = new ResendCodeTimer(instance4_1).start();
                    instance4_1.countDownTimer = resendTimer;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                    throw null;
                }
                break;
            }
        }
    }
}
