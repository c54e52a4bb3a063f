/*
 * Handles a click for DashboardFragment2 using a fixed action code. ACTION_BACK sets the home view
 * model's sidebar flag to true, and any other code opens the all-requests page over the home
 * container.
 */
package app.milenix

import android.view.View
import app.customerrequest.CustomerRequestFragment
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

class FundClickListener(
    private val fragment: DashboardFragment2,
    private val action: Int
) : View.OnClickListener {

    companion object {
        const val ACTION_BACK = 0
    }

    override fun onClick(v: View) {
        when (action) {
            // The !! throws if the fragment's homeViewModel is still null when the click arrives.
            ACTION_BACK -> fragment.homeViewModel!!.sidebarLiveData.setValue(true)

            else -> {
                val requestFragment = CustomerRequestFragment()
                val transaction = fragment.requireActivity()
                    .supportFragmentManager
                    .beginTransaction()

                // add keeps the current fragment underneath. The tag is reused as the back-stack
                // name, so pressing back removes this page.
                transaction.add(R.id.activityHome_frm_container, requestFragment, "ALL_FUND_FRAGMENT")
                transaction.addToBackStack("ALL_FUND_FRAGMENT")
                transaction.commit()
                (fragment.activity as HomeActivity).setNavVisible(true)

                (fragment.requireActivity() as HomeActivity).setPageName(fragment.requireActivity().resources.getString(R.string.allRequests), true)
            }
        }
    }
}
