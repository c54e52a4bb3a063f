package app.fund.ui

import android.widget.SeekBar
import app.text.DigitNormalizer
import kotlin.math.roundToLong

/**
 * isUpdating is true only between touch start and stop, so only drags by the user rewrite the
 * amount.
 */
class ConvertSeekListener(private val sheet: FundConvertDialog) : SeekBar.OnSeekBarChangeListener{
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            sheet.isUpdating = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            sheet.isUpdating = false
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (sheet.isUpdating) {
                // Multiplying before dividing keeps precision, so progress 25 of 2,000,000 gives
                // 500,000.
                val ra = (progress * sheet.convertAmount) / 100

                // محاسبه از Source
                try {

                    sheet.txtFundDescription!!.text = sheet.formatter.formatLong( (ra.toDouble()/ DigitNormalizer.remove(sheet.getFundPrice(sheet.visibleFrom[0])).toDouble()).roundToLong() )
                    // Setting this text fires the amount watcher, which sees isUpdating and
                    // skips posting progress back.
                    sheet.etAmount?.apply { setText(sheet.formatter.formatLong(ra)) }
                } catch (ex: Exception){
                    ex.printStackTrace()
                }
            }
        }


}
