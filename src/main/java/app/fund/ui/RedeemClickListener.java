/*
 * Checks the exchange form on the convert dialog and, when every check passes, sends the request
 * through the fund view model; other kinds start PDFActivity with a url extra. Kind 0 reads the
 * dialog's fields directly. redemptionNav gates the whole action, etAmount and txtFundDescription
 * give the amount and the count as text, selectedEvidence bounds the count, and isInitialized
 * holds the terms state set by TermsCheckedListener. A stored preference decides whether a
 * one-time code step comes before sending. Each failed check writes a message into txtFeeNote or
 * txtNote and stops without calling saveExchangeRequest.
 */
package app.fund.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.viewmodel.FundViewModel;
import app.viewmodel.HomeViewModel;
import app.directdebit.ResendCountdownTimer;
import ir.alnoro.app.model.AllFundDetailModel;
import ir.alnoro.app.model.CustomerEvidencesModel;
import ir.alnoro.app.ui.AppGlobals;
import ir.alnoro.app.ui.views.PDFActivity;
import prefs.PreferenceUtils;
import app.text.DigitNormalizer;

import java.util.ArrayList;
import java.util.HashMap;

public final class RedeemClickListener implements View.OnClickListener {

    public final int kind;
    public final FundConvertDialog owner;

    public RedeemClickListener(FundConvertDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 validates the input and submits the exchange request, other kinds open the trading agreement
        switch (kind) {
            case 0: {
                FundConvertDialog owner = this.owner;
                // When redemptionNav is null none of kind 0 runs, so the click has no visible
                // effect.
                if (owner.redemptionNav != null) {
                    EditText etAmount = owner.etAmount;
                    Intrinsics.checkNotNull(etAmount);
                    CharSequence text = etAmount.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    // An empty amount field skips every check below and goes to the final else
                    // branch. That branch never submits: unless parsing throws, it shows one of
                    // two messages in txtFeeNote.
                    if (text.length() > 0) {
                        EditText amountInput = owner.etAmount;
                        Intrinsics.checkNotNull(amountInput);
                        // Only the exact text "0" is caught here. Text such as "00" or "0.0" goes
                        // on to the numeric checks below.
                        if (Intrinsics.areEqual(amountInput.getText().toString(), "0")) {
                            TextView txtFeeNote = owner.txtFeeNote;
                            if (txtFeeNote != null) {
                                txtFeeNote.setText("\u062a\u0639\u062f\u0627\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                            }
                            View feeNoteView = owner.txtFeeNote;
                            if (feeNoteView != null) {
                                feeNoteView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            TextView txtFundDescription = owner.txtFundDescription;
                            Intrinsics.checkNotNull(txtFundDescription);
                            // The count comes from txtFundDescription, not from etAmount. Its text
                            // passes through DigitNormalizer.remove before parsing, and a result
                            // that is not a number makes parseDouble throw NumberFormatException,
                            // ending the click.
                            String count = DigitNormalizer.remove(txtFundDescription.getText().toString());
                            Intrinsics.checkNotNullExpressionValue(count, "remove(...)");
                            double requestedCount = Double.parseDouble(count);
                            // A null selectedEvidence, or a null voidableVolume on it, makes the
                            // checkNotNull below throw, so a selection must exist before the click
                            // reaches this step.
                            CustomerEvidencesModel.Result selectedEvidence = owner.selectedEvidence;
                            Double voidableVolume;
                            if (selectedEvidence != null) {
                                voidableVolume = selectedEvidence.voidableVolume;
                            } else {
                                voidableVolume = null;
                            }
                            Intrinsics.checkNotNull(voidableVolume);
                            // voidableVolume is truncated to an int before the comparison. With
                            // 10.7 available, a count of 10 passes, but 10.5 is rejected because
                            // 10.5 > 10.
                            if (requestedCount > (int) voidableVolume.doubleValue()) {
                                TextView txtFeeNote = owner.txtFeeNote;
                                if (txtFeeNote != null) {
                                    txtFeeNote.setText("\u062a\u0639\u062f\u0627\u062f \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u0645\u0648\u062c\u0648\u062f\u06cc \u0642\u0627\u0628\u0644 \u0628\u0631\u062f\u0627\u0634\u062a");
                                }
                                View feeNoteView = owner.txtFeeNote;
                                if (feeNoteView != null) {
                                    feeNoteView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                EditText amountField = owner.etAmount;
                                Intrinsics.checkNotNull(amountField);
                                String amount = DigitNormalizer.remove(amountField.getText().toString());
                                Intrinsics.checkNotNullExpressionValue(amount, "remove(...)");
                                // The parsed amount must be at least 1040000. An amount of 1000000
                                // shows the minimum message and stops, while 1040000 itself passes
                                // because the test is strictly less than.
                                if (Double.parseDouble(amount) < 1040000.0) {
                                    TextView txtFeeNote = owner.txtFeeNote;
                                    if (txtFeeNote != null) {
                                        txtFeeNote.setText("\u062d\u062f\u0627\u0642\u0644 \u0645\u0628\u0644\u063a \u062a\u0628\u062f\u06cc\u0644 1,040,000 \u0631\u06cc\u0627\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f ");
                                    }
                                    View feeNoteView = owner.txtFeeNote;
                                    if (feeNoteView != null) {
                                        feeNoteView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Reaching this point means the count and amount checks
                                    // passed, so any earlier fee message is hidden.
                                    View feeNoteView = owner.txtFeeNote;
                                    if (feeNoteView != null) {
                                        feeNoteView.setVisibility(View.GONE);
                                    }
                                    // isInitialized follows the terms button through
                                    // TermsCheckedListener. While it is false, txtNote shows a
                                    // message and nothing is sent, even though the fee note was
                                    // just hidden.
                                    if (!owner.isInitialized) {
                                        TextView txtNote = owner.txtNote;
                                        if (txtNote != null) {
                                            txtNote.setText("\u0642\u0648\u0627\u0646\u06cc\u0646 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
                                        }
                                        View noteView = owner.txtNote;
                                        if (noteView != null) {
                                            noteView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        Double redemptionNav = owner.redemptionNav;
                                        // redemptionNav is tested again, now for a positive value.
                                        // Zero or a negative value ends the click here with no
                                        // message at all.
                                        if (redemptionNav != null && redemptionNav > 0.0) {
                                            // The stored flag picks between a flow that needs two
                                            // presses and a code field, and the else branch
                                            // further below, which sends at once.
                                            if (PreferenceUtils.getPreferences(AppGlobals.context, "context", 2131951676, 0)
                                                    .getBoolean("isRedemptionOtpRequired", false)) {
                                                View layoutMessages = owner.layoutMessages;
                                                // A null layoutMessages never enters this
                                                // first-press branch, so with no message layout the
                                                // click goes straight on to sending below.
                                                if (layoutMessages != null && layoutMessages.getVisibility() == View.GONE) {
                                                    // first press: reveal the code field and request a code
                                                    View messagesView = owner.layoutMessages;
                                                    if (messagesView != null) {
                                                        messagesView.setVisibility(View.VISIBLE);
                                                    }
                                                    // This press only starts the countdown and calls
                                                    // refreshViewModel. The request itself is sent on a
                                                    // later press, once layoutMessages is no longer
                                                    // GONE.
                                                    new ResendCountdownTimer(1, owner).start();
                                                    owner.refreshViewModel();
                                                } else {
                                                    View messagesView = owner.layoutMessages;
                                                    // On a later press, fewer than 4 characters in
                                                    // etAmountTo posts an error map to
                                                    // homeViewModel.messageEvent and also through
                                                    // addMessage, then returns without sending. With 4
                                                    // or more characters, or a layout that is neither
                                                    // GONE nor VISIBLE, control falls through to
                                                    // sending.
                                                    if (messagesView != null && messagesView.getVisibility() == View.VISIBLE) {
                                                        EditText etAmountTo = owner.etAmountTo;
                                                        Intrinsics.checkNotNull(etAmountTo);
                                                        if (etAmountTo.getText().length() < 4) {
                                                            HashMap<String, String> map = new HashMap<>();
                                                            map.put("message",
                                                                    "\u06a9\u062f \u067e\u06cc\u0627\u0645\u06a9 \u0634\u062f\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                                                            map.put("type", "error");
                                                            HomeViewModel homeViewModel = owner.homeViewModel;
                                                            Intrinsics.checkNotNull(homeViewModel);
                                                            homeViewModel.messageEvent.setValue(map);
                                                            owner.addMessage(map);
                                                            return;
                                                        }
                                                    }
                                                    TextView countView = owner.txtFundDescription;
                                                    Intrinsics.checkNotNull(countView);
                                                    String countText = DigitNormalizer.remove(countView.getText().toString());
                                                    Intrinsics.checkNotNullExpressionValue(countText, "remove(...)");
                                                    // Here the count must be a whole number:
                                                    // Long.parseLong throws NumberFormatException on
                                                    // text such as "12.5", even though parseDouble
                                                    // accepted it above.
                                                    long countValue = Long.parseLong(countText);
                                                    // wSViewModel, visibleFrom and visibleTo must all be
                                                    // assigned, and both lists must be non-empty, or the
                                                    // click throws before saveExchangeRequest runs.
                                                    FundViewModel fundViewModel = owner.wSViewModel;
                                                    if (fundViewModel == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                                        throw null;
                                                    }
                                                    EditText codeField = owner.etAmountTo;
                                                    Intrinsics.checkNotNull(codeField);
                                                    String code = codeField.getText().toString();
                                                    ArrayList visibleFrom = owner.visibleFrom;
                                                    if (visibleFrom == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("visibleFrom");
                                                        throw null;
                                                    }
                                                    // Only the first entry of each list is read. The
                                                    // seoRegisterNumber of visibleFrom's first entry
                                                    // becomes the third argument, and that of
                                                    // visibleTo's first entry becomes the last.
                                                    String fromRegisterNumber = ((AllFundDetailModel.Result) visibleFrom.get(0)).seoRegisterNumber
                                                            .toString();
                                                    ArrayList visibleTo = owner.visibleTo;
                                                    if (visibleTo == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("visibleTo");
                                                        throw null;
                                                    }
                                                    // The code argument is the raw etAmountTo text, with
                                                    // no DigitNormalizer step like the one applied to
                                                    // the count.
                                                    fundViewModel.saveExchangeRequest(countValue, code, fromRegisterNumber,
                                                            ((AllFundDetailModel.Result) visibleTo.get(0)).seoRegisterNumber
                                                            .toString());
                                                }
                                            } else {
                                                TextView countView = owner.txtFundDescription;
                                                Intrinsics.checkNotNull(countView);
                                                String countText = DigitNormalizer.remove(countView.getText().toString());
                                                Intrinsics.checkNotNullExpressionValue(countText, "remove(...)");
                                                long countValue = Long.parseLong(countText);
                                                FundViewModel fundViewModel = owner.wSViewModel;
                                                if (fundViewModel == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("wSViewModel");
                                                    throw null;
                                                }
                                                ArrayList visibleFrom = owner.visibleFrom;
                                                if (visibleFrom == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("visibleFrom");
                                                    throw null;
                                                }
                                                String fromRegisterNumber = ((AllFundDetailModel.Result) visibleFrom.get(0)).seoRegisterNumber
                                                        .toString();
                                                ArrayList visibleTo = owner.visibleTo;
                                                if (visibleTo == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("visibleTo");
                                                    throw null;
                                                }
                                                // Without the code step the fixed string "1" goes in
                                                // the code argument. The other arguments come from
                                                // the same fields and need the same assignments as
                                                // the coded path.
                                                fundViewModel.saveExchangeRequest(countValue, "1", fromRegisterNumber,
                                                        ((AllFundDetailModel.Result) visibleTo.get(0)).seoRegisterNumber
                                                        .toString());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        TextView txtFundDescription = owner.txtFundDescription;
                        Intrinsics.checkNotNull(txtFundDescription);
                        String count = DigitNormalizer.remove(txtFundDescription.getText().toString());
                        Intrinsics.checkNotNullExpressionValue(count, "remove(...)");
                        // Long.parseLong throws on a count that is not a whole number. A count of
                        // 0 picks the first message, and any other count picks the second, which
                        // is the same text shown for an amount of "0". Both make txtFeeNote
                        // visible.
                        if (Long.parseLong(count) == 0L) {
                            TextView txtFeeNote = owner.txtFeeNote;
                            if (txtFeeNote != null) {
                                txtFeeNote.setText("\u062a\u0639\u062f\u0627\u062f \u062a\u0628\u062f\u06cc\u0644 \u0628\u0627\u06cc\u062f \u0628\u0632\u0631\u06af\u062a\u0631 \u0627\u0632 \u0635\u0641\u0631 \u0628\u0627\u0634\u062f");
                            }
                            View feeNoteView = owner.txtFeeNote;
                            if (feeNoteView != null) {
                                feeNoteView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            TextView txtFeeNote = owner.txtFeeNote;
                            if (txtFeeNote != null) {
                                txtFeeNote.setText("\u062a\u0639\u062f\u0627\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                            }
                            View feeNoteView = owner.txtFeeNote;
                            if (feeNoteView != null) {
                                feeNoteView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Fragment fragment = this.owner;
                Intent intent = new Intent(fragment.getContext(), PDFActivity.class);
                intent.putExtra("url", "https://tapp.portal.example/docs/ETF_Online_Offline_Trading_Agreements.pdf");
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
