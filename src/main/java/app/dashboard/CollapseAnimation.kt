/*
 * Shrinks a view's height linearly from startHeight to zero, then sets it GONE on the final frame
 * instead of applying a zero height.
 */
package app.dashboard

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(private val targetView: View, private val startHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            targetView.visibility = View.GONE
        } else {
            // At time 0.25 with startHeight 200, this gives 150.
            targetView.layoutParams.height = startHeight - (startHeight * interpolatedTime).toInt()
            targetView.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}
