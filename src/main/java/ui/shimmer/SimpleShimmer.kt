/*
 * Draws the skeleton in one flat color, with no animation.
 */
package ui.shimmer

import com.faltenreich.skeletonlayout.SkeletonLayout

class SimpleShimmer(
    layout: SkeletonLayout,
    color: Int
): ShimmerDrawer(layout, color)
