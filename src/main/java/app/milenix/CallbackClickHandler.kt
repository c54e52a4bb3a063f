package app.milenix

import android.view.View
import app.dashboard.CustomerTurnOverFragment
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * The account dashboard's fund-status item (kind 11): opens the turnover report over the home
 * screen.
 */
class CallbackClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as DashboardFragment
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.replace_fragment_container, CustomerTurnOverFragment(), "TURN_OVER_FRAGMENT")
            .addToBackStack("TURN_OVER_FRAGMENT")
            .commit()
        (fragment.requireActivity() as HomeActivity).setPageName("گردش حساب", true)
    }
}
