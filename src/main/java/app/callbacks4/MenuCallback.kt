package app.callbacks4

import android.view.View
import app.milenix.MenuFragment
import app.settings.VersionFragment
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * Menu item clicks. Kind 8 (the "about" item of MenuFragment) opens the about page, the app
 * version screen, on top of the home screen under the tag the home back handling pops.
 */
class MenuCallback(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                val fragment = target as MenuFragment
                val activity = fragment.requireActivity() as HomeActivity
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.container, VersionFragment(), "ABOUT_FRAGMENT")
                    .addToBackStack("ABOUT_FRAGMENT")
                    .commit()
                activity.setPageName("درباره ما", true)
            }
        }
    }
}
