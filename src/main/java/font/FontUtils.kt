package font

import android.graphics.Paint
import android.graphics.Typeface

/** Text drawing helpers. */
object FontUtils {
    /** Draws with typeface, faking the bold or italic style the paint's old typeface had and the new one lacks. */
    fun applyTypeface(paint: Paint, typeface: Typeface) {
        val missingStyle = (paint.typeface?.style ?: 0) and typeface.style.inv()
        if (missingStyle and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (missingStyle and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = typeface
    }
}
