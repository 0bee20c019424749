package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.dalnolor.haby.android.data.repository.FriendsRepository2
import com.dalnolor.haby.android.presentation.custom.ParticleRenderer as Shape
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import databinding.PopupOnBoardingBinding
import util.DimensionUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Popup shown over a spotlighted view. Every type except COMPLETED places the popup above the
 * highlighted view. COMPLETED places it below.
 */
class OnBoardingView :
    ConstraintLayout,
    KoinComponent {

    private val friendsRepository: FriendsRepository2 by inject()
    private val firebaseRemoteConfigManager: RemoteConfigHolder by inject()

    val binding: PopupOnBoardingBinding

    lateinit var spotlight: Spotlight

    private var anchorX = 0F
    private var anchorY = 0F
    private lateinit var spotView: View
    private lateinit var shape: Shape

    enum class OnBoardingViewType {
        PROFILE,
        KEY_FACT,
        WORD_SEARCH_HINT,
        RECENT,
        SPECIAL,
        RANDOM_TOPIC,
        COMPLETED
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = PopupOnBoardingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Must run before any placement, because spotView and shape are lateinit and are only set
     * here. Each call replaces the previous anchor and click listener.
     */
    fun showOnBoardingView(
        spotlight: Spotlight,
        spotView: View,
        shape: Shape,
        config: OnBoardingPopupConfig,
        onDismiss: (() -> Unit)? = null
    ) {
        this.spotlight = spotlight
        this.spotView = spotView
        this.shape = shape

        // The popup is placed relative to the highlighted view's position on screen
        val location = IntArray(2)
        spotView.getLocationOnScreen(location)
        anchorX = location[0].toFloat()
        anchorY = location[1].toFloat()

        // The type is recorded as completed before the caller's onDismiss runs, and the spotlight
        // is finished last.
        val dismissAction: () -> Unit = {
            markOnBoardingCompleted(config.onBoardingViewType)
            onDismiss?.invoke()
            this.spotlight.finish()
        }
        binding.popupContainer.setOnClickListener { dismissAction() }
        this.onBoardingViewType = config.onBoardingViewType

        updateUI(config.onBoardingViewType)
    }

    private var onBoardingViewType: OnBoardingViewType? = null

    /** Ends the tour at once: the step counts as done and the spotlight goes. */
    fun goToEnd() {
        onBoardingViewType?.let { markOnBoardingCompleted(it) }
        if (::spotlight.isInitialized) spotlight.finish()
    }

    /** Places the popup again, for a screen that changed under it. */
    fun refresh() {
        onBoardingViewType?.let { updateUI(it) }
    }

    /** Fades the popup in. */
    fun startAnimation() {
        binding.popupContainer.alpha = 0f
        binding.popupContainer.animate().alpha(1f).setDuration(300).start()
    }

    private fun markOnBoardingCompleted(onBoardingViewType: OnBoardingViewType) {
        friendsRepository.updateOnBoardingType(onBoardingViewType)
    }

    private fun updateUI(onBoardingViewType: OnBoardingViewType) {
        val placePopup: () -> Unit = when (onBoardingViewType) {
            OnBoardingViewType.PROFILE -> {
                {
                    // Worked example: an anchor at y=800px, a popup 300px tall and 16dp converted
                    // to 48px give y = 800 - 300 - 48 = 452.
                    binding.popupContainer.y =
                        anchorY - binding.popupContainer.height - DimensionUtils.dpToPx(16)
                    binding.imageTriangle.setMarginEnd(DimensionUtils.dpToPx(28))
                }
            }

            OnBoardingViewType.KEY_FACT -> {
                {
                    binding.popupContainer.y =
                        anchorY - binding.popupContainer.height - DimensionUtils.dpToPx(8)
                }
            }

            OnBoardingViewType.WORD_SEARCH_HINT -> {
                {
                    binding.popupContainer.y =
                        anchorY - binding.popupContainer.height - DimensionUtils.dpToPx(4)
                    // The border frames the highlighted area with the spotlight shape's size
                    binding.imageBorder.updateLayoutParams {
                        // WORD_SEARCH_HINT and RECENT require a RoundRectRippleShape. Any other
                        // Shape throws ClassCastException inside the posted block, not at the
                        // call.
                        width = (shape as RoundRectRippleShape).widthScale.toInt()
                        height = (shape as RoundRectRippleShape).heightScale.toInt()
                    }
                    binding.imageBorder.x = anchorX
                    binding.imageBorder.y = anchorY
                }
            }

            OnBoardingViewType.RECENT -> {
                {
                    binding.popupContainer.y =
                        anchorY - binding.popupContainer.height - DimensionUtils.dpToPx(4)
                    binding.imageBorder.updateLayoutParams {
                        width = (shape as RoundRectRippleShape).widthScale.toInt()
                        height = (shape as RoundRectRippleShape).heightScale.toInt()
                    }
                    binding.imageBorder.x = anchorX
                    binding.imageBorder.y = anchorY
                }
            }

            OnBoardingViewType.SPECIAL -> {
                {
                    binding.popupContainer.y =
                        anchorY - binding.popupContainer.height - DimensionUtils.dpToPx(12)
                }
            }

            OnBoardingViewType.RANDOM_TOPIC -> {
                {
                    binding.popupContainer.y =
                        anchorY - binding.popupContainer.height - DimensionUtils.dpToPx(4)
                    binding.imageTriangle.setMarginStart(0)
                    // The triangle is pinned from the end at a quarter of the popup width minus
                    // 46dp. For example, an 800px popup with 46dp as 138px gives 200 - 138 = 62px.
                    binding.imageTriangle.setMarginEnd(
                        binding.popupContainer.width / 4 - DimensionUtils.dpToPx(46)
                    )
                }
            }

            OnBoardingViewType.COMPLETED -> {
                {
                    // Shown below the highlighted view, pointing up with the top triangle
                    binding.popupContainer.y = anchorY + spotView.height + DimensionUtils.dpToPx(20)
                    binding.imageTriangleTop.setMarginStart(0)
                    binding.imageTriangleTop.setMarginEnd(
                        binding.popupContainer.width / 4 - DimensionUtils.dpToPx(22)
                    )
                }
            }
        }
        // Positions depend on the measured popup size, so they are applied after layout
        binding.popupContainer.post { placePopup() }
    }
}
