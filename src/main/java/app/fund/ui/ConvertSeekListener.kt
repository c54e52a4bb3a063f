package app.fund.ui

import android.widget.SeekBar
import app.text.DigitNormalizer
import D4.u

/**
 * isRefreshing is true only between touch start and stop, so only drags by the user rewrite the
 * amount.
 */
class ConvertSeekListener(private val sheet: FundConvertDialog) : SeekBar.OnSeekBarChangeListener{
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            sheet.isRefreshing = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            sheet.isRefreshing = false
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (sheet.isRefreshing) {
                // Multiplying before dividing keeps precision, so progress 25 of 2,000,000 gives
                // 500,000.
                val ra = (progress * sheet.convertAmount) / 100

                // محاسبه از Source
                try {

                    sheet.txtFundDescription!!.text = sheet.formatter.formatLong( (ra.toDouble()/ DigitNormalizer.remove(sheet.getFundPrice(sheet.visibleFrom[0])).toDouble()).u() )
                    // Setting this text fires the amount watcher, which sees isRefreshing and
                    // skips posting progress back.
                    sheet.etAmount?.apply { setText(sheet.formatter.formatLong(ra)) }
                } catch (ex: Exception){
                    ex.printStackTrace()
                }
            }
        }


}
