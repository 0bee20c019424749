package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The rounded frame of a recent topic card (ProfileBinding's grid) that holds the card's lesson counter. */
class RoundedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
