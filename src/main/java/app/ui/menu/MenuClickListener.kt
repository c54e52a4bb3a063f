package app.ui.menu

import android.view.View
import app.milenix.DashboardFragment
import app.milenix.HomeRouteHandler
import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * The account dashboard's missed-requests item (kind 6): opens the requests page, as the home
 * activity does for a tab-one count.
 */
class MenuClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as DashboardFragment
        HomeRouteHandler(fragment.requireActivity() as HomeActivity, 0).invoke(null)
    }
}
