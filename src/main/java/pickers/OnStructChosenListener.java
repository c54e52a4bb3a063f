package pickers;

import app.dashboard.CustomerTurnOverFragment;
import app.pickers.StructPickListener;
import ir.alnoro.app.model.AllFundDetailModel;

/**
 * The turnover screen's fund sheet: a chosen fund (data is its mutualFundId) becomes the turnover
 * filter by its register number, its symbol goes into txtFund, and the list reloads.
 */
public final class OnStructChosenListener implements StructPickListener {
    public final CustomerTurnOverFragment fragment;

    public OnStructChosenListener(CustomerTurnOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPicked(String data, String name, Integer id) {
        for (AllFundDetailModel.Result fund : fragment.fundList) {
            if (fund != null && String.valueOf(fund.mutualFundId).equals(data)) {
                fragment.seoRegisterNumber = String.valueOf(fund.seoRegisterNumber);
            }
        }
        fragment.txtFund.setText(name);
        fragment.loadTurnOver();
    }
}
