/*
 * Bundles a spotlighted view, its shape, an onboarding view type and an optional word-search shape
 * and target into a value object. The constructor takes FlowLayout and RoundRectRippleShape
 * arguments but stores them under the wider View and SpotlightShape types. equals, hashCode and
 * toString each cover all six properties, anchor included.
 */
package com.dalnolor.haby.android.presentation.custom

import com.dalnolor.haby.android.presentation.custom.ParticleRenderer as SpotlightShape

import android.graphics.PointF
import android.view.View
import com.nex3z.flowlayout.FlowLayout

class OnBoardingPopupConfig(
    spotView: FlowLayout,
    shape: RoundRectRippleShape,
    val onBoardingViewType: OnBoardingView.OnBoardingViewType,
    wordSearchShape: RoundRectRippleShape?,
    val wordSearchTarget: PointF?
) {
    /**
     * Exposed only as View, so callers cannot reach FlowLayout-specific members through this
     * property.
     */
    val spotView: View = spotView
    val shape: SpotlightShape = shape
    val wordSearchShape: SpotlightShape? = wordSearchShape

    // Not set by this constructor; always null here.
    val anchor: PointF? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBoardingPopupConfig) return false
        if (spotView != other.spotView) return false
        if (shape != other.shape) return false
        if (onBoardingViewType != other.onBoardingViewType) return false
        if (wordSearchShape != other.wordSearchShape) return false
        if (wordSearchTarget != other.wordSearchTarget) return false
        if (anchor != other.anchor) return false
        return true
    }

    /**
     * Hashes the same six properties that equals compares, so equal configs always hash alike; a
     * null optional adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = spotView.hashCode()
        result = result * 31 + shape.hashCode()
        result = result * 31 + onBoardingViewType.hashCode()
        result = result * 31 + (wordSearchShape?.hashCode() ?: 0)
        result = result * 31 + (wordSearchTarget?.hashCode() ?: 0)
        result = result * 31 + (anchor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OnBoardingPopupConfig(spotView=$spotView, shape=$shape, onBoardingViewType=$onBoardingViewType" +
            ", wordSearchShape=$wordSearchShape, wordSearchTarget=$wordSearchTarget, anchor=$anchor)"
}
