/*
 * Base for skeleton drawers: it holds an alpha-only mask bitmap sized to the layout and the paint
 * that colors it. drawView stamps each leaf view's bounds into that mask. Subclasses replace
 * createPaint and the start, stop and refresh hooks, which do nothing here.
 */
package ui.shimmer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.faltenreich.skeletonlayout.SkeletonLayout

abstract class ShimmerDrawer(
    val layout: SkeletonLayout,
    val color: Int
) {
    /**
     * Created on first access at the layout's current size; createBitmap throws if either
     * dimension is zero, so the layout must be measured first.
     */
    val maskBitmap: Bitmap by lazy {
        Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ALPHA_8)
    }

    val maskCanvas: Canvas by lazy {
        Canvas(maskBitmap)
    }

    val paint: Paint by lazy {
        createPaint()
    }

    open fun createPaint(): Paint {
        val newPaint = Paint()
        newPaint.color = color
        return newPaint
    }

    open fun refresh() { }

    fun drawView(
        child: View,
        layout: SkeletonLayout,
        skeletonPaint: Paint,
        roundedCorner: Float
    ) {
        // Groups are only recursed into and never drawn themselves. Space leaves are skipped, and
        // every other leaf gets a shape.
        if (child is ViewGroup) {
            child.children.iterator().forEach {
                drawView(it, layout, skeletonPaint, roundedCorner)
            }
        } else {
            if (child !is Space || child is RecyclerView || child is ViewPager2) {
                val rect = Rect()
                // The drawing rect is in the child's own coordinates; the offset converts it into
                // the layout's coordinates, which the mask uses.
                child.getDrawingRect(rect)
                layout.offsetDescendantRectToMyCoords(child, rect)
                if (roundedCorner > 0) {
                    val rectF = RectF(
                        rect.left.toFloat(),
                        rect.top.toFloat(),
                        rect.right.toFloat(),
                        rect.bottom.toFloat()
                    )
                    maskCanvas.drawRoundRect(rectF, roundedCorner, roundedCorner, skeletonPaint)
                } else {
                    maskCanvas.drawRect(rect, skeletonPaint)
                }
            }
        }
    }

    open fun start() { }
    open fun stop() { }
}
