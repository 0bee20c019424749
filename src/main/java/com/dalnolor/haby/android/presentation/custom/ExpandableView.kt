/*
 * A collapsible section: a title row with an arrow and a content container that shows or hides
 * when the row is clicked. The first child added becomes the inflated root, and every later child,
 * including XML children, goes into the content container. changeExpanded sets the state and calls
 * animateExpansion, which rotates the arrow, toggles content visibility and reports the new state
 * through onExpandStateChanged. The initial state comes from the expanded attribute and is applied
 * without animation.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.ExpandableViewBinding

class ExpandableView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, defaultFlag) {
    companion object {
        private const val defaultFlag = 0

        // Sets the expanded state and animates the change
        @JvmStatic
        fun changeExpanded(view: ExpandableView, expanded: Boolean) {
            view.expanded = expanded
            view.animateExpansion(true)
        }

    }

    /**
     * The layout is inflated without a parent; init attaches its root as the first child.
     */
    val binding: ExpandableViewBinding =
        ExpandableViewBinding.inflate(LayoutInflater.from(context))

    var expanded: Boolean = true

    /**
     * Receives the new state and the animated flag after each animateExpansion call.
     */
    var onExpandStateChanged: ((expanded: Boolean, animated: Boolean) -> Unit)? = null

    /**
     * The first call, made from init with binding.root, goes to the frame itself. Any later child
     * is routed into contentContainer with its own index and params.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (childCount == 0) {
            super.addView(child, index, params)
        } else {
            // If already has a root view
            binding.contentContainer.addView(child, index, params)
        }
    }

    init {
        isSaveEnabled = false
        isSaveFromParentEnabled = false

        // This must run before any other child is added, so that the root is the one that takes
        // the childCount == 0 path.
        addView(binding.root)

        attrs?.let { set ->
            val attributeList = context.theme.obtainStyledAttributes(
                set, R.styleable.ExpandableView, 0, 0
            )
            binding.textTitle.text = attributeList.getString(R.styleable.ExpandableView_title) ?: ""
            // Without the attribute, the content's top margin falls back to
            // layoutElementMarginTop.
            binding.contentContainer.setMarginTop(
                attributeList.getDimensionPixelSize(
                    R.styleable.ExpandableView_contentMarginTop,
                    attributeList.resources.getDimension(R.dimen.layoutElementMarginTop).toInt()
                )
            )
            expanded =
                attributeList.getBoolean(R.styleable.ExpandableView_expanded, expanded)
            attributeList.recycle()
        }

        binding.btnBackground.setOnClickListenerSafe {
            // Focus moves to the header before toggling.
            binding.expandContainer.requestFocus()
            changeExpanded(this@ExpandableView, !expanded)
        }

        // The starting state is applied directly, without an animator: the arrow is at 90° when
        // expanded and at -90° when collapsed.
        if (expanded) {
            binding.arrow.rotation = 90f
            binding.contentContainer.isVisible = true
            onExpandStateChanged?.invoke(true, true)
        } else {
            binding.arrow.rotation = -90f
            binding.contentContainer.isVisible = false
            onExpandStateChanged?.invoke(false, true)
        }
    }

    /** changeExpanded under the name the saved key facts screen calls. */
    fun setExpandedAnimated(expanded: Boolean) = changeExpanded(this, expanded)

    /**
     * The arrow always animates over 300 ms at a linear rate, while content visibility changes at
     * once; animated is only forwarded to the callback. For example, collapsing turns the arrow to
     * -90°, hides the content and reports (false, true) when called from changeExpanded.
     */
    fun animateExpansion(animated: Boolean) {
        if (expanded) {
            binding.arrow.animate().rotation(90f).setDuration(300).setInterpolator(LinearInterpolator()).start()
            binding.contentContainer.isVisible = true
            onExpandStateChanged?.invoke(true, animated)
        } else {
            binding.arrow.animate().rotation(-90f).setDuration(300).setInterpolator(LinearInterpolator()).start()
            binding.contentContainer.isVisible = false
            onExpandStateChanged?.invoke(false, animated)
        }
    }
}
