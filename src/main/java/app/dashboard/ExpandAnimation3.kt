/*
 * Animates a view's height from zero up toward targetHeight, ending at its wrap-content size.
 */
package app.dashboard

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation3(
    private val v: View,
    private val targetHeight: Int) : Animation() {

    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun applyTransformation(
        interpolatedTime: Float,
        t: Transformation?) {

        // On the final frame WRAP_CONTENT replaces targetHeight, so the view settles at its
        // content size; before that, e.g. targetHeight 400 at time 0.5 gives 200.
        val newHeight = if (interpolatedTime == 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (targetHeight * interpolatedTime).toInt()
        }

        v.layoutParams.height = newHeight
        v.requestLayout()
    }

}
