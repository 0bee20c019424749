/*
 * A FrameLayout whose own children are kept to one holder view, innerContainer, with every other
 * added view routed into it. wrapInContainer can put a caller's FrameLayout between this view and
 * innerContainer, and the remove overrides undo that wrapping while keeping innerContainer
 * attached. After attaching to a window a task built from this view is posted to the main thread
 * with a 2000 ms delay. Layout params using WRAP_CONTENT are logged as an error but still applied.
 */
package com.velvovik.internal.impl

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selnodex.internal.utils.b_2
import com.velvovik.sdk.base.ThreadHelper
import com.velvovik.internal.AdsUtils as n

abstract class NativeViewContainer(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Added in init as the first child, so addView then sends all later views into it.
     */
    @JvmField
    val innerContainer: FrameLayout = FrameLayout(context, null, 0, 0)

    init {
        super.addView(innerContainer)
    }

    /**
     * The result is this view holding only container, which holds innerContainer.
     * super.removeAllViews bypasses the override below, so old children are dropped without
     * re-adding innerContainer.
     */
    fun wrapInContainer(container: FrameLayout) {
        n.M(container)
        setOnClickListener(null)
        super.removeAllViews()
        n.M(innerContainer)
        // LayoutParams.MATCH_PARENT is -1, used here as the index, so the view is appended at the
        // end.
        container.addView(innerContainer, LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams(-1, -1))
        super.addView(container, LayoutParams.MATCH_PARENT, generateDefaultLayoutParams())
    }

    final override fun addView(view: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only the first child or innerContainer itself goes into this view; everything else goes
        // to innerContainer, including calls made by FrameLayout's own addView overloads.
        if (super.getChildCount() == 0 || innerContainer == view) {
            super.addView(view, index, params)
        } else {
            innerContainer.addView(view, index, params)
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ThreadHelper.postToMainDelayed(2000,
            b_2(this, 14)
        )
    }

    final override fun removeAllViews() {
        setOnClickListener(null)
        innerContainer.removeAllViews()
        // When innerContainer sits inside a wrapper, the wrapper is dropped and innerContainer is
        // added back directly; with no children left, the override puts it on this view.
        if (indexOfChild(innerContainer) < 0) {
            super.removeAllViews()
            n.M(innerContainer)
            addView(innerContainer, LayoutParams.MATCH_PARENT, generateDefaultLayoutParams())
        }
    }

    final override fun removeView(child: View) {
        if (child == innerContainer) {
            val parentView = child.parent
            // A detached innerContainer has no ViewGroup parent, so nothing is removed.
            if (parentView !is ViewGroup) {
                return
            }
            if (parentView == this) {
                super.removeView(child)
            } else {
                parentView.removeView(child)
                super.removeView(parentView)
            }
        } else {
            innerContainer.removeView(child)
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // -2 is WRAP_CONTENT in either dimension. The Error is only created to carry a stack trace
        // into the log and is not thrown, so the params are still applied.
        if (params != null && (params.height == -2 || params.width == -2)) {
            val severeError = Error()
            Log.e("CAS.AI", "Native View does not support LayoutParams.WRAP_CONTENT size.: " +
                    severeError.javaClass.name, severeError)
        }
        super.setLayoutParams(params)
    }

    companion object {

        const val NONE = 0
    }
}
