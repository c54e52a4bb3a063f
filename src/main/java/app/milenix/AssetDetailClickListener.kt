package app.milenix

/**
 * Listener of the per-fund detail rows (FundListAdapter): the row handlers reach the screen
 * through fragment; the reinvest switch row reloads the screen's data.
 */
class AssetDetailClickListener(@JvmField val fragment: CustomerAssetFragment) {

    fun onDetailClick() {
        fragment.reloadData()
    }

    /** The name the fund rows call it by. */
    fun onItemClick() = onDetailClick()
}
