/*
 * Formats a card-number field into dash-separated groups of four digits as the user types. At
 * sixteen digits it shows the fragment's loader and starts runCheckGiftCardJob on an IO coroutine,
 * passing it the FundViewModel success and error LiveData. Below sixteen digits it hides the ID
 * state text and disables the send button.
 */
package app.customerrequest

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.api.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.service.coroutines.runCheckGiftCardJob

class CardNumberWatcher(private val fragment: GiftCardFragment) : TextWatcher {
    /**
     * True while this watcher rewrites the field itself, so the callback this causes is ignored.
     */
    private var formatting = false
    /**
     * Dash-free digits from the last pass; an edit that leaves them unchanged is skipped, so the
     * same number is not checked twice.
     */
    private var previousDigits = ""
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.toString().replace("-", "")
        if (digits == previousDigits) return

        if (digits.length == 16) {
            val cardNumber = s.toString().replace("-", "")
            fragment.checkIco.visibility = View.GONE
            fragment.checkLoader.visibility = View.VISIBLE
            val viewModel = fragment.wSViewModel
            val liveData = viewModel.checkGiftCardLiveData
            val newOrderErrorLiveData = viewModel.checkGiftCardErrorLiveData
            val apiService = APIClient.getApiService()
            CoroutineScope(Dispatchers.IO).launch {
                runCheckGiftCardJob(
                    apiService, cardNumber,
                    newOrderErrorLiveData,
                    liveData
                )
            }

        } else {
            fragment.txtUniqueIdState.visibility = View.GONE
            fragment.setSendButtonState(false)
        }

        // A dash goes before every fourth digit after the first group, so 1234567890123456 becomes
        // 1234-5678-9012-3456.
        val formatted = StringBuilder()
        for (i in digits.indices) {
            if (i > 0 && i % 4 == 0) formatted.append("-")
            formatted.append(digits[i])
        }

        val formattedString = formatted.toString()
        formatting = true
        previousDigits = digits
        val selectionPos = formattedString.length
        // The listener is removed around setText so the rewrite does not run this method again;
        // the cursor is then placed at the end of the new text.
        fragment.editCard.removeTextChangedListener(this)
        fragment.editCard.setText(formattedString)
        fragment.editCard.setSelection(if (selectionPos > formattedString.length) formattedString.length else selectionPos)
        fragment.editCard.addTextChangedListener(this)
        formatting = false
    }
}
