/*
 * Shrinks a view from the given height toward zero (400 at progress 0.25 gives 300), requesting
 * layout each frame. It sets the view to GONE only on the frame where progress is exactly 1.
 */
package app.settings

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(val  view: View,
                        val  height: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            view.layoutParams.height = height - (height * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}
