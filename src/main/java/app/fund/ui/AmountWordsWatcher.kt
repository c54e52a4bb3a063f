/*
 * On each purchase-amount edit, asks the host to validate it, then shows the amount in Persian
 * words below the field or hides that hint.
 */
package app.fund.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.support.PersianNumberFormat

/**
 * TextWatcher برای نمایش مبلغ به صورت کلمه‌ای (حروف)
 */
class AmountWordsWatcher(private val host: FundPurchaseFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        host.validateAmount()

        val amount = editable?.toString()?.replace(",", "")?.toLongOrNull()
        // Words show only when the parsed number's text, commas removed, exceeds one character: 7
        // hides them, 12 shows them.
        if (amount != null && amount.toString().length > 1) {
            host.tvTermsHint?.visibility = View.VISIBLE
            host.tvTermsHint?.text = PersianNumberFormat.toPersianWords(amount)
        } else {
            host.tvTermsHint?.visibility = View.GONE
            host.tvTermsHint?.text = ""
        }
    }
}
