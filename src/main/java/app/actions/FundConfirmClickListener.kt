package app.actions

import android.view.View
import app.fund.ui.FundDetailSheet

/**
 * The fund detail sheet's confirm button: opens the fund's detail page on the home screen. [kind] is the number the sheet gives it.
 */
class FundConfirmClickListener(val kind: Int, private val sheet: FundDetailSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.openFundDetail()
    }
}
