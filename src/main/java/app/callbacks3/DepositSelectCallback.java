package app.callbacks3;

import app.fund.ui.FundPurchaseFragment;
import app.pickers.SortSelectionListener;
import ir.alnoro.app.model.AllBankDepositModel;

/**
 * The bank account picked in the purchase screen's bank sheet. The sheet passes the row position
 * as data and the bank title as name; the account number of that deposit becomes the destination
 * account the deposit-slip confirmation names.
 */
public final class DepositSelectCallback implements SortSelectionListener {
    public final FundPurchaseFragment fragment;
    public final AllBankDepositModel depositModel;

    public DepositSelectCallback(FundPurchaseFragment fragment, AllBankDepositModel depositModel) {
        this.fragment = fragment;
        this.depositModel = depositModel;
    }

    @Override
    public void onSelected(String data, String name) {
        AllBankDepositModel.Result deposit = depositModel.result.get(Integer.parseInt(data));
        fragment.descriptionText = deposit.accountNumber;
        // The chosen bank (mode 3 needs one) and its deposit id, which the receipt upload sends.
        fragment.fundIdText = name;
        fragment.amountText = String.valueOf(deposit.id);
    }
}
