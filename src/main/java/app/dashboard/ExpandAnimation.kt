/*
 * Grows a view's height linearly from zero toward targetHeight, then sets WRAP_CONTENT on the
 * final frame so the view can later resize with its content; every frame requests a new layout.
 */
package app.dashboard

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(private val targetView: View, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        targetView.layoutParams.height = if (interpolatedTime == 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (targetHeight * interpolatedTime).toInt()
        }
        targetView.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
