package app.handlers;

import ir.alnoro.app.model.OnlinePaymentsModel;
import ir.alnoro.app.ui.AppGlobals;

/**
 * The latest response replaces the global value. The wrong type throws ClassCastException.
 */
public final class RegisterOnlinePaymentsHandler implements R4.l_2 {
    @Override
    public final Object j(Object o) {
        OnlinePaymentsModel onlinePaymentsModel = (OnlinePaymentsModel) o;
        AppGlobals.onlinePayments = onlinePaymentsModel.result;
        return D4.l_2.a;
    }
}
