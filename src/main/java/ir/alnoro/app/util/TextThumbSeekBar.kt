/*
 * A SeekBar that prints its current progress as a percentage centred on the thumb. The base class
 * draws the track and thumb first, then the text is measured and drawn on top. The textPaint and
 * textBounds fields are reused on every draw.
 */
package ir.alnoro.app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSeekBar
import ir.alnoro.app.R

class TextThumbSeekBar(context: Context, attrs: AttributeSet?) :
    AppCompatSeekBar(context, attrs, R.attr.seekBarStyle) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // The size is scaled by density rather than scaledDensity, so it does not follow the
        // user's font-size setting.
        textSize = 11f * resources.displayMetrics.density
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }

    private val textBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Without a thumb there is nothing to label, so only the base drawing happens.
        val thumbDrawable = thumb ?: return
        val percentage = "${progress}%"

        textPaint.getTextBounds(percentage, 0, percentage.length, textBounds)

        val thumbBounds = thumbDrawable.bounds
        // AbsSeekBar draws the thumb after translating by paddingLeft - thumbOffset, so that shift
        // is applied here to get the thumb centre in view coordinates.
        val centerX = thumbBounds.centerX() + paddingLeft - thumbOffset
        // drawText takes a baseline, so adding half the text height centres the glyphs vertically,
        // and -1 lifts them one pixel. Example: height 48 and text height 10 give 24 + 5 - 1 = 28.
        val centerY = height / 2f + textBounds.height() / 2f - 1f

        canvas.drawText(percentage, centerX.toFloat(), centerY, textPaint)
    }
}
