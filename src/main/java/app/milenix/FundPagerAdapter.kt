/*
 * Forwards each selected slide position except 0 to the home view model as a (position, 1) pair.
 */
package app.milenix

import android.util.Pair
import app.adapter.FundAttachmentAdapter
import app.util.SlideItem


class FundPagerAdapter(
    private val fragment: DashboardFragment2,
    list: ArrayList<SlideItem>,
    listContainer: BannerRestartAction
) : FundAttachmentAdapter(list, listContainer) {

    override fun onPositionSelected(position: Int) {
        if (position == 0) return
        fragment.homeViewModel?.pageLiveData?.setValue(Pair(position, 1))
    }
}
