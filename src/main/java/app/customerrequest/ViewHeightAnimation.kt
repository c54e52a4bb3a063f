/*
 * Grows a view's height from zero towards the given pixel height, so 400 at half the duration
 * gives 200, then ends on WRAP_CONTENT so the view keeps its natural size.
 */
package app.customerrequest

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ViewHeightAnimation(private val view: View, private val height: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val lp = view.layoutParams
        lp.height = if (interpolatedTime == 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (height * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
