/*
 * Provides a FrameLayout whose behavior is chosen by `kind`. Kinds 0 and 1 center every child and
 * measure at exactly the size offered whenever the offered height is positive. Other kinds keep
 * the default layout params and measure height as unbounded unless the first child matches the
 * parent. The Activity constructor always uses kind 1.
 */
package ui

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

class CenteredFrameLayout : FrameLayout {

    val kind: Int

    constructor(context: Context, kind: Int) : super(context) {
        this.kind = kind
    }

    constructor(activity: Activity) : super(activity) {
        kind = 1
    }

    public override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        when (kind) {
            0, 1 -> {
                // Only children added with converted params get centered gravity; the gravity is
                // applied on top of the superclass conversion.
                val lp = super.generateLayoutParams(p) as LayoutParams
                lp.gravity = Gravity.CENTER
                return lp
            }
            else -> return super.generateLayoutParams(p)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (kind) {
            0, 1 -> {
                // Despite the names, these hold the spec sizes, not the modes.
                val modeWidth = MeasureSpec.getSize(widthMeasureSpec)
                val modeHeight = MeasureSpec.getSize(heightMeasureSpec)
                if (modeHeight > 0) {
                    // Both specs are forced to EXACTLY, so an AT_MOST 1080 by AT_MOST 600 offer
                    // becomes exactly 1080 by 600. A zero height leaves the original specs in
                    // place.
                    val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(modeWidth, MeasureSpec.EXACTLY)
                    val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(modeHeight, MeasureSpec.EXACTLY)
                    super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
            else -> {
                // Height is left unconstrained unless the first child fills the parent.
                if (childCount != 0 && getChildAt(0).layoutParams.height == LayoutParams.MATCH_PARENT) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                } else {
                    // An UNSPECIFIED spec with size 0 lets children choose their own height, and
                    // the layout sizes itself to them.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                }
            }
        }
    }

}
