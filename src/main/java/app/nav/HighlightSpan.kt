package app.nav

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.ReplacementSpan

class HighlightSpan : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        charSequence: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        // The width is truncated, e.g. 57.8 becomes 57. fontMetricsInt is left untouched, so line
        // height comes from the paint.
        val textWidth = paint.measureText(charSequence, start, end).toInt() //calculate text width
        return textWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(text, start, end) //calculate text width
        val left = (x - 20).toInt() // left edge with padding
        val padding = 20f
        // For x=100 and textWidth=50, the rectangle spans 80 to 170 horizontally and runs from
        // top−20 to bottom+20.
        val rect = Rect(left, top - 20, (padding + (x + textWidth)).toInt(), bottom + 20)
        paint.style = Paint.Style.FILL
        paint.color = Color.TRANSPARENT //rectangle color
        canvas.drawRect(rect, paint) // draw background
        paint.color = Color.BLUE //rectangle color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f // stroke width

        // y is the baseline, so the line sits 4 pixels below it.
        val lineY = y + 4
        canvas.drawLine(x, lineY.toFloat(), x + textWidth, lineY.toFloat(), paint)

        paint.color = Color.BLUE // text color

        // The style goes back to FILL so the text is drawn solid, not as STROKE outlines.
        paint.style = Paint.Style.FILL
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }
}
