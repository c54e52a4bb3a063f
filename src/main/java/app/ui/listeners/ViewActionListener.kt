package app.ui.listeners

import android.view.View
import app.milenix.CustomerAssetFragment

/**
 * The sort label of the "my assets" page (kind 12): flips the order of the fund rows.
 */
class ViewActionListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as CustomerAssetFragment).reverseFundList()
    }
}
