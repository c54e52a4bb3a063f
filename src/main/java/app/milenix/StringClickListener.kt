package app.milenix

import android.view.View
import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * The account dashboard's standing-orders item (kind 9): opens the direct debit page, as the home
 * activity does on directDebitData.
 */
class StringClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as DashboardFragment
        HomeDirectDebitHandler(fragment.requireActivity() as HomeActivity, 0).invoke(null)
    }
}
