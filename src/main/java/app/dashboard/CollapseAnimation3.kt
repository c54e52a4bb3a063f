/*
 * Animates a view's height from initialHeight down toward zero over the animation's duration, then
 * hides it.
 */
package app.dashboard

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation3(
    private val v: View,
    private val initialHeight: Int) : Animation() {

    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        if (interpolatedTime == 1f) {
            v.visibility = View.GONE
        } else {
            // Height shrinks linearly, e.g. initialHeight 200 at time 0.25 gives 200 - 50 = 150;
            // at time 1 the view is set GONE instead.
            val newHeight = initialHeight - (initialHeight * interpolatedTime).toInt()
            val layoutParams = v.layoutParams
            layoutParams.height = newHeight
            v.requestLayout()
        }
    }

}
