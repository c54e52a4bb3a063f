/*
 * On a gateway tap, stores its code as lastRequestCode and its maxPayableAmount as maxAmountLimit,
 * falling back to 9999999999999999 when none is set.
 */
package app.fund.ui

import app.listeners.ItemClickListener

class GatewaySelectListener(private val host: FundPurchaseFragment) :ItemClickListener{

    override fun onItemClick(position: Int) {
        host.lastRequestCode = host.gatewayList!![position].code
        if (host.gatewayList!![position].maxPayableAmount != null) {
            host.maxAmountLimit = host.gatewayList!![position].maxPayableAmount
        }else host.maxAmountLimit = 9999999999999999L
    }
    override fun onItemAction(text: String?, position: Int) {}
}
