package app.settings

import android.view.View
import ir.alnoro.app.R
import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * Opens a page of the settings area over the home screen, under the tag that HomeActivity's back
 * handling pops: kind 0 the support page (menu "contact"), 2 the same page of questions and guides
 * (menu "guide" and "questions"), any other kind the password change page (account page).
 */
class PageOpenClickListener(private val activity: HomeActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val (page, tag, title) = when (kind) {
            0 -> Triple(SupportFragment(), "SUPPORT_FRAGMENT", "پشتیبانی")
            2 -> Triple(SupportFragment(), "FAQ_FRAGMENT", "سوالات متداول")
            else -> Triple(PasswordChangeFragment(), "CHANGE_PASS_FRAGMENT", "تغییر رمز عبور")
        }
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.container, page, tag)
            .addToBackStack(tag)
            .commit()
        activity.setPageName(title, true)
    }
}
