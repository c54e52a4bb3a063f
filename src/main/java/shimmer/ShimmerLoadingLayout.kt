// The shimmer placeholder the direct debit screen holds over its card, account and balance rows.
// It is the library's SkeletonLayout (com.faltenreich:skeletonlayout) under the calls that screen
// makes: start shows the shimmering skeleton, stop the content.
package shimmer

import android.content.Context
import android.util.AttributeSet
import com.faltenreich.skeletonlayout.SkeletonLayout

class ShimmerLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkeletonLayout(context, attrs, defStyleAttr) {

    fun start() = showSkeleton()

    fun stop() = showOriginal()
}
