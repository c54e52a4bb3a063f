/*
 * Grows a view's layout height from zero in proportion to progress (300 at 0.4 gives 120),
 * requesting layout each frame. The final frame switches to WRAP_CONTENT, so the view is then
 * sized by its content.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandAnimation(val  view: View,
                      val  height: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = if (interpolatedTime == 1f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (height * interpolatedTime).toInt()
        }
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
