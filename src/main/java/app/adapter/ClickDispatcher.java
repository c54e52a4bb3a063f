/*
 * Routes every click through one View.OnClickListener, choosing its behavior by the integer action
 * code given at construction. The target object is what that behavior acts on. onClick casts
 * target to the type the chosen code expects, then runs only that branch. The branches validate
 * and submit direct-debit forms through FundViewModel, dismiss sheets, open activities or external
 * pages, update a menu badge count, clear a request filter, and reveal password text. The caller
 * must pair each action code with a target of the matching type, because a mismatch fails only
 * when the view is clicked.
 */
package app.adapter;

import androidx.fragment.app.DialogFragment;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.APIClient;
import app.api.ApiService;
import app.callbacks4.SecurityCodeFragment;
import app.milenix.MenuFragment;
import app.customerrequest.GiftCardFragment;
import app.dashboard.FundDividendFragment;
import app.dashboard.RequestsDashboardFragment;
import app.directdebit.ContactSheet;
import app.directdebit.DialogShowListener;
import app.directdebit.DirectDebitSheet;
import app.directdebit.DirectDebitSheet2;
import app.directdebit.DirectDebitSheet3;
import app.directdebit.DirectDebitSheet4;
import app.directdebit.FundResultSheet;
import app.directdebit.PlainBottomSheet;
import app.fund.ui.FundConvertDialog;
import app.service.coroutines.TraditionalAccountRequest;
import app.text.DigitNormalizer;
import app.settings.FilterFragment;
import app.settings.FundDetailFragment;
import app.settings.SupportFragment;
import app.util.AppContextHolder;
import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;
import ui.fund2.BaseFundSheet;

import ir.alnoro.app.model.ActiveDirectDebitModel;
import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.model.ScheduleDirectDebitModel;
import ir.alnoro.app.model.TraditionalAccountConnectionRequestModel;
import ir.alnoro.app.ui.views.PDFActivity;
import ir.alnoro.app.ui.views.home.HomeActivity;
import ir.alnoro.app.ui.views.home.NotificationActivity;
import ir.alnoro.app.ui.views.login.LoginActivity;
import ir.alnoro.app.ui.views.login.RegisterActivity;
import ir.alnoro.app.ui.views.login.SetPasswordActivity;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One instance is built per clickable view, so the action/target pair fixed here decides what that
 * view does on every click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 21 have their own cases, and any other value,
     * negative ones included, runs the default branch.
     */
    public final int action;
    /**
     * Held as Object and cast only inside onClick. Its real type must match what the branch for
     * action expects, or the cast throws ClassCastException on click.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong pairing is not detected until the
     * listener is triggered.
     */
    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Each case ends in a return or a throw, so no branch falls through into the next one. The
     * clicked view is used only by case 0, which needs its context to build a sheet.
     */
    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                // Case 0: the target is a customer request. A transactionType of 3 selects the
                // first fixed message, and every other value, such as 1 or 4, selects the second.
                CustomerRequestsModel.Result request = (CustomerRequestsModel.Result) target;
                String info = ((request.transactionType == 3) ? "\u0648\u0627\u062d\u062f\u0647\u0627\u06cc \u0635\u0646\u062f\u0648\u0642 \u0645\u0628\u062f\u0623 \u062f\u0631 \u0627\u0648\u0644\u06cc\u0646 \u0631\u0648\u0632 \u06a9\u0627\u0631\u06cc \u0628\u0648\u0631\u0633\u060c \u0628\u0627 \u0642\u06cc\u0645\u062a \u0631\u0648\u0632 \u0641\u0631\u0648\u062e\u062a\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u0645\u0628\u0644\u063a \u062d\u0627\u0635\u0644 \u0627\u0632 \u0641\u0631\u0648\u0634 \u0628\u0631\u0627\u06cc \u062a\u0628\u062f\u06cc\u0644 \u0628\u0647 \u0635\u0646\u062f\u0648\u0642 \u0645\u0642\u0635\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f. " : "\u067e\u0633 \u0627\u0632 \u0641\u0631\u0648\u0634 \u0648\u0627\u062d\u062f\u0647\u0627\u06cc \u0635\u0646\u062f\u0648\u0642 \u0645\u0628\u062f\u0623\u060c \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0633\u0631\u0645\u0627\u06cc\u0647\u200c\u06af\u0630\u0627\u0631\u06cc \u062f\u0631 \u0635\u0646\u062f\u0648\u0642 \u0645\u0642\u0635\u062f \u0627\u0632 \u0648\u0636\u0639\u06cc\u062a \u00ab\u067e\u06cc\u0634\u200c\u0646\u0648\u06cc\u0633\u00bb \u0628\u0647 \u00ab\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631\u00bb \u062a\u063a\u06cc\u06cc\u0631 \u0645\u06cc\u200c\u06a9\u0646\u062f. \u062e\u0631\u06cc\u062f \u0627\u06cc\u0646 \u0635\u0646\u062f\u0648\u0642 \u0646\u06cc\u0632\u060c \u0628\u0627 \u0641\u0631\u0636 \u0646\u0647\u0627\u06cc\u06cc \u0628\u0648\u062f\u0646 \u062b\u0628\u062a \u0646\u0627\u0645 \u0634\u0645\u0627\u060c \u062f\u0631 \u0627\u0648\u0644\u06cc\u0646 \u0631\u0648\u0632 \u06a9\u0627\u0631\u06cc \u0628\u0648\u0631\u0633 \u0648 \u0628\u0627 \u0642\u06cc\u0645\u062a \u0631\u0648\u0632 \u0627\u0646\u062c\u0627\u0645 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.");
                // The sheet and inflater both need a Context, and the clicked view supplies one;
                // checkNotNullParameter throws if the view has none.
                Context ctx = view.getContext();
                Intrinsics.checkNotNullParameter(ctx, "context");
                // A new PlainBottomSheet is built on every click, so repeated taps each create
                // their own sheet instance.
                PlainBottomSheet sheet = new PlainBottomSheet(ctx);
                // Passing null as the parent inflates the layout as a standalone root, which then
                // becomes the sheet's whole content. The text view inside it receives the message
                // chosen above.
                View v = LayoutInflater.from(ctx).inflate(2131558479, null);
                ((TextView) v.findViewById(2131362892)).setText(info);
                sheet.setContentView(v);
                // The show listener is registered before show() is called, so it is in place when
                // the sheet first appears.
                sheet.setOnShowListener(new DialogShowListener(1, sheet));
                // show() is reached only while the sheet is not already visible.
                if (!sheet.isShowing()) {
                    sheet.show();
                }
                return;
            case 1:
                // Case 1: the adapter and its listener are reached through the view holder, so the
                // click is reported at the holder's current position rather than at a position
                // captured when the view was bound.
                StructAdapter.StructViewHolder vh = (StructAdapter.StructViewHolder) target;
                StructAdapter adapter = vh.adapter;
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                // is no longer bound, and that value is passed on unchanged.
                adapter.listener.onItemClick(vh.getBindingAdapterPosition());
                return;
            case 2:
                // Case 2: the target is the security-code step, and its view model must already be
                // set.
                SecurityCodeFragment fragStep = (SecurityCodeFragment) target;
                FundViewModel vm = fragStep.viewModel;
                // A null view model makes checkNotNull throw a NullPointerException here, before
                // any request is made.
                Intrinsics.checkNotNull(vm);
                vm.getCaptcha();
                return;
            // Cases 3, 6, 7 and 9 each only dismiss the sheet passed as target.
            case 3:
                ((DirectDebitSheet3) target).dismiss();
                return;
            case 4:
                // Case 4 checks three conditions in order. An empty code shows codeHint and stops.
                // A false loading flag shows errorText and stops. Otherwise isEdit decides whether
                // an existing debit id is sent with the request.
                DirectDebitSheet4 sheetA = (DirectDebitSheet4) target;
                String codeStr = null;
                EditText editText = sheetA.codeInput;
                boolean z = false;
                // When codeInput is null the empty-code check is skipped entirely, and the later
                // checks still run.
                if (editText != null) {
                    CharSequence text = editText.getText();
                    // z becomes true only for text of length 0. A null text leaves z false, so
                    // validation continues.
                    if (text != null && text.length() == 0) {
                        z = true;
                    }
                    if (z) {
                        TextView textView = sheetA.codeHint;
                        if (textView != null) {
                            textView.setText("\u0644\u0637\u0641\u0627 \u06a9\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                        }
                        TextView textView2 = sheetA.codeHint;
                        if (textView2 != null) {
                            textView2.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
                // loading is used here as a gate: while it is false the request is never sent,
                // whatever the code input holds.
                if (!sheetA.loading) {
                    TextView textView3 = sheetA.errorText;
                    if (textView3 != null) {
                        textView3.setText("\u0642\u0648\u0627\u0646\u06cc\u0646 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
                    }
                    TextView textView4 = sheetA.errorText;
                    if (textView4 != null) {
                        textView4.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // In edit mode the id of the existing active debit is included. The other branch
                // sends null in that position and is otherwise identical.
                if (sheetA.isEdit) {
                    AppContextHolder appContextHolder = sheetA.networkHelper;
                    // A null networkHelper throws UninitializedPropertyAccessException, which
                    // means the sheet was clicked before that property was set.
                    if (appContextHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
                        throw null;
                    }
                    // If no network is available nothing happens: no progress is shown, no message
                    // appears and the view model is not called.
                    if (appContextHolder.isNetworkAvailable()) {
                        // The progress bar is shown and the cancel text hidden before the request
                        // is made, so the sheet already reflects the pending call when the view
                        // model runs.
                        View view2 = sheetA.progressBar;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }
                        View view3 = sheetA.cancelText;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                        }
                        FundViewModel vm2 = sheetA.wSViewModel;
                        if (vm2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                            throw null;
                        }
                        // selectedAmount must be set; checkNotNull throws if it is null. The
                        // amount is passed through DigitNormalizer.remove before it is sent.
                        String selAmount = sheetA.selectedAmount;
                        Intrinsics.checkNotNull(selAmount);
                        String normalized = DigitNormalizer.remove(selAmount);
                        Intrinsics.checkNotNullExpressionValue(normalized, "remove(...)");
                        // The id is read through activeDebit.result.id, and a null at any step
                        // leaves id null so that checkNotNull throws. For example, a result with
                        // id 42 sends "42".
                        ActiveDirectDebitModel debitModel = sheetA.activeDebit;
                        ActiveDirectDebitModel.Result debitResult = debitModel != null ? debitModel.result : null;
                        Integer id = debitResult != null ? debitResult.id : null;
                        Intrinsics.checkNotNull(id);
                        String idStr = String.valueOf(id.intValue());
                        // contractCode is turned into text with String.valueOf whatever its
                        // declared type.
                        String contract = String.valueOf(sheetA.contractCode);
                        EditText editText2 = sheetA.codeInput;
                        // codeStr is still null at this point, so a null codeInput makes
                        // String.valueOf send the text "null" as the code.
                        vm2.createActiveDirectDebit(normalized, idStr, contract, String.valueOf((editText2 != null) ? editText2.getText() : codeStr));
                    }
                } else {
                    // This branch creates a new debit, so it runs the same network, progress and
                    // view model steps as edit mode but without looking up an existing id.
                    AppContextHolder appContextHolder2 = sheetA.networkHelper;
                    if (appContextHolder2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
                        throw null;
                    }
                    if (appContextHolder2.isNetworkAvailable()) {
                        View view4 = sheetA.progressBar;
                        if (view4 != null) {
                            view4.setVisibility(View.VISIBLE);
                        }
                        View view5 = sheetA.cancelText;
                        if (view5 != null) {
                            view5.setVisibility(View.GONE);
                        }
                        FundViewModel vm3 = sheetA.wSViewModel;
                        if (vm3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                            throw null;
                        }
                        String selAmount2 = sheetA.selectedAmount;
                        Intrinsics.checkNotNull(selAmount2);
                        String normalized2 = DigitNormalizer.remove(selAmount2);
                        Intrinsics.checkNotNullExpressionValue(normalized2, "remove(...)");
                        String contract2 = String.valueOf(sheetA.contractCode);
                        EditText editText3 = sheetA.codeInput;
                        // The second argument is null here, which is the only difference from the
                        // edit-mode call above.
                        vm3.createActiveDirectDebit(normalized2, null, contract2, String.valueOf((editText3 != null) ? editText3.getText() : null));
                    }
                }
                return;
            case 5:
                // Case 5 checks the schedule form in a fixed order, each failure showing one
                // message and stopping. The checks are a chosen date, a non-empty amount, the
                // minimum amount, at least one selected day, the editing flag and non-empty notes.
                // Only after all of them pass does editMode pick the submission form.
                DirectDebitSheet sheetClickB = (DirectDebitSheet) target;
                // A null dateKey means no date was chosen yet, and dayLabel shows the prompt
                // instead.
                if (sheetClickB.dateKey == null) {
                    TextView textView5 = sheetClickB.dayLabel;
                    if (textView5 != null) textView5.setText("\u0635\u0646\u062f\u0648\u0642 \u0633\u0631\u0645\u0627\u06cc\u0647 \u06af\u0630\u0627\u0631\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
                    View view6 = sheetClickB.dayLabel;
                    if (view6 != null) view6.setVisibility(View.VISIBLE);
                } else {
                    // amountEdit must exist, and checkNotNull throws a NullPointerException rather
                    // than showing a message if it does not.
                    EditText editText4 = sheetClickB.amountEdit;
                    Intrinsics.checkNotNull(editText4);
                    Editable text2 = editText4.getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                    // An empty amount is caught here, before parsing, so the parse below never
                    // sees an empty string.
                    if (text2.length() == 0) {
                        TextView textView6 = sheetClickB.emptyHint;
                        if (textView6 != null) textView6.setText("\u0645\u0628\u0644\u063a \u0633\u0631\u0645\u0627\u06cc\u0647 \u06af\u0630\u0627\u0631\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                        View view7 = sheetClickB.emptyHint;
                        if (view7 != null) view7.setVisibility(View.VISIBLE);
                    } else {
                        // The amount is normalized with DigitNormalizer.remove before the numeric
                        // comparison below.
                        EditText editText5 = sheetClickB.amountEdit;
                        Intrinsics.checkNotNull(editText5);
                        String rawAmount = DigitNormalizer.remove(editText5.getText().toString());
                        Intrinsics.checkNotNullExpressionValue(rawAmount, "remove(...)");
                        // The cleaned text has to parse as a number, or Double.parseDouble throws
                        // NumberFormatException. 1,499,999 shows amountHint; 1,500,000 passes.
                        // Below the minimum the click stops there.
                        if (Double.parseDouble(rawAmount) < 1500000.0) {
                            View textView7 = sheetClickB.amountHint;
                            Intrinsics.checkNotNull(textView7);
                            textView7.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            // selectedList is read only after the amount passes. A null list
                            // throws UninitializedPropertyAccessException instead of showing a
                            // message.
                            ArrayList<String> selectedList = sheetClickB.selectedList;
                            if (selectedList == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("selectedList");
                                throw null;
                            }
                            // An empty day list shows feeText and stops, so at least one selected
                            // entry is always submitted.
                            if (selectedList.size() == 0) {
                                TextView textView8 = sheetClickB.feeText;
                                if (textView8 != null) textView8.setText("\u0631\u0648\u0632 \u0647\u0627\u06cc \u0628\u0631\u062f\u0627\u0634\u062a \u0631\u0627 \u06a9\u0646\u06cc\u062f");
                                View view8 = sheetClickB.feeText;
                                if (view8 != null) view8.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        // editing is checked only after every field is valid. When it is false,
                        // statusText is shown and the click ends at the final return of this case.
                        if (!sheetClickB.editing) {
                            TextView textView9 = sheetClickB.statusText;
                            if (textView9 != null) textView9.setText("\u0642\u0648\u0627\u0646\u06cc\u0646 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
                            View view9 = sheetClickB.statusText;
                            if (view9 != null) view9.setVisibility(View.VISIBLE);
                        } else {
                            // notesEdit may be null, but the checkNotNull that follows throws in
                            // that case, so the notes field must exist by this step.
                            EditText editText6 = sheetClickB.notesEdit;
                            CharSequence editTextValue = (editText6 != null) ? editText6.getText() : null;
                            Intrinsics.checkNotNull(editTextValue);
                            // A notes value of length 0 goes to the else branch at the end, which
                            // shows resultText.
                            if (editTextValue.length() > 0) {
                                // editMode true submits with the id of the first schedule entry.
                                // false submits 0 in that position, with the same amount, day
                                // list, date and notes.
                                if (sheetClickB.editMode) {
                                    // A missing networkHelper throws, while an unavailable network
                                    // just leaves the sheet unchanged.
                                    AppContextHolder contextHolder = sheetClickB.networkHelper;
                                    if (contextHolder != null) {
                                        // Progress is shown and the submit button hidden only
                                        // after connectivity is confirmed, so an offline click
                                        // leaves the button usable.
                                        if (contextHolder.isNetworkAvailable()) {
                                            View view10 = sheetClickB.progressBar;
                                            if (view10 != null) view10.setVisibility(View.VISIBLE);
                                            View view11 = sheetClickB.submitButton;
                                            if (view11 != null) view11.setVisibility(View.GONE);
                                            // The amount is normalized again here, from the same
                                            // field that passed the minimum check above.
                                            FundViewModel fundViewModel = sheetClickB.wSViewModel;
                                            if (fundViewModel != null) {
                                                EditText amountEdit2 = sheetClickB.amountEdit;
                                                Intrinsics.checkNotNull(amountEdit2);
                                                String titleTextValue = DigitNormalizer.remove(amountEdit2.getText().toString());
                                                Intrinsics.checkNotNullExpressionValue(titleTextValue, "remove(...)");
                                                ArrayList<String> listOfString = sheetClickB.selectedList;
                                                if (listOfString != null) {
                                                    // Only index 0 of the schedule result is used. A
                                                    // null model or a null result list gives null, and
                                                    // checkNotNull throws. An empty list makes get(0)
                                                    // throw IndexOutOfBoundsException.
                                                    ScheduleDirectDebitModel scheduleDirectDebitModel = sheetClickB.scheduleModel;
                                                    ScheduleDirectDebitModel.Result mData = (scheduleDirectDebitModel != null && scheduleDirectDebitModel.result != null) ? scheduleDirectDebitModel.result.get(0) : null;
                                                    Intrinsics.checkNotNull(mData);
                                                    // The id is a Number and intValue() truncates it.
                                                    // For example, 7.0 becomes 7 and 7.9 also becomes 7.
                                                    Number paymentID = mData.id;
                                                    Intrinsics.checkNotNullExpressionValue(paymentID, "id");
                                                    int paymentIDValue = paymentID.intValue();
                                                    String paymentDate = sheetClickB.dateKey;
                                                    Intrinsics.checkNotNull(paymentDate);
                                                    EditText editTextText2 = sheetClickB.notesEdit;
                                                    Editable editableText2 = (editTextText2 != null) ? editTextText2.getText() : null;
                                                    // The notes text was already checked as non-null and
                                                    // non-empty above, so String.valueOf yields the
                                                    // typed notes here.
                                                    String note = String.valueOf(editableText2);
                                                    fundViewModel.submitScheduleDirectDebit(titleTextValue, listOfString, paymentIDValue, paymentDate, note);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("selectedList");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
                                        throw null;
                                    }
                                } else {
                                    // This branch follows the same network, progress and null
                                    // checks as the edit branch above.
                                    AppContextHolder appSession = sheetClickB.networkHelper;
                                    if (appSession != null) {
                                        if (appSession.isNetworkAvailable()) {
                                            View progressView = sheetClickB.progressBar;
                                            if (progressView != null) {
                                                progressView.setVisibility(View.VISIBLE);
                                            }
                                            View submitView2 = sheetClickB.submitButton;
                                            if (submitView2 != null) {
                                                submitView2.setVisibility(View.GONE);
                                            }

                                            FundViewModel fundViewModel = sheetClickB.wSViewModel;

                                            if (fundViewModel != null) {
                                                EditText amountEdit3 = sheetClickB.amountEdit;
                                                Intrinsics.checkNotNull(amountEdit3);
                                                String titleTextValue = DigitNormalizer.remove(amountEdit3.getText().toString());

                                                Intrinsics.checkNotNullExpressionValue(titleTextValue, "remove(...)");
                                                ArrayList<String> selectedListOfString = sheetClickB.selectedList;
                                                if (selectedListOfString != null) {
                                                    String paymentDate = sheetClickB.dateKey;
                                                    Intrinsics.checkNotNull(paymentDate);
                                                    EditText editTextText2 = sheetClickB.notesEdit;
                                                    Editable editableText2 = (editTextText2 != null) ? editTextText2.getText() : null;
                                                    // 0 stands in the id position for a new schedule,
                                                    // where no existing schedule entry is consulted.
                                                    int bankAccount = 0;
                                                    String note = String.valueOf(editableText2);
                                                    fundViewModel.submitScheduleDirectDebit(titleTextValue, selectedListOfString, bankAccount, paymentDate, note);
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("selectedList");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                                throw null;
                                            }
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
                                        throw null;
                                    }
                                }
                            } else {
                                // This branch is reached only when every other field is valid but
                                // the notes field is empty.
                                TextView textView10 = sheetClickB.resultText;
                                if (textView10 != null) textView10.setText("\u0644\u0637\u0641\u0627 \u06a9\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                                View view12 = sheetClickB.resultText;
                                if (view12 != null) view12.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                return;
            case 6:
                ((FundResultSheet) target).dismiss();
                return;
            case 7:
                ((ContactSheet) target).dismiss();
                return;
            case 8:
                // Case 8 is a shorter version of case 4 for connecting an account code. It checks
                // an empty code, then the isLoading gate, then the network. The request is sent
                // through a coroutine rather than a view model method.
                DirectDebitSheet2 codeSheet = (DirectDebitSheet2) target;
                EditText editTextBankCode = codeSheet.bankCodeInput;

                // A null bankCodeInput skips the empty check, like the code input in case 4.
                if (editTextBankCode != null) {
                    CharSequence text = editTextBankCode.getText();
                    if (text != null && text.length() == 0) {
                        TextView textView = codeSheet.bankCodeLabel;
                        if (textView != null) textView.setText("\u0644\u0637\u0641\u0627 \u06a9\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                        View labelView = codeSheet.bankCodeLabel;
                        if (labelView != null) labelView.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                // While isLoading is false, statusText is shown and nothing is sent.
                if (!codeSheet.isLoading) {
                    TextView textView = codeSheet.statusText;
                    if (textView != null) textView.setText("\u0642\u0648\u0627\u0646\u06cc\u0646 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
                    View statusView = codeSheet.statusText;
                    if (statusView != null) statusView.setVisibility(View.VISIBLE);
                } else {
                    // sessionManager supplies the network check here. A null value throws
                    // UninitializedPropertyAccessException.
                    AppContextHolder appSessionContext = codeSheet.sessionManager;
                    if (appSessionContext != null) {
                        // Offline clicks do nothing, and no message is shown.
                        if (appSessionContext.isNetworkAvailable()) {
                            View progressView = codeSheet.progressBar;
                            if (progressView != null) progressView.setVisibility(View.VISIBLE);

                            // Only the progress bar changes before the request.
                            FundViewModel fundViewModel = codeSheet.wSViewModel;

                            if (fundViewModel != null) {

                                EditText editBankCode2 = codeSheet.bankCodeInput;
                                // The code text is captured once, before launch, so the request
                                // uses the value present at the moment of the click.
                                String traditionalAccountCodeValue = String.valueOf(editBankCode2 != null ? editBankCode2.getText() : null);

                                // These two live data objects are passed into the request, one for
                                // a successful result and one for an error message. Observers of
                                // the view model see the outcome through them.
                                androidx.lifecycle.MutableLiveData<TraditionalAccountConnectionRequestModel> traditionalAccountLiveData = fundViewModel.traditionalConnectionLiveData;
                                androidx.lifecycle.MutableLiveData<String> traditionalAccountErrorLiveData = fundViewModel.traditionalConnectionErrorLiveData;
                                fundViewModel.traditionalConnectionHelper.getClass();
                                Intrinsics.checkNotNullParameter(traditionalAccountLiveData, "timeLiveData");
                                Intrinsics.checkNotNullParameter(traditionalAccountErrorLiveData, "onlinePaymentGenErrorLiveData");
                                // The service is fetched from the shared APIClient instance on the
                                // main thread, before the coroutine starts.
                                ApiService apiService = APIClient.INSTANCE.getApiService();

                                // Sends the request in a background coroutine; the result goes to the live data
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, cont) -> TraditionalAccountRequest.traditionalAccountRequest(apiService, traditionalAccountCodeValue, traditionalAccountErrorLiveData, traditionalAccountLiveData, cont));

                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                throw null;
                            }

                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
                        throw null;
                    }
                }
                return;
            case 9:
                ((BaseFundSheet) target).dismiss();
                return;
            case 10:
                // Case 10 opens PDFActivity from the conversion dialog. The document address
                // travels in the intent extra keyed "url".
                Fragment fragment = (FundConvertDialog) target;
                // The intent uses the fragment's current context, and the launch goes through
                // fragment.startActivity.
                Context context3 = fragment.getContext();
                Intent intent2 = new Intent(context3, PDFActivity.class);
                intent2.putExtra("url", "https://tapp.bank.example/docs/Swap_Contract.pdf");
                fragment.startActivity(intent2);
                return;
            case 11:
                // Case 11 hands the click to the activity's own back-navigation handling.
                HomeActivity homeInstance = HomeActivity.instance;
                ((HomeActivity) target).handleBackNavigation();
                return;
            case 12:
                // Case 12 closes the notification screen with finish().
                int defaultValue = NotificationActivity.DEFAULT_VALUE;
                ((NotificationActivity) target).finish();
                return;
            case 13:
                // Case 13 increments the menu badge count by one. A null homeViewModel makes the
                // click do nothing.
                HomeViewModel hvm = ((MenuFragment) target).homeViewModel;
                if (hvm != null) {
                    androidx.lifecycle.LiveData<Integer> bubbleLiveData = hvm.bubbleCount;
                    // newVal stays 0 when the live data or its value is null. For example, a
                    // current value of 4 becomes 5, and an unset value becomes 0, not 1.
                    int newVal = 0;
                    if (bubbleLiveData != null) {
                        Integer value = bubbleLiveData.getValue();
                        if (value != null) {
                            newVal = value + 1;
                        }
                    }
                    // setValue updates observers synchronously and must run on the main thread,
                    // which is the thread click callbacks arrive on.
                    hvm.bubbleCount.setValue(newVal);
                    return;
                }
                return;
            case 14:
                // Case 14 opens an external web page with ACTION_VIEW through the filter fragment.
                Uri uri = Uri.parse("https://profilesejam.csdiran.ir/session");
                Intent intent4 = new Intent(Intent.ACTION_VIEW, uri);
                // ActivityNotFoundException is swallowed, so the failure is not reported to the
                // user.
                try { ((FilterFragment) target).startActivity(intent4); } catch (ActivityNotFoundException e) { }
                return;
            case 15:
                // Case 15 shows the fragment's detail dialog under the tag "TypeDialog", using the
                // host activity's fragment manager.
                FundDetailFragment fundDetailFragment = (FundDetailFragment) target;
                DialogFragment sheet5 = fundDetailFragment.detailsHelper;
                // With no dialog set, the click does nothing. requireActivity throws
                // IllegalStateException if the fragment is not attached.
                if (sheet5 != null) {
                    sheet5.show(fundDetailFragment.requireActivity().getSupportFragmentManager(), "TypeDialog");
                }
                return;
            case 16:
                // Case 16 leaves opening the page to the support fragment's own openUrl method.
                SupportFragment supportFrag = (SupportFragment) target;
                supportFrag.openUrl("https://academy.bank.example/exchange-funds/");
                return;
            case 17:
                // Case 17 shows the start-date picker, which must have been created before the
                // click.
                PersianDatePickerDialog datePicker = ((FundDividendFragment) target).startDatePicker;
                // A null picker throws UninitializedPropertyAccessException, whose message names
                // "startDayPicker".
                if (datePicker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startDayPicker");
                    throw null;
                }
                datePicker.show();
                return;
            case 18:
                // Clears the state filter: "-1" goes into statusFilter, the close icon is hidden,
                // requests reload, then the label is emptied. loadRequests runs before txtState is
                // checked, so a missing label still throws after the reload has started.
                RequestsDashboardFragment clS = (RequestsDashboardFragment) target;
                clS.statusFilter = "-1";
                View view13 = clS.imgCloseState;
                if (view13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgCloseState");
                    throw null;
                } else {
                    view13.setVisibility(View.GONE);
                    clS.loadRequests();
                }
                TextView textViewTxtState = clS.txtState;
                if (textViewTxtState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtState");
                    throw null;
                }
                textViewTxtState.setText("");
                return;
            case 19:
                // Case 19 builds a VIEW intent and attaches the page address with setData, then
                // starts it from the gift-card fragment.
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse("https://academy.bank.example/gift-card/"));
                ((GiftCardFragment) target).startActivity(intent3);
                return;
            case 20:
                // Case 20 reveals the login password. It switches the field's input type to 1,
                // sets its gravity to 21, swaps the eye icon for the lock icon and moves the
                // cursor to the end of the text.
                LoginActivity loginActivity = (LoginActivity) target;
                TextView textViewEdtPassword = loginActivity.edtPassword;
                if (textViewEdtPassword == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                    throw null;
                }
                // Each access to edtPassword is null-checked separately, and any null throws
                // UninitializedPropertyAccessException naming edtPassword.
                textViewEdtPassword.setInputType(1);
                TextView textViewEdtPassword2 = loginActivity.edtPassword;
                if (textViewEdtPassword2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                    throw null;
                }
                // Gravity is set after the input type change. Both use the numeric values written
                // here.
                textViewEdtPassword2.setGravity(21);
                ImageView imgViewImgEye = loginActivity.imgEye;
                if (imgViewImgEye == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgEye");
                    throw null;
                }
                // imgEye is hidden and imgLock is shown.
                imgViewImgEye.setVisibility(View.GONE);
                ImageView imgViewImgLock = loginActivity.imgLock;
                if (imgViewImgLock == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imgLock");
                    throw null;
                }
                imgViewImgLock.setVisibility(View.VISIBLE);
                // The cursor is moved only when the field and its text are non-null. Null text
                // skips the move and simply returns.
                EditText editTextEdtPassword = loginActivity.edtPassword;
                if (editTextEdtPassword != null) {
                    Editable position = editTextEdtPassword.getText();
                    if (position != null) {
                        // The selection goes to the text length, after the last character. For
                        // example, an 8-character password calls setSelection(8).
                        int len = position.length();
                        EditText editTextEdtPassword3 = loginActivity.edtPassword;
                        if (editTextEdtPassword3 != null) {
                            editTextEdtPassword3.setSelection(len);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                            throw null;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                    throw null;
                }
            case 21:
                // Case 21 opens the sign-up instructions page from the registration screen.
                int noneValue = RegisterActivity.NONE;
                // If no installed app handles ACTION_VIEW for this address, nothing opens.
                Uri uriRegister = Uri.parse("https://academy.bank.example/instruction-to-sign-up/");
                // The address is given in the intent constructor instead of a separate setData
                // call, which gives the same data as case 19.
                Intent intentRegister = new Intent("android.intent.action.VIEW", uriRegister);
                try { ((RegisterActivity) target).startActivity(intentRegister); } catch (ActivityNotFoundException e) { }
                return;
            default:
                // The default branch performs the password reveal of case 20 on
                // SetPasswordActivity. Here a null imgClose or imgVisibility is skipped silently,
                // while a null edtPassword still throws.
                SetPasswordActivity setPasswordActivity = (SetPasswordActivity) target;
                TextView textViewEdtPassword4 = setPasswordActivity.edtPassword;
                if (textViewEdtPassword4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                    throw null;
                }
                // The same input type value 1 and gravity value 21 as in case 20 are applied to
                // this screen's password field.
                textViewEdtPassword4.setInputType(1);
                TextView textViewEdtPassword5 = setPasswordActivity.edtPassword;
                if (textViewEdtPassword5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                    throw null;
                }
                textViewEdtPassword5.setGravity(21);
                // imgClose is hidden and imgVisibility shown, so the reveal is reflected in the
                // icons.
                ImageView imagImgClose = setPasswordActivity.imgClose;
                if (imagImgClose != null) {
                    imagImgClose.setVisibility(View.GONE);
                }
                ImageView imagImgVisibility = setPasswordActivity.imgVisibility;
                if (imagImgVisibility != null) {
                    imagImgVisibility.setVisibility(View.VISIBLE);
                }
                // The cursor is placed after the last character, as in case 20. For example, 12
                // characters give setSelection(12).
                EditText editTextEdtPassword6 = setPasswordActivity.edtPassword;
                if (editTextEdtPassword6 != null) {
                    Editable position = editTextEdtPassword6.getText();
                    if (position != null) {
                        int len = position.length();
                        EditText editTextEdtPassword3 = setPasswordActivity.edtPassword;
                        if (editTextEdtPassword3 != null) {
                            editTextEdtPassword3.setSelection(len);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                            throw null;
                        }
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("edtPassword");
                    throw null;
                }
        }
    }
}
