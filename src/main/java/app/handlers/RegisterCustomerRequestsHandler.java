/*
 * Stores a CustomerRequestsModel's result in AppGlobals.customerRequests, overwriting any earlier
 * value, the same work CustomerRequestsResultHandler does; a null argument throws.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.ui.AppGlobals;

public final class RegisterCustomerRequestsHandler implements Function1<Object, Unit> {
    @Override
    public final Unit invoke(Object o) {
        CustomerRequestsModel customerRequestsModel = (CustomerRequestsModel) o;
        AppGlobals.customerRequests = customerRequestsModel.result;
        return Unit.INSTANCE;
    }
}
