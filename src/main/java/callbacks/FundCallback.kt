package callbacks

import ir.alnoro.app.ui.views.home.HomeActivity

/**
 * Told by a fund sheet when its request has completed. kind 2 is the home screen (a
 * HomeActivity target): its figures are reloaded.
 */
class FundCallback(val kind: Int, val target: Any) {
    fun onComplete() {
        (target as HomeActivity).mainViewModel?.refresh()
    }
}
