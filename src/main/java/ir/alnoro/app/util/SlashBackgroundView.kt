/*
 * Draws a white rounded rectangle crossed by evenly spaced 45-degree lines in a translucent amber.
 * On each onDraw, the shared clipPath is rebuilt from the current size, the canvas is clipped to
 * it, and the path is filled before the lines are stroked. Clipping keeps the lines inside the
 * corners.
 */
package ir.alnoro.app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class SlashBackgroundView constructor(context: Context, attrs: AttributeSet?): View(context, attrs){
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#C47F00")
        // An alpha of 46 out of 255 gives the lines about 18% opacity.
        alpha = 46
        strokeWidth = 6f
        style = Paint.Style.STROKE
    }
    private val fillPaint = Paint().apply { color = Color.WHITE }
    private val clipPath = Path()
    override fun onDraw(canvas: Canvas) {

        clipPath.reset()
        // The corner radius of 8 is in pixels, not dp.
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 8f, 8f, Path.Direction.CW)
        canvas.clipPath(clipPath)

        // Draw background
        canvas.drawPath(clipPath, fillPaint)

        // Draw slashes
        val spacing = 24f
        // Each line runs from (x, height) to (x + height, 0). Starting at -height makes the first
        // line end exactly at the top-left corner. Example with width 100 and height 40: x takes
        // the values -40, -16, 8, 32, 56, 80, 104 and 128, which draws 8 lines. Parts beyond the
        // edges are clipped.
        var x = -height.toFloat()
        while (x < width + height) {
            canvas.drawLine(
                x,
                height.toFloat(),
                x + height,
                0f,
                strokePaint
            )
            x += spacing
        }
    }
}
