/*
 * Kotlin Function1 callback for PaymentFragment, with a mode fixed at construction. Mode 0 ignores
 * its argument and switches the form layout. It shows the continue button again, hides the
 * loading, funds, captcha and guide views, shows the code row, clears the captcha text and
 * relabels the button. It then sets index to 1 and starts a ResendCountDownTimer. Any other mode
 * treats the argument as an error message, shows the button again, hides loading and posts the
 * message through addMessage.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public final class FundLoginHandler implements Function1<Object, Unit> {
    public final int mode;
    public final PaymentFragment fragment;

    public FundLoginHandler(PaymentFragment paymentFragment, int mode) {
        this.mode = mode;
        this.fragment = paymentFragment;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.mode) {
            case 0:
                PaymentFragment paymentFragment = this.fragment;
                View view = paymentFragment.btnContiniue;
                // Each view field is checked before use. An unassigned one throws
                // UninitializedPropertyAccessException naming the property, and the visibility
                // changes already made stay applied.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                    throw null;
                }
                view.setVisibility(View.VISIBLE);
                View view2 = paymentFragment.llLoading;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                View view3 = paymentFragment.llFunds;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llFunds");
                    throw null;
                }
                view3.setVisibility(View.GONE);
                View view4 = paymentFragment.llCode;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llCode");
                    throw null;
                }
                view4.setVisibility(View.VISIBLE);
                View view5 = paymentFragment.llCaptcha;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llCaptcha");
                    throw null;
                }
                view5.setVisibility(View.GONE);
                View view6 = paymentFragment.tvGuide;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvGuide");
                    throw null;
                }
                view6.setVisibility(View.GONE);
                TextView textView = paymentFragment.edtCaptcha;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtCaptcha");
                    throw null;
                }
                textView.setText("");
                // btnContiniue is read again, this time as a TextView, so that its label can be
                // replaced.
                TextView textView2 = paymentFragment.btnContiniue;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                    throw null;
                }
                textView2.setText("\u062a\u0627\u06cc\u06cc\u062f \u0648 \u0627\u062f\u0627\u0645\u0647");
                // index and the timer come last, after every view lookup has succeeded. A missing
                // view therefore leaves index unchanged and starts no timer.
                paymentFragment.index = 1;
                new ResendCountDownTimer(paymentFragment).start();
                return Unit.INSTANCE;
            default:
                // Unlike mode 0, this path leaves llFunds, llCode, llCaptcha and tvGuide as they
                // are. Only the button and the loading row change.
                String message = (String) value;
                PaymentFragment paymentFragment2 = this.fragment;
                View view7 = paymentFragment2.btnContiniue;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnContiniue");
                    throw null;
                }
                view7.setVisibility(View.VISIBLE);
                View view8 = paymentFragment2.llLoading;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("llLoading");
                    throw null;
                }
                view8.setVisibility(View.GONE);
                // The type key is fixed to error, and addMessage receives the message string
                // unchanged.
                HashMap hashMap = new HashMap();
                hashMap.put("message", message);
                hashMap.put("type", "error");
                paymentFragment2.addMessage(hashMap);
                return Unit.INSTANCE;
        }
    }
}
