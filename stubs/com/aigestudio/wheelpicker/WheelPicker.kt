// Stand-in for the WheelPicker view (com.aigestudio.wheelpicker, not served here): the app only names the type in a
// view binding, so a plain view does.
package com.aigestudio.wheelpicker

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class WheelPicker(context: Context, attrs: AttributeSet?) : View(context, attrs)
