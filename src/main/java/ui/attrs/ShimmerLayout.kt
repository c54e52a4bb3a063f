// The shimmer placeholder the fragments' layouts hold over cards and lists while data loads.
// It is the library's SkeletonLayout (com.faltenreich:skeletonlayout) under the calls the
// fragments make: every start call shows the shimmering skeleton, every stop call the content.
package ui.attrs

import android.content.Context
import android.util.AttributeSet
import com.faltenreich.skeletonlayout.SkeletonLayout

open class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkeletonLayout(context, attrs, defStyleAttr) {

    fun startShimmer() = showSkeleton()

    fun stopShimmer() = showOriginal()

    fun startLoading() = showSkeleton()

    fun stopLoading() = showOriginal()

    fun start() = showSkeleton()

    fun stop() = showOriginal()

    // The JVM names differ from the inherited property setters, which have the same signature.
    @JvmName("applyMaskColor")
    fun setMaskColor(color: Int) {
        maskColor = color
    }

    @JvmName("applyShimmerColor")
    fun setShimmerColor(color: Int) {
        shimmerColor = color
    }
}
