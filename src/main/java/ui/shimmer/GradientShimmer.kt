/*
 * Animates a skeleton shimmer by sliding a three-color gradient across the layout once per
 * duration. start posts a self-repeating runnable that, each display frame, derives the gradient's
 * x offset from the wall clock, applies it to the shader's matrix and invalidates the layout. stop
 * cancels it, and refresh picks one based on attachment and visibility.
 */
package ui.shimmer

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Handler
import android.view.View
import android.view.WindowManager
import com.faltenreich.skeletonlayout.SkeletonLayout
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin

class GradientShimmer(
    layout: SkeletonLayout,
    color: Int,
    val middleColor: Int,
    val duration: Long,
    val shimmerDirection: ShimmerDirection,
    val angle: Int
): ShimmerDrawer(layout, color) {

    /**
     * Read once at construction; both the gradient length and the travel distance scale with it.
     */
    val width = layout.width.toFloat()
    var handler: Handler? = null
    var animationTask: Runnable? = null
    /**
     * One frame in whole milliseconds: 60 Hz gives 16 and 120 Hz gives 8.
     */
    val frameDelay by lazy {
        val windowManager = layout.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        (1000 / windowManager.defaultDisplay.refreshRate).toLong()
    }
    val matrix = Matrix()

    /**
     * Runs from the origin along the angle for one width, so angle 0 ends at (width, 0). Null
     * positions spread the colors evenly, and CLAMP repeats the edge color past the ends.
     */
    val gradient by lazy {
        val angleInRad = Math.toRadians(angle.toDouble()).toFloat()
        val vX = cos(angleInRad).toFloat()
        val vY = sin(angleInRad).toFloat() * width
        LinearGradient(
            0f,
            0f,
            vX * width,
            vY,
            /* colors = */ intArrayOf(color, middleColor, color),
            /* positions = */ null,
            Shader.TileMode.CLAMP
        )
    }

    override fun createPaint(): Paint {
        val newPaint = Paint()
        newPaint.shader = gradient
        newPaint.isAntiAlias = true
        return newPaint
    }

    override fun refresh() {
        if (layout.isAttachedToWindow && layout.visibility == View.VISIBLE) {
            start()
        } else {
            stop()
        }
    }

    override fun start() {
        // Only the first start after construction or stop installs the loop, so repeated refresh
        // calls don't stack runnables. The no-arg Handler binds to the calling thread's Looper.
        if (handler == null) {
            handler = Handler()
            animationTask = object : Runnable {
                override fun run() {
                    val currentTime = System.currentTimeMillis().toDouble()
                    val duration = duration.toDouble()
                    val start = floor(currentTime / duration) * duration
                    val end = start + duration
                    // With duration 1000 and time 12345, start is 12000 and t is 0.345. For width
                    // 100 the offset is 500 × 0.345 − 200 = −27.5.
                    val t = ((currentTime - start) / (end - start)).toFloat()
                    // Moves the gradient from -2 widths to +3 widths over one period
                    val offset = (width + 2f * width + 2f * width) * when (shimmerDirection) {
                        ShimmerDirection.LEFT_TO_RIGHT -> t
                        ShimmerDirection.RIGHT_TO_LEFT -> 1f - t
                    } - 2f * width
                    matrix.setTranslate(offset, 0f)
                    paint.shader.setLocalMatrix(matrix)
                    layout.invalidate()
                    handler?.postDelayed(this, frameDelay.toLong())
                }
            }
            animationTask?.let { handler?.post(it) }
        }
    }

    override fun stop() {
        animationTask?.let { handler?.removeCallbacks(it) }
        handler = null
    }
}
