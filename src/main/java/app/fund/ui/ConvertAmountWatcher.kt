/*
 * Reacts to edits of the conversion amount in FundConvertDialog. It shows unit counts for the
 * source fund and, when one exists, another fund, and picks a note for the amount. It also syncs
 * the seek bar and the amount hint. It shares isUpdating with ConvertSeekListener: during a drag,
 * progress is not posted back and the hint update waits 30 ms. pendingTask holds the single queued
 * hint update, so each edit replaces the previous one.
 */
package app.fund.ui

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.text.DigitNormalizer
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConvertAmountWatcher (private val sheet: FundConvertDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val amount = DigitNormalizer.remove(editable.toString())!!
        if (amount.isNotEmpty()) {
            if (sheet.redemptionNav == null) {
                sheet.redemptionNav = 0.0
            }

            // Source units are the amount divided by the price of the first eligible fund matching
            // fundId, rounded to the nearest unit; 2,000,000 at a price of 400,000 gives 5.
            val funds = sheet.eligibleFrom.filter { it.mutualFundId == sheet.fundId }

            // محاسبه از Source (مبدأ)
            sheet.txtFundDescription!!.text =
                sheet.formatter.formatLong((amount.toDouble() / DigitNormalizer.remove(sheet.getFundPrice(funds[0])).toDouble()).roundToLong())

            // محاسبه از Target (مقصد) — فقط اگر funds خالی نباشد
            val funds1 = sheet.funds!!.filter { it.mutualFundId != sheet.fundId }
            if (funds1.isNotEmpty()) {
                sheet.txtCountTo?.text = sheet.formatter.formatLong(
                    (amount.toDouble() / DigitNormalizer.remove(sheet.getFundPrice(funds1[0])).toDouble()).roundToLong()
                )
            }

            // Checks run in order: text exactly "0", above convertAmount, below 1,040,000; the
            // first match sets the note, otherwise the note is hidden.
            if (sheet.etAmount!!.text.toString() == "0") {

                // TXT NOTE Amount cant be 0
                sheet.txtFeeNote?.visibility = View.VISIBLE
                sheet.txtFeeNote?.text = "مبلغ را وارد کنید"

            } else if (DigitNormalizer.remove(sheet.etAmount!!.text.toString()).toDouble() > sheet.convertAmount) {

                // TXT NOTE Max Amount
                sheet.txtFeeNote?.visibility = View.VISIBLE
                sheet.txtFeeNote?.text = "حداکثر مبلغ قابل برداشت" +
                        " ${sheet.formatter.formatLong(sheet.convertAmount)}" +
                        " ریال می باشد "

            } else if (DigitNormalizer.remove(sheet.etAmount!!.text.toString()).toDouble() < 1040000) {

                // TXT NOTE Amount cant be less
                sheet.txtFeeNote?.visibility = View.VISIBLE
                sheet.txtFeeNote?.text = "حداقل مبلغ تبدیل" +
                        " 1,040,000" +
                        " ریال می باشد "

            } else {

                // مخفی کردن TXT NOTE
                sheet.txtFeeNote?.visibility = View.GONE
            }

        } else {

            // Amount empty → reset همه
            sheet.txtCountTo?.setText(sheet.formatter.formatInt(0))

            // TXT NOTE پیش‌فرض
            sheet.txtFeeNote?.visibility = View.VISIBLE
            sheet.txtFeeNote?.text = "مبلغ را وارد کنید"

            sheet.txtFundDescription!!.text = "0"
        }

        if (!sheet.isUpdating) {
            if (amount.isNotEmpty()) {
                // Progress is the amount as a percent of convertAmount, so 500,000 of 2,000,000
                // posts 25.
                val percentage = amount.replace(",", "").replace("\u066c", "").toDouble() * 100 / sheet.convertAmount
                Handler(Looper.getMainLooper()).post(
                    SeekBarProgressRunnable(sheet, percentage)
                )
            } else
                Handler(Looper.getMainLooper()).post {
                    // An empty amount puts the seek bar back to the start.
                    sheet.priceSeek.progress = 0
                }
        }

        // Cancel the pending update and schedule a new one
        sheet.pendingTask?.cancel()
        // Cancelling first means only the latest edit's hint update runs; during a drag it is
        // delayed 30 ms.
        sheet.pendingTask = sheet.lifecycleScope.launch {
            if (sheet.isUpdating)
                delay(30)
            sheet.updateAmountHint(editable?.toString())
        }
    }

}
