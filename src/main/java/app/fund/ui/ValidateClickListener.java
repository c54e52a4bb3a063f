/*
 * Handles clicks on FundDetailSheet by action code. Action 0 opens a bottom sheet dialog with the
 * bank details layout, and its close icon gets a ClickListener built with code 9 and the dialog.
 * Any other action validates a redemption request. It needs lastRedemptionNav set, a non-empty
 * parseable count above zero and within the selected evidence's voidableVolume, and isAgreed.
 * Then, depending on a stored preference, it either runs a two-tap code flow ending in
 * submitRedemption, or locks the amount field and calls refreshPrices. Each failed check writes a
 * message into a label on the sheet and makes that label visible.
 */
package app.fund.ui;

import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.alnoro.app.R;
import ir.alnoro.app.model.CustomerEvidencesModel;
import ir.alnoro.app.ui.AppGlobals;

import app.ui.clicks.ClickListener;
import prefs.PreferenceUtils;
import kotlin.jvm.internal.Intrinsics;
import app.text.DigitNormalizer;
import app.callbacks4.ResendCountDownTimer;

public final class ValidateClickListener implements View.OnClickListener {
    public final int action;
    public final FundDetailSheet owner;

    public ValidateClickListener(FundDetailSheet fundDetailSheet, int action) {
        this.action = action;
        this.owner = fundDetailSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FundDetailSheet fundDetailSheet = this.owner;
        switch (this.action) {
            case 0:
                fundDetailSheet.getClass();
                // The dialog is created anew on every tap and is not stored in the sheet;
                // ClickListener receives it as its second argument.
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fundDetailSheet.requireContext(), R.style.BottomSheetBankExp);
                Window window = bottomSheetDialog.getWindow();
                // getWindow is checked for null before the soft input mode is set, so a dialog
                // without a window throws here.
                Intrinsics.checkNotNull(window);
                window.setSoftInputMode(21);
                View inflate = fundDetailSheet.getLayoutInflater().inflate(R.layout.sheet_bank_details_exp, null);
                bottomSheetDialog.setContentView(inflate);
                ((ImageView) inflate.findViewById(R.id.iv_close_bank_sheet_exp)).setOnClickListener(new ClickListener(9, bottomSheetDialog));
                bottomSheetDialog.show();
                return;
            default:
                // When lastRedemptionNav is null, the whole validation is skipped and nothing is
                // shown.
                if (fundDetailSheet.lastRedemptionNav != null) {
                    EditText amountInput = fundDetailSheet.amountInput;
                    Intrinsics.checkNotNull(amountInput);
                    // amountInput goes through checkNotNull, so a missing amount field throws
                    // before any message is shown.
                    CharSequence amountText = amountInput.getText();
                    Intrinsics.checkNotNullExpressionValue(amountText, "getText(...)");
                    // An empty field goes to the final else, which shows the same message as a
                    // zero count.
                    if (amountText.length() > 0) {
                        EditText amountInput2 = fundDetailSheet.amountInput;
                        Intrinsics.checkNotNull(amountInput2);
                        // Only the exact text "0" is caught here. Text such as "00" or "0.0"
                        // passes on and is caught by the numeric zero test after parsing.
                        if (Intrinsics.areEqual(amountInput2.getText().toString(), "0")) {
                            TextView textView = fundDetailSheet.unitPriceText;
                            if (textView != null) {
                                textView.setText("تعداد را وارد کنید");
                            }
                            View unitPriceView = fundDetailSheet.unitPriceText;
                            if (unitPriceView != null) {
                                unitPriceView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            EditText amountInput3 = fundDetailSheet.amountInput;
                            Intrinsics.checkNotNull(amountInput3);
                            // After DigitNormalizer.remove, the text is parsed as a double; text that
                            // does not parse gets the same message as an empty amount.
                            String amount = DigitNormalizer.remove(amountInput3.getText().toString());
                            Intrinsics.checkNotNullExpressionValue(amount, "remove(...)");
                            double count;
                            try {
                                count = Double.parseDouble(amount);
                            } catch (NumberFormatException e) {
                                // The catch sets the message and shows the label under a single
                                // null check, then returns before any balance is read.
                                TextView invalidText = fundDetailSheet.unitPriceText;
                                if (invalidText != null) {
                                    invalidText.setText("تعداد را وارد کنید");
                                    invalidText.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                            // With no selectedEvidence or voidableVolume, 0 units are redeemable.
                            CustomerEvidencesModel.Result result = fundDetailSheet.selectedEvidence;
                            Double voidableVolume = result != null && result.voidableVolume != null ? result.voidableVolume : 0.0;
                            // voidableVolume is cut to an int before the comparison, so a
                            // fractional balance rounds down. With 10.7 available, a count of 10
                            // passes, while 10.5 or 11 is rejected.
                            if (count == 0.0 || count > (int) voidableVolume.doubleValue()) {
                                TextView textView2 = fundDetailSheet.unitPriceText;
                                if (textView2 != null) {
                                    // One label serves both errors, and the zero case gets the
                                    // same text as an empty field.
                                    textView2.setText(count == 0.0 ? "تعداد را وارد کنید" : "تعداد بیشتر از موجودی قابل برداشت");
                                }
                                View unitPriceView = fundDetailSheet.unitPriceText;
                                if (unitPriceView != null) {
                                    unitPriceView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A count that passes hides any earlier count message before the
                                // agreement check runs.
                                View unitPriceView = fundDetailSheet.unitPriceText;
                                if (unitPriceView != null) {
                                    unitPriceView.setVisibility(View.GONE);
                                }
                                // isAgreed gates every step after the count check. Its message
                                // goes to unitsText, a different label from the one used for count
                                // errors.
                                if (!fundDetailSheet.isAgreed) {
                                    TextView textView3 = fundDetailSheet.unitsText;
                                    if (textView3 != null) {
                                        textView3.setText("قوانین تایید نشده است");
                                    }
                                    View unitsView = fundDetailSheet.unitsText;
                                    if (unitsView != null) {
                                        unitsView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Double nav = fundDetailSheet.lastRedemptionNav;
                                    // A null or non-positive lastRedemptionNav ends the click here
                                    // without a message, even though it was non-null at the top.
                                    if (nav != null && nav > 0.0) {
                                        // The preference flag isRedemptionOtpRequired, read as
                                        // false when absent, chooses between the two-tap code flow
                                        // and the direct path.
                                        if (PreferenceUtils.getSharedPreferences(AppGlobals.appContext, "context", 2131951676, 0).getBoolean("isRedemptionOtpRequired", false)) {
                                            View infoLayout = fundDetailSheet.infoLayout;
                                            // infoLayout's visibility is the only state that tells
                                            // the two taps apart. A null or visible layout sends
                                            // the tap to the code check in the else branch.
                                            if (infoLayout != null && infoLayout.getVisibility() == View.GONE) {
                                                // first tap shows the code field and starts the resend timer
                                                View infoLayout2 = fundDetailSheet.infoLayout;
                                                if (infoLayout2 != null) {
                                                    infoLayout2.setVisibility(View.VISIBLE);
                                                }
                                                // The amount field is made neither clickable nor
                                                // focusable, so the count cannot be edited through
                                                // it after this tap.
                                                View amountView = fundDetailSheet.amountInput;
                                                if (amountView != null) {
                                                    amountView.setClickable(false);
                                                }
                                                View amountView2 = fundDetailSheet.amountInput;
                                                if (amountView2 != null) {
                                                    amountView2.setFocusable(false);
                                                }
                                                new ResendCountDownTimer(3, fundDetailSheet).start();
                                                fundDetailSheet.refreshPrices();
                                            } else {
                                                CharSequence otp = null;
                                                EditText otpInput = fundDetailSheet.otpInput;
                                                if (otpInput != null) {
                                                    otp = otpInput.getText();
                                                }
                                                // A null otpInput leaves otp null, and checkNotNull
                                                // throws. An empty code gets a message in
                                                // minAmountText instead of a submission.
                                                Intrinsics.checkNotNull(otp);
                                                if (otp.length() > 0) {
                                                    // submitRedemption is called here only with a
                                                    // non-empty code and infoLayout not hidden; the code
                                                    // text itself is not passed to it.
                                                    fundDetailSheet.submitRedemption();
                                                } else {
                                                    TextView textView4 = fundDetailSheet.minAmountText;
                                                    if (textView4 != null) {
                                                        textView4.setText("لطفا کد را وارد کنید");
                                                    }
                                                    View minAmountView = fundDetailSheet.minAmountText;
                                                    if (minAmountView != null) {
                                                        minAmountView.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        } else {
                                            // Without the code flow, infoLayout stays hidden: the
                                            // tap locks the amount field and refreshes the count,
                                            // whose answer submits the redemption.
                                            View infoLayout = fundDetailSheet.infoLayout;
                                            // When infoLayout is visible or null, this path does
                                            // nothing.
                                            if (infoLayout != null && infoLayout.getVisibility() == View.GONE) {
                                                View amountView = fundDetailSheet.amountInput;
                                                if (amountView != null) {
                                                    amountView.setClickable(false);
                                                }
                                                View amountView2 = fundDetailSheet.amountInput;
                                                if (amountView2 != null) {
                                                    amountView2.setFocusable(false);
                                                }
                                                fundDetailSheet.refreshPrices();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        TextView textView = fundDetailSheet.unitPriceText;
                        if (textView != null) {
                            textView.setText("تعداد را وارد کنید");
                        }
                        View unitPriceView = fundDetailSheet.unitPriceText;
                        if (unitPriceView != null) {
                            unitPriceView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
        }
    }
}
