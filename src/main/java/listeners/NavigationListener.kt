package listeners

import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.google.android.material.navigation.NavigationBarView
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * Bottom-navigation listener of HomeActivity (kind 2): each tab shows its pager page; any page
 * opened over the pager is closed first, the title is reset and the navigation stays visible.
 */
class NavigationListener(val kind: Int, val activity: HomeActivity) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val page = when (item.itemId) {
            R.id.navigation_home -> 0
            R.id.navigation_menu -> 1
            R.id.navigation_funds -> 2
            R.id.navigation_account -> 3
            else -> 4
        }
        activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        activity.mViewPager.setCurrentItem(page, false)
        activity.setPageName("", false)
        activity.setNavVisible(true)
        return true
    }
}
