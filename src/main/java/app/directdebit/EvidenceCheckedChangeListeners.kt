package app.directdebit

import android.widget.CompoundButton

/**
 * The "by worth" box of a FundEvidenceSheet: checking it clears the count box and hands the
 * voidable worth to the sheet's callback (autoSelect true), then closes the sheet.
 */
class WorthCheckedChangeListener(val sheet: FundEvidenceSheet, val worth: Long) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        sheet.chkCount.isChecked = false
        sheet.callback.invoke(true, "ارزش قابل ابطال", sheet.formatter.formatLong(worth))
        sheet.dismiss()
    }
}

/**
 * The "by count" box of a FundEvidenceSheet: checking it clears the worth box and hands the
 * voidable volume to the sheet's callback (autoSelect false), then closes the sheet.
 */
class CountCheckedChangeListener(val sheet: FundEvidenceSheet, val volume: String) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        sheet.chkWorth.isChecked = false
        sheet.callback.invoke(false, "تعداد قابل ابطال", volume)
        sheet.dismiss()
    }
}
