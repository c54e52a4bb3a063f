package app.navigation

import android.view.View
import app.fund.ui.FundDetailSheet

/**
 * The fund detail sheet's sell button: closes the sheet. [kind] is the number the sheet gives it.
 */
class FundFragmentClickListener(val kind: Int, private val sheet: FundDetailSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}
