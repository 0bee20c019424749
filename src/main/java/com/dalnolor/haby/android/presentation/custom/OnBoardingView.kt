/*
 * Drives one step of an onboarding tour. It reads the screen position of a highlighted view, fills
 * a bubble with remote-config text and places the bubble and helper images relative to that
 * position. It also puts a dimmed overlay over the screen that marks the target. There are two
 * entry paths. The first showOnBoardingView overload takes a Spotlight the caller already built,
 * while the MainActivity overload parses remote config, builds the overlay itself and starts its
 * fade-in. Both store spotView, shape, anchorX/anchorY and onBoardingViewType in fields that
 * updateUI, refresh and goToEnd read later, so a show call has to come before those.
 */
package com.dalnolor.haby.android.presentation.custom

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.RemoteConfigEntity
import com.dalnolor.haby.android.data.repository.FriendsRepository2
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.ParticleRenderer as Shape
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import app.ui.binding.OnBoardingBinding
import util.DimensionUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Popup shown over a spotlighted view. Every type except COMPLETED places the popup above the
 * highlighted view. COMPLETED places it below.
 *
 * Full-screen onboarding layer that places a text bubble next to one view, dims the rest with an
 * overlay and records the step as done once the user taps.
 */
class OnBoardingView :
    ConstraintLayout,
    KoinComponent {

    /**
     * Its preferences property is the store that setOnBoardingCompleted writes the per-step
     * boolean flags into.
     */
    private val onBoardingRepository: FriendsRepository2 by inject()
    /**
     * Holds the remote config that the MainActivity overload parses into remoteConfigEntity.
     */
    private val firebaseRemoteConfigManager: RemoteConfigHolder by inject()

    /**
     * Only the MainActivity overload sets this, and it is the activity handed to
     * CarouselAnimationConfig; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * When remote config is null this keeps whatever it held before, which is null on the first
     * show; the bubble text is then set to null and no button label is set.
     */
    var remoteConfigEntity: RemoteConfigEntity? = null
    val binding: OnBoardingBinding

    /**
     * goToEnd checks isInitialized before using this, but dismissWithCallback does not, so
     * dismissWithCallback needs a prior show call.
     */
    lateinit var spotlight: Spotlight

    /**
     * Screen x/y of spotView's top-left corner from getLocationOnScreen, in pixels; every
     * placement below is an offset from these two values.
     */
    private var anchorX = 0F
    private var anchorY = 0F
    /**
     * Set by both show overloads; the bubble placement for COMPLETED reads its height.
     */
    private lateinit var spotView: View
    /**
     * For WORD_SEARCH_HINT and RECENT, updateUI casts this to RoundRectRippleShape, so those types
     * need that renderer or the posted placement throws ClassCastException.
     */
    private lateinit var shape: Shape

    /**
     * Each value selects the bubble text, the placement offsets and the preference key written
     * when the step is done.
     */
    enum class OnBoardingViewType {
        PROFILE,
        KEY_FACT,
        WORD_SEARCH_HINT,
        RECENT,
        SPECIAL,
        RANDOM_TOPIC,
        COMPLETED
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    @JvmOverloads constructor(
        context: MainActivity
    ) : super(context, null, 0)

    /**
     * Inflating with attachToRoot true puts the layout's children under this view, which must
     * happen before bind can find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.c_on_boarding, this, true)

        binding = OnBoardingBinding.bind(this)
    }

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

        // The step is saved before onDismiss runs, so the callback can already see the completed
        // flag; the spotlight is finished last.
        val dismissAction: () -> Unit = {
            markOnBoardingCompleted(config.onBoardingViewType)
            onDismiss?.invoke()
            this.spotlight.finish()
        }
        // The whole popup container is the tap target, so a tap anywhere on the bubble dismisses
        // the step.
        binding.popupContainer.setOnClickListener { dismissAction() }
        // Stored so refresh and goToEnd can act on the step later without the config.
        this.onBoardingViewType = config.onBoardingViewType

        updateUI(config.onBoardingViewType)
    }

    /**
     * Null until a show call stores a type; until then refresh does nothing and goToEnd only
     * finishes an existing spotlight.
     */
    private var onBoardingViewType: OnBoardingViewType? = null

    /** A tap on the step: it counts as done, then onActionCompleted runs and the spotlight goes. */
    fun dismissWithCallback(config: OnBoardingPopupConfig, onActionCompleted: () -> Unit) {
        setOnBoardingCompleted(config.onBoardingViewType)
        onActionCompleted()
        // This path calls dismiss, while dismissAction and goToEnd call finish on the spotlight.
        spotlight.dismiss()
    }

    /** Ends the tour at once: the step counts as done and the spotlight goes. */
    fun goToEnd() {
        onBoardingViewType?.let { markOnBoardingCompleted(it) }
        if (::spotlight.isInitialized) spotlight.finish()
    }

    /** Places the popup again, for a screen that changed under it. */
    fun refresh() {
        // Reuses the stored anchorX/anchorY and does not read spotView's location again, so a
        // target that moved is still placed against its old position.
        onBoardingViewType?.let { updateUI(it) }
    }

    /** Fades the popup in. */
    fun startAnimation() {
        // Alpha is reset first so the 300 ms fade always starts from fully transparent, even if
        // the popup was already showing.
        binding.popupContainer.alpha = 0f
        binding.popupContainer.animate().alpha(1f).setDuration(300).start()
    }

    private fun markOnBoardingCompleted(onBoardingViewType: OnBoardingViewType) {
        setOnBoardingCompleted(onBoardingViewType)
    }

    /**
     * Picks a placement lambda per type and runs it once the popup has a measured size. For
     * PROFILE with anchorY 1200, popup height 300 and dpToPx(16) returning 48, y = 1200 − 300 − 48
     * = 852, so the bubble's bottom edge sits 48 px above the target's top.
     */
    private fun updateUI(onBoardingViewType: OnBoardingViewType) {
        val placePopup: () -> Unit = when (onBoardingViewType) {
            OnBoardingViewType.PROFILE -> {
                {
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
                        // widthScale and heightScale are truncated to Int pixels, and the border's
                        // top-left corner is placed on the anchor so that it lies over the target.
                        width = (shape as RoundRectRippleShape).widthScale.toInt()
                        height = (shape as RoundRectRippleShape).heightScale.toInt()
                    }
                    binding.imageBorder.x = anchorX
                    binding.imageBorder.y = anchorY
                }
            }

            // Same layout as WORD_SEARCH_HINT: a 4 dp gap and a border sized from the shape.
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
                    // The end margin shrinks with the popup width. With a width of 800 and
                    // dpToPx(46) returning 138, it is 200 − 138 = 62; for widths below four times
                    // dpToPx(46) it becomes negative.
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

    /**
     * Writes true under one key per type, and no path sets a key back to false. KEY_FACT and
     * PROFILE use apply, which writes to disk asynchronously, while the others use commit, which
     * blocks until the write finishes.
     */
    private fun setOnBoardingCompleted(onBoardingViewType: OnBoardingViewType) {
        when (onBoardingViewType) {
            OnBoardingViewType.KEY_FACT -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.keyfact", true).apply()
            OnBoardingViewType.WORD_SEARCH_HINT -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.wordsearchhint", true).commit()
            OnBoardingViewType.SPECIAL -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.special", true).commit()
            OnBoardingViewType.RECENT -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.recent", true).commit()
            OnBoardingViewType.RANDOM_TOPIC -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.random", true).commit()
            OnBoardingViewType.PROFILE -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.profile", true).apply()
            OnBoardingViewType.COMPLETED -> onBoardingRepository.preferences.edit().putBoolean("38.the.app.onboarding.completed", true).commit()
        }
    }

    /**
     * Returns false only when reading or parsing remote config throws; in that case no field is
     * changed and nothing is shown. Otherwise it sets up the bubble, clicks and overlay and
     * returns true.
     */
    fun showOnBoardingView(mainActivity: MainActivity, onBoardingPopupConfig: OnBoardingPopupConfig, onActionCompleted: (() -> Unit)?): Boolean {
        try {
            val remoteConfig = firebaseRemoteConfigManager.remoteConfig
            if (remoteConfig != null) {
                // The "on_boarding_config" string is parsed as JSON by Gson; malformed JSON
                // throws, is caught below and makes the method return false.
                remoteConfigEntity = Gson().fromJson(remoteConfig["on_boarding_config"].asString(), RemoteConfigEntity::class.java)
            }
        } catch (ex: Exception) {
            return false
        }

        // Same anchor computation as the other overload, but it uses config.spotView.
        val array = IntArray(2)
        onBoardingPopupConfig.spotView.getLocationOnScreen(array)

        activity = mainActivity
        anchorX = array[0].toFloat()
        anchorY = array[1].toFloat()
        spotView = onBoardingPopupConfig.spotView
        shape = onBoardingPopupConfig.shape
        onBoardingViewType = onBoardingPopupConfig.onBoardingViewType

        // Once the bubble is measured, place it next to the highlighted view.
        when(onBoardingPopupConfig.onBoardingViewType) {
            OnBoardingViewType.KEY_FACT -> {
                binding.textView.text = remoteConfigEntity?.keyFacts?.text
                // The button label is set only when the entity has a button text for this step;
                // otherwise the button keeps the label it already had.
                remoteConfigEntity?.keyFacts?.button?.run(binding.button::setLabel)
                binding.bubbleContainer.whenLaidOut {
                    // Unlike updateUI there is no gap here. With anchorY 900 and bubble height
                    // 250, y = 650, so the bubble's bottom touches the target's top.
                    binding.bubbleContainer.y = anchorY - binding.bubbleContainer.height
                }
            }
            OnBoardingViewType.WORD_SEARCH_HINT -> {
                binding.textView.text = remoteConfigEntity?.wordSearch?.text
                remoteConfigEntity?.wordSearch?.button?.run(binding.button::setLabel)
                (binding.imageTriangle.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                binding.imageTriangle.setMarginEnd(0)
                binding.bubbleContainer.whenLaidOut {
                    binding.bubbleContainer.y = anchorY - binding.bubbleContainer.height
                }
            }
            OnBoardingViewType.SPECIAL -> {
                // In this overload only SPECIAL and RECENT make the border visible.
                binding.imageBorder.isVisible = true
                binding.textView.text = remoteConfigEntity?.topicsSpecial?.text
                remoteConfigEntity?.topicsSpecial?.button?.run(binding.button::setLabel)
                binding.bubbleContainer.whenLaidOut {
                    binding.bubbleContainer.y = anchorY - binding.bubbleContainer.height
                }
            }
            OnBoardingViewType.RECENT -> {
                binding.imageBorder.isVisible = true
                binding.textView.text = remoteConfigEntity?.topicsRecent?.text
                remoteConfigEntity?.topicsRecent?.button?.run(binding.button::setLabel)
                binding.bubbleContainer.whenLaidOut {
                    binding.bubbleContainer.y = anchorY - binding.bubbleContainer.height
                }
            }
            OnBoardingViewType.RANDOM_TOPIC -> {
                binding.textView.text = remoteConfigEntity?.topicsRandom?.text
                remoteConfigEntity?.topicsRandom?.button?.run(binding.button::setLabel)
                binding.bubbleContainer.whenLaidOut {
                    binding.bubbleContainer.y = anchorY - binding.bubbleContainer.height
                }
                (binding.imageTriangle.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                binding.imageTriangle.setMarginEnd(0)
                // Set right away rather than after layout, because it depends only on the anchor
                // and not on a measured size; PROFILE does the same.
                binding.imageCircleButton.apply {
                    isVisible = true
                    // Places the circle DimensionUtils.dpToPx(8) above the target's top edge.
                    y = anchorY - DimensionUtils.dpToPx(8)
                }
            }
            OnBoardingViewType.PROFILE -> {
                binding.textView.text = remoteConfigEntity?.profile?.text
                remoteConfigEntity?.profile?.button?.run(binding.button::setLabel)
                binding.bubbleContainer.whenLaidOut {
                    binding.bubbleContainer.y = anchorY - binding.bubbleContainer.height
                }
                binding.imageCircleButton.apply {
                    isVisible = true
                    y = anchorY - DimensionUtils.dpToPx(8)
                }
            }
            OnBoardingViewType.COMPLETED -> {
                binding.textView.text = remoteConfigEntity?.topicsCompleted?.text
                // COMPLETED swaps the bottom pointer for the top one, because the bubble sits
                // directly under the target (anchorY 400 + height 150 gives y = 550).
                binding.imageTriangle.isVisible = false
                binding.imageTriangleTop.isVisible = true
                remoteConfigEntity?.topicsCompleted?.button?.run(binding.button::setLabel)
                binding.bubbleContainer.whenLaidOut {
                    binding.bubbleContainer.y = anchorY + spotView.height
                }
            }
        }
        // One listener instance serves both the button and its background, so either tap goes
        // through the same handler; a null onActionCompleted is replaced with a no-op.
        val dismissListener = ClickActionListener(0, this, onBoardingPopupConfig, onActionCompleted ?: {})
        binding.button.setClickListener { dismissListener.onClick(binding.button) }
        binding.buttonBackground.setOnClickListenerSafe(dismissListener)

        // Always gets one entry, from the anchor or from spotView's centre, and for
        // WORD_SEARCH_HINT it may get a second one, so the require below always passes.
        val spotlightTargets = ArrayList<RippleConfig>()
        // When the config gives an anchor, it is used as the target position instead of spotView's
        // centre.
        val anchor = onBoardingPopupConfig.anchor
        if (anchor != null) {
            spotlightTargets.add(
                ParticleEffect().apply {
                    position = anchor
                    renderer = shape
                    view = this@OnBoardingView
                }.run {
                    RippleConfig(
                        position = position,
                        renderer = renderer,
                        emitter = emitter,
                        v = this@OnBoardingView
                    )
                }
            )
        } else {
            ParticleEffect().apply {
                val view = spotView
                val array = IntArray(2)
                // Uses window coordinates, unlike the screen coordinates behind anchorX/anchorY. A
                // view at (100, 500) sized 200×80 gives the centre (200, 540).
                view.getLocationInWindow(array)
                position = PointF(
                    array[0] + view.getWidth() / 2f,
                    array[1] + view.getHeight() / 2f
                )
                renderer = shape
                this.view = this@OnBoardingView
            }.run {
                // Position, renderer and emitter are copied from the ParticleEffect; emitter is
                // never assigned here, so it keeps ParticleEffect's own value.
                spotlightTargets.add(RippleConfig(
                    position = position,
                    renderer = renderer,
                    emitter = emitter,
                    v = this@OnBoardingView)
                )
            }
        }
        if (onBoardingPopupConfig.onBoardingViewType == OnBoardingViewType.WORD_SEARCH_HINT) {
            // The second target is added only when both wordSearchTarget and wordSearchShape are
            // non-null.
            onBoardingPopupConfig.wordSearchTarget?.let { wordSearchTarget ->
                onBoardingPopupConfig.wordSearchShape?.let { wordSearchShape ->
                    spotlightTargets.add(
                        ParticleEffect().apply {
                            position = wordSearchTarget
                            renderer = wordSearchShape
                            view = this@OnBoardingView
                        }.run {
                            RippleConfig(
                                position = position,
                                renderer = renderer,
                                emitter = emitter,
                                v = this@OnBoardingView
                            )
                        }
                    )
                }
            }
            val durationAnimation = 300L
            val startOffset = 800L
            // run returns the animator from animate(), which apply configures: the bubble starts
            // transparent and fades in over 300 ms after an 800 ms delay.
            binding.bubbleContainer.run {
                alpha = 0f
                animate()
            }.apply {
                interpolator = LinearInterpolator()
                duration = durationAnimation
                alpha(1f)
                startDelay = startOffset
            }.start()
        }

        // flags carries the overlay colour from R.color.overlay, and a duration of 0 makes the
        // alpha ObjectAnimator below complete at once.
        val carouselAnimationConfig = CarouselAnimationConfig(activity).apply {
            require(spotlightTargets.isNotEmpty()) { "targets should not be empty. " }
            this.targets = spotlightTargets.toTypedArray()
            this.flags = this.activity.getResources().getColor(R.color.overlay)
            this.duration = 0L
            this.interpolator = LinearInterpolator()
        }
        // The overlay is attached to the activity's decorView, and this replaces any spotlight
        // stored by an earlier show call.
        this.spotlight = FadeOutOverlay(
            OverlayView(carouselAnimationConfig.activity, carouselAnimationConfig.flags),
            requireNotNull(carouselAnimationConfig.targets) { "targets should not be null. " }, carouselAnimationConfig.duration, carouselAnimationConfig.interpolator, carouselAnimationConfig.activity.window.decorView as ViewGroup)
        val jog = CarouselAnimationListener(this.spotlight, 1)
        val jobId = this.spotlight.fadeOut
        val jobInfo = this.spotlight.interpolator
        // Animates the spotlight's fadeOut alpha from 0 to 1 using the spotlight's own duration
        // and interpolator.
        ObjectAnimator.ofFloat(jobId, "alpha", *(floatArrayOf(0.0f, 1.0f))).apply {
            duration = this@OnBoardingView.spotlight.duration
            interpolator = jobInfo
            addListener(jog)
        }.start()

        // For WORD_SEARCH_HINT the overlay also fades in over 300 ms with no delay, so it shows
        // before the bubble, which waits 800 ms.
        if (onBoardingPopupConfig.onBoardingViewType == OnBoardingViewType.WORD_SEARCH_HINT) {
            val durationAnimation = 300L
            spotlight.fadeOut.run {
                alpha = 0f
                animate()
            }.apply {
                interpolator = LinearInterpolator()
                duration = durationAnimation
                alpha(1f)
                startDelay = 0L
            }.start()
        }

        return true
    }

    /**
     * The form ViewHelper shows a step by: popupIsOpened hears true once the step is on screen and false
     * once it is dismissed.
     */
    fun showOnBoardingView(context: MainActivity, config: OnBoardingPopupConfig, popupIsOpened: (Boolean) -> Unit): Boolean =
        showOnBoardingView(context, config, onActionCompleted = { popupIsOpened(false) }).also { if (it) popupIsOpened(true) }
}
