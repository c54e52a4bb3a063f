/*
 * Kotlin Function1 callback with two modes chosen at construction. Mode 0 takes an
 * OnBackPressedCallback, checks that it is not null, and returns without any other action. Any
 * other mode takes a FlatFundDividenedModel and stores its result in AppGlobals.flatFundDividends,
 * replacing the previous value.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ir.alnoro.app.model.FlatFundDividenedModel;
import ir.alnoro.app.ui.AppGlobals;
import androidx.activity.OnBackPressedCallback;
import ir.alnoro.app.ui.views.login.LoginActivity;

public final class FundDividendHandler implements Function1<Object, Unit> {
    public final int mode;

    public FundDividendHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.mode) {
            case 0:
                OnBackPressedCallback callback = (OnBackPressedCallback) value;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                return Unit.INSTANCE;
            default:
                FlatFundDividenedModel flatFundDividenedModel = (FlatFundDividenedModel) value;
                int flag = LoginActivity.DEFAULT_FLAG;
                // A null model here throws NullPointerException when result is read.
                AppGlobals.flatFundDividends = flatFundDividenedModel.result;
                return Unit.INSTANCE;
        }
    }
}
