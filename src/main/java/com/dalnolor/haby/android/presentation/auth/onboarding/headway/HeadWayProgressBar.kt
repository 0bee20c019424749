/*
 * A three-stage horizontal progress indicator for an onboarding flow: it inflates its layout,
 * numbers three points, titles them and adds a final flag, then widens the connectors between them
 * once the root is laid out. Callers advance it by passing step numbers 1 to 12 to setProgress.
 * Each step fills part of one point's progress bar. Steps 3, 8 and 12 also scroll by one more
 * connector width, highlight the next point and fade out the previous title. The connector width
 * formula appears both in the layout callback and in those scroll steps, so the two must change
 * together.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.headway

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.children

import com.fyber.fairbid.sdk.R
import com.dalnolor.haby.android.presentation.extension.whenLaidOut

import databinding.HeadWayBinding
import app.ui.binding.ProgressTitleBinding

import util.dp

import drawables.applyTint

class HeadWayProgressBar(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

	companion object {

		const val START_INDEX = 0
		/**
		 * Fades the title to transparent over 300 ms without removing it, so the layout spacing
		 * stays the same.
		 */
		private fun hideLabel(binding: ProgressTitleBinding) {
			binding.titleText.animate().alpha(0f).setDuration(300).start()
		}

		/**
		 * The animated setProgress overload exists only from API 24, so older devices jump
		 * straight to the value.
		 */
		private fun setBarProgress(progressBar: ProgressBar, value: Int) {
			if (Build.VERSION.SDK_INT >= 24) {
				progressBar.setProgress(value, true)
			} else {
				progressBar.progress = value
			}
		}
	}

	val binding: HeadWayBinding

	init {
		LayoutInflater.from(context).inflate(R.layout.head_way, this, true)
		binding = HeadWayBinding.bind(this)

		val pointFlag = binding.imageFlag
		val point1Binding = binding.layoutProgressPoint1
		val point2Binding = binding.layoutProgressPoint2
		val point3Binding = binding.layoutProgressPoint3

		val point1 = point1Binding.textLabel
		point1.text = "1"
		val point2 = point2Binding.textLabel
		point2.text = "2"
		val point3 = point3Binding.textLabel
		point3.text = "3"

		(point1Binding.titleText as TextView).text = resources.getString(R.string.title_first_section_head_way)
		(point2Binding.titleText as TextView).text = resources.getString(R.string.title_second_section_head_way)
		(point3Binding.titleText as TextView).text = resources.getString(R.string.title_third_section_head_way)

		// Size the connectors between the points once the root has been laid out
		binding.root.whenLaidOut {
			// Connector width is half the root width, minus the logo dimension, plus 18 dp. For
			// example, a 1080 px root, a 300 px logo and 54 px for 18 dp give 540 - 300 + 54 = 294
			// px.
			val width = binding.root.width / 2 - resources.getDimension(R.dimen.welcome_logo_width) + 18.dp

			binding.layoutPointsContainer.children.forEachIndexed { index, view ->
				if (view is TextView || view is ImageView) return@forEachIndexed
				val param = view.layoutParams as ViewGroup.LayoutParams
				param.width = width.toInt()
				view.layoutParams = param
			}
		}

		// Returning true consumes every touch, so the user cannot scroll it by hand, and only the
		// animations in setProgress move it.
		setOnTouchListener { _, _ -> true }

		// All points and the flag start in the inactive colours (blue background, grey content),
		// and the call at the end then marks point 1 as current.
		point1.background.applyTint(resources.getColor(R.color.blue))
		point2.background.applyTint(resources.getColor(R.color.blue))
		point3.background.applyTint(resources.getColor(R.color.blue))
		pointFlag.background.applyTint(resources.getColor(R.color.blue))

		point1.setTextColor(resources.getColor(R.color.grey))
		point2.setTextColor(resources.getColor(R.color.grey))
		point3.setTextColor(resources.getColor(R.color.grey))
		pointFlag.setColorFilter(resources.getColor(R.color.grey))

		activatePoint(point1Binding)
	}

	/**
	 * Marks a point as current with a primary-colour background and white text, and fades its
	 * title in over 500 ms.
	 */
	private fun activatePoint(item: ProgressTitleBinding) {
		item.textLabel.background.applyTint(resources.getColor(R.color.colorPrimary))
		item.textLabel.setTextColor(resources.getColor(R.color.white))
		item.titleText.animate().alpha(1f).setDuration(500).start()
	}

	fun setProgress(value: Int) {
		// Steps 1–2 fill point 1 (50, 100). Steps 3–7 fill point 2 in steps of 20. Steps 8–11 fill
		// point 3 in quarters. Step 12 completes the flag. Any other value does nothing.
		when (value) {
			1 -> {
				setBarProgress(binding.layoutProgressPoint1.progressBar, 50)
			}
			2 -> {
				setBarProgress(binding.layoutProgressPoint1.progressBar, 100)
			}
			3 -> {
				// Scrolls to one connector width, which is the same value computed in the layout
				// callback, so point 2 slides into view.
				ObjectAnimator.ofInt(
					binding.scrollView,
					"scrollX",
					(
						binding.root.width / 2 - resources.getDimension(R.dimen.welcome_logo_width) + 18.dp
						).toInt()
				)
					.setDuration(500).start()

				setBarProgress(binding.layoutProgressPoint2.progressBar, 20)
				activatePoint(binding.layoutProgressPoint2)
				hideLabel(binding.layoutProgressPoint1)
			}
			4 -> {
				setBarProgress(binding.layoutProgressPoint2.progressBar, 40)
			}
			5 -> {
				setBarProgress(binding.layoutProgressPoint2.progressBar, 60)
			}
			6 -> {
				setBarProgress(binding.layoutProgressPoint2.progressBar, 80)
			}
			7 -> {
				setBarProgress(binding.layoutProgressPoint2.progressBar, 100)
			}
			8 -> {
				// The width is truncated to Int before it is doubled, so any rounding loss doubles
				// too: 294.6 becomes 294, then 588.
				ObjectAnimator.ofInt(
					binding.scrollView,
					"scrollX",
					(
						binding.root.width / 2 - resources.getDimension(R.dimen.welcome_logo_width) + 18.dp
						).toInt() * 2
				)
					.setDuration(500).start()
				setBarProgress(binding.layoutProgressPoint3.progressBar, 25)
				activatePoint(binding.layoutProgressPoint3)
				hideLabel(binding.layoutProgressPoint2)
			}
			9 -> {
				setBarProgress(binding.layoutProgressPoint3.progressBar, 50)
			}
			10 -> {
				setBarProgress(binding.layoutProgressPoint3.progressBar, 75)
			}
			11 -> {
				setBarProgress(binding.layoutProgressPoint3.progressBar, 100)
			}
			12 -> {
				ObjectAnimator.ofInt(
					binding.scrollView,
					"scrollX",
					(
						binding.root.width / 2 - resources.getDimension(R.dimen.welcome_logo_width) + 18.dp
						).toInt() * 3
				)
					.setDuration(500).start()

				// The flag gets the same active colours that activatePoint applies, marking the
				// flow as finished.
				binding.imageFlag.background.applyTint(resources.getColor(R.color.colorPrimary))
				binding.imageFlag.setColorFilter(resources.getColor(R.color.white))

				hideLabel(binding.layoutProgressPoint3)
			}
			else -> {
			}
		}
	}
}
