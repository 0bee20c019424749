package com.dalnolor.haby.android.presentation.stores.subscriptions

import android.text.TextUtils
import android.widget.TextView

/** Layout helpers of the paywall rows. */
object PremiumUtil {

    /**
     * After layout: the title shows only the lines that fit its height, less offset, and ends with an ellipsis when
     * cut. A title that fits keeps all its lines.
     */
    fun limitLines(textView: TextView, offset: Int) {
        val fitting = textView.height / textView.lineHeight - offset
        if (fitting in 1 until textView.lineCount) {
            textView.maxLines = fitting
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
