package callbacks

import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * Told by the fund convert dialog when its request has succeeded. kind 4 is the home screen (a
 * HomeActivity target): its figures are reloaded.
 */
class HomeRefreshListener(val kind: Int, val target: Any) {
    fun onSuccess() {
        (target as HomeActivity).mainViewModel?.refresh()
    }
}
