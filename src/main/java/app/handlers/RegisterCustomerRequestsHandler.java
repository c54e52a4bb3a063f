package app.handlers;

import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.ui.AppGlobals;

/**
 * The latest response replaces the global list. The wrong type throws ClassCastException.
 */
public final class RegisterCustomerRequestsHandler implements R4.l_2 {
    @Override
    public final Object j(Object o) {
        CustomerRequestsModel customerRequestsModel = (CustomerRequestsModel) o;
        AppGlobals.customerRequests = customerRequestsModel.result;
        return D4.l_2.a;
    }
}
