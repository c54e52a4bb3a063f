/*
 * Collapses a view by shrinking its layout height in a straight line from targetHeight toward
 * zero, then sets it GONE on the final frame.
 */
package app.customerrequest

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation(val view: View, val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            // Example: a targetHeight of 200 at time 0.25 gives 150.
            view.layoutParams.height = targetHeight - (targetHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
