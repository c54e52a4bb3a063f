package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ir.alnoro.app.model.OnlinePaymentsModel;
import ir.alnoro.app.ui.AppGlobals;

/**
 * Both modes store the same result. The global holds only the latest response; a failed
 * request (null) leaves it as it was.
 */
public final class OnlinePaymentsResultHandler implements Function1<Object, Unit> {
    public final int mode;

    public OnlinePaymentsResultHandler(int mode) {
        this.mode = mode;
    }
    @Override
    public final Unit invoke(Object o) {
        switch (mode) {
            case 0:
                OnlinePaymentsModel onlinePaymentsModel = (OnlinePaymentsModel) o;
                if (onlinePaymentsModel != null) AppGlobals.onlinePayments = onlinePaymentsModel.result;
                break;
            default:
                OnlinePaymentsModel onlinePaymentsModel2 = (OnlinePaymentsModel) o;
                if (onlinePaymentsModel2 != null) AppGlobals.onlinePayments = onlinePaymentsModel2.result;
                break;
        }
        return Unit.INSTANCE;
    }
}
