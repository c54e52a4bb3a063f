/*
 * Handles clicks on the purchase fragment, choosing by the action code given at construction.
 * Action 0 opens the online contract document in PDFActivity. Any other code switches the fragment
 * to purchase mode 1 and unchecks chkAutoRenew.
 */
package app.fund.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import ir.alnoro.app.ui.views.PDFActivity;

public final class ContractClickListener implements View.OnClickListener {
    public final int action;
    public final FundPurchaseFragment owner;

    public ContractClickListener(FundPurchaseFragment fundPurchaseFragment, int action) {
        this.action = action;
        this.owner = fundPurchaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FundPurchaseFragment fundPurchaseFragment2 = this.owner;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(fundPurchaseFragment2.getContext(), PDFActivity.class);
                // The document address travels to PDFActivity in the "url" extra of the intent,
                // and it is fixed in this line.
                intent.putExtra("url", "https://app.bank.example/docs/Online_Contract.pdf");
                fundPurchaseFragment2.startActivity(intent);
                return;
            default:
                // In mode 1, the submit click in SubscriptionClickListener requires a gateway
                // choice and then calls requestPayment.
                fundPurchaseFragment2.setPurchaseMode(1);
                // chkAutoRenew may be null; in that case only the mode changes.
                CompoundButton compoundButton = fundPurchaseFragment2.chkAutoRenew;
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                    return;
                }
                return;
        }
    }
}
