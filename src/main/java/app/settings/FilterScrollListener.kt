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
        // اسکرول به سمت بالا: در حالت بسته فقط فاصله اسکرول صفر می‌شود
        else if (scrollDistance < -threshold) {
            if (!owner.isExpanded) {
                scrollDistance = 0
            }
        }
        // جمع کردن فاصله اسکرول در جهت متناسب با وضعیت پنل
        if ((owner.isExpanded && dy > 0) || (!owner.isExpanded && dy < 0)) {
            scrollDistance += dy
        }
    }
}
