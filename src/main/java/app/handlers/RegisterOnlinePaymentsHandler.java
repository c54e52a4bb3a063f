/*
 * Stores an OnlinePaymentsModel's result in AppGlobals.onlinePayments, replacing the previous
 * value. Unlike OnlinePaymentsResultHandler there is no null check, so a null argument throws.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ir.alnoro.app.model.OnlinePaymentsModel;
import ir.alnoro.app.ui.AppGlobals;

public final class RegisterOnlinePaymentsHandler implements Function1<Object, Unit> {
    @Override
    public final Unit invoke(Object o) {
        OnlinePaymentsModel onlinePaymentsModel = (OnlinePaymentsModel) o;
        AppGlobals.onlinePayments = onlinePaymentsModel.result;
        return Unit.INSTANCE;
    }
}
