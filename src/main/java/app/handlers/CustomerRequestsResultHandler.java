package app.handlers;

import ir.alnoro.app.model.CustomerRequestsModel;
import ir.alnoro.app.ui.AppGlobals;

/**
 * Each result overwrites the global list. The wrong model type throws ClassCastException.
 */
public final class CustomerRequestsResultHandler implements R4.l_2 {
    @Override
    public final Object j(Object o) {
        CustomerRequestsModel customerRequestsModel = (CustomerRequestsModel) o;
        AppGlobals.customerRequests = customerRequestsModel.result;
        return D4.l_2.a;
    }
}
