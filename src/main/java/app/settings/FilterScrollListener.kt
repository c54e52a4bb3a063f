package app.settings

import androidx.recyclerview.widget.RecyclerView

class FilterScrollListener(val owner: FundDetailFragment) : RecyclerView.OnScrollListener() {

    private var scrollDistance = 0
    private val threshold = 20

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // اگر به سمت پایین اسکرول شود و پنل باز باشد، پنل بسته شود
        if (scrollDistance > threshold && owner.isExpanded) {
            owner.toggleSection(owner.placeholderView!!, owner.closeIcon!!)
            scrollDistance = 0 // Reset after collapse
        }
        // اسکرول به سمت بالا: در حالت بسته کاری انجام نمی‌شود
        else if (scrollDistance < -threshold) {
            if (!owner.isExpanded) {
            }
        }
        // جمع کردن فاصله اسکرول در جهت متناسب با وضعیت پنل
        if ((owner.isExpanded && dy > 0) || (!owner.isExpanded && dy < 0)) {
            scrollDistance += dy
        }
    }
}
