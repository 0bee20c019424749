// Stand-in for CardStackView (com.yuyakaido.android:card-stack-view, not served here): a RecyclerView showing its
// adapter's items as a stack of cards, the top one swiped away by swipe() in the direction of the layout manager's
// swipe setting. Only what the app calls.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CardStackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /** Swipes the top card away. */
    fun swipe() {
        (layoutManager as? CardStackLayoutManager)?.swipeTop(this)
    }
}
