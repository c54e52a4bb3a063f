/*
 * Animates a view's height linearly from targetHeight toward zero, then sets GONE on the last
 * frame instead of leaving a zero height.
 */
package app.dashboard

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation2(private val view: View, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            val params = view.layoutParams
            // At time 0.25 with a height of 400: 400 − 100 = 300 px.
            params.height = targetHeight - (targetHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}
