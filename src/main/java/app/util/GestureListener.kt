package app.util

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Reports a horizontal fling to [onSwipe] (true for a swipe to the right), e.g. to move a date
 * range on a filter bar.
 */
class GestureListener : GestureDetector.SimpleOnGestureListener() {
    var onSwipe: ((Boolean) -> Unit)? = null

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val start = e1 ?: return false
        val dx = e2.x - start.x
        if (abs(dx) < abs(e2.y - start.y) || abs(dx) < 100) return false
        onSwipe?.invoke(dx > 0)
        return true
    }
}
