package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** The font with this resource id. */
fun Int.getFont(context: Context): Typeface? = ResourcesCompat.getFont(context, this)
