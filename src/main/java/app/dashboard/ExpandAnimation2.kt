/*
 * Animates a view's height from zero up to targetHeight, requesting a layout on each frame.
 */
package app.dashboard

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation2(private val view: View, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val params = view.layoutParams
        if (interpolatedTime == 1f) {
            // On the last frame WRAP_CONTENT replaces the fixed height, so the view keeps sizing
            // to its content afterwards.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.height = (targetHeight * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
