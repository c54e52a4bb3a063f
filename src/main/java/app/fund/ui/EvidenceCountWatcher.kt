package app.fund.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.text.DigitNormalizer

class EvidenceCountWatcher(private val host: FundDetailSheet) : TextWatcher {

    /**
     * Delegates to the host, so the value persists on the sheet rather than in this watcher.
     */
    private var lastRedemptionNav: Double?
        get() = host.lastRedemptionNav
        set(value) { host.lastRedemptionNav = value }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // The field shows count times the last redemption NAV, with a missing NAV treated as 0.
        // For example, 10 units at 150,000 gives 1,500,000. Text that is not a number is handled
        // like an empty field.
        val count = DigitNormalizer.remove(editable.toString())!!
        if (count.toDoubleOrNull() != null) {
            if (lastRedemptionNav == null) lastRedemptionNav = 0.0

            host.fundNameText!!.text = host.amountFormatter.formatDouble(
                count.toDouble() * lastRedemptionNav!!
            )

            if (host.amountInput!!.text.toString() == "0") {
                host.unitPriceText?.visibility = View.VISIBLE
                host.unitPriceText?.text = "تعداد را وارد کنید"
            } else {
                // voidableVolume is converted with toInt() before comparing. With no evidence or
                // volume present, 0 units are redeemable, as the sheet shows.
                val voidableVolume = host.selectedEvidence?.voidableVolume ?: 0.0
                if (DigitNormalizer.remove(host.amountInput!!.text.toString()).toDouble() >
                    voidableVolume.toInt()
                ) {
                    host.unitPriceText?.text = "تعداد بیشتر از موجودی قابل برداشت"
                    host.unitPriceText?.visibility = View.VISIBLE
                } else {
                    host.unitPriceText?.visibility = View.GONE
                }
            }
        } else {
            // Clearing the field resets the total to 0 and shows the enter-count note.
            host.unitPriceText?.visibility = View.VISIBLE
            host.unitPriceText?.text = "تعداد را وارد کنید"
            host.fundNameText!!.text = "0"
        }
    }
}
