package app.navigation

import android.view.View
import app.fund.ui.FundDetailSheet

/**
 * The fund detail sheet's NAV-history button: opens the fund's detail page on the home screen. [kind] is the number the sheet gives it.
 */
class FundHistoryClickListener(val kind: Int, private val sheet: FundDetailSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.openFundDetail()
    }
}
