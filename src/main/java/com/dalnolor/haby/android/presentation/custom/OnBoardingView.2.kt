package com.dalnolor.haby.android.presentation.custom

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.firebase.remoteconfig.ktx.get
import com.google.gson.Gson
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.RemoteConfigEntity
import com.dalnolor.haby.android.data.repository.FriendsRepository2
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import app.ui.binding.OnBoardingBinding
import dimension.DimensionUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Full-screen onboarding layer that places a text bubble next to one view, dims the rest with an
 * overlay and records the step as done once the user taps.
 */
class OnBoardingView @JvmOverloads constructor(
    context: MainActivity
) : FrameLayout(context, null, 0), KoinComponent {

    private val onBoardingRepository: FriendsRepository2 by inject()
    private val firebaseRemoteConfigManager: RemoteConfigHolder by inject()

    lateinit var activity: Activity
    var remoteConfigEntity: RemoteConfigEntity? = null
    val binding: OnBoardingBinding

    private var anchorX = 0f
    private var anchorY = 0f
    private lateinit var spotView: View
    private lateinit var shape: ParticleRenderer
    lateinit var spotlight: FadeOutOverlay

    init {
        // The layout is attached to this view, so bind(this) finds its children here.
        LayoutInflater.from(context).inflate(R.layout.c_on_boarding, this, true)

        binding = OnBoardingBinding.bind(this)
    }

    private fun setOnBoardingCompleted(onBoardingViewType: OnBoardingViewType) {
        when (onBoardingViewType) {
            // Each type has its own flag, so finishing one step never marks another as done. apply
            // writes in the background, while commit writes before returning.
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
     * Returns false, with nothing shown, only if reading or parsing the remote config throws. If
     * the config is null, the texts come from any earlier parse or stay empty.
     */
    fun showOnBoardingView(mainActivity: MainActivity, onBoardingPopupConfig: OnBoardingPopupConfig, onActionCompleted: (() -> Unit)?): Boolean {
        try {
            val remoteConfig = firebaseRemoteConfigManager.remoteConfig
            if (remoteConfig != null) {
                remoteConfigEntity = Gson().fromJson(remoteConfig["on_boarding_config"].asString(), RemoteConfigEntity::class.java)
            }
        } catch (ex: Exception) {
            return false
        }

        val array = IntArray(2)
        onBoardingPopupConfig.spotView.getLocationOnScreen(array)

        activity = mainActivity
        anchorX = array[0].toFloat()
        anchorY = array[1].toFloat()
        spotView = onBoardingPopupConfig.spotView
        shape = onBoardingPopupConfig.shape

        // Once the bubble is measured, place it next to the highlighted view.
        when(onBoardingPopupConfig.onBoardingViewType) {
            OnBoardingViewType.KEY_FACT -> {
                binding.textView.text = remoteConfigEntity?.keyFacts?.text
                remoteConfigEntity?.keyFacts?.button?.run(binding.button::setLabel)
                // Height is known only after layout. With anchorY 600 and height 200, y becomes
                // 400, so the bubble's bottom meets the target's top.
                binding.bubbleContainer.whenLaidOut {
                    binding.bubbleContainer.y = anchorY - binding.bubbleContainer.height
                }
            }
            OnBoardingViewType.WORD_SEARCH_HINT -> {
                binding.textView.text = remoteConfigEntity?.wordSearch?.text
                remoteConfigEntity?.wordSearch?.button?.run(binding.button::setLabel)
                (binding.imageTriangle.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                setMarginEnd(0, binding.imageTriangle)
                binding.bubbleContainer.whenLaidOut {
                    binding.bubbleContainer.y = anchorY - binding.bubbleContainer.height
                }
            }
            OnBoardingViewType.SPECIAL -> {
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
                setMarginEnd(0, binding.imageTriangle)
                binding.imageCircleButton.apply {
                    isVisible = true
                    // Places the circle DimensionUtils.toPx(8) above the target's top edge.
                    y = anchorY - DimensionUtils.toPx(8)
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
                    y = anchorY - DimensionUtils.toPx(8)
                }
            }
            OnBoardingViewType.COMPLETED -> {
                binding.textView.text = remoteConfigEntity?.topicsCompleted?.text
                // The pointer moves to the top edge because the bubble is below the target.
                binding.imageTriangle.isVisible = false
                binding.imageTriangleTop.isVisible = true
                remoteConfigEntity?.topicsCompleted?.button?.run(binding.button::setLabel)
                binding.bubbleContainer.whenLaidOut {
                    // The bubble sits below the target. With anchorY 600 and target height 120, y
                    // becomes 720.
                    binding.bubbleContainer.y = anchorY + spotView.height
                }
            }
        }
        // The button and the background behave the same way. spotlight is assigned later in this
        // call, before any tap can reach these listeners.
        binding.button.setClickListener {
            setOnBoardingCompleted(onBoardingPopupConfig.onBoardingViewType)
            onActionCompleted?.invoke()
            spotlight.dismiss()
        }
        binding.buttonBackground.setOnClickListenerSafe {
            setOnBoardingCompleted(onBoardingPopupConfig.onBoardingViewType)
            onActionCompleted?.invoke()
            spotlight.dismiss()
        }

        val spotlightTargets = ArrayList<RippleConfig>()
        val anchor = onBoardingPopupConfig.anchor
        // An explicit anchor wins. Otherwise the centre of spotView is used, in window
        // coordinates: left 100, top 300, size 80x40 gives (140, 320).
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
                view.getLocationInWindow(array)
                position = PointF(
                    array[0] + view.getWidth() / 2f,
                    array[1] + view.getHeight() / 2f
                )
                renderer = shape
                this.view = this@OnBoardingView
            }.run {
                spotlightTargets.add(RippleConfig(
                    position = position,
                    renderer = renderer,
                    emitter = emitter,
                    v = this@OnBoardingView)
                )
            }
        }
        if (onBoardingPopupConfig.onBoardingViewType == OnBoardingViewType.WORD_SEARCH_HINT) {
            // The second target is added only when both the position and the shape are set.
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
            // Starts at alpha 0 so the bubble stays hidden, then fades in over 300 ms after an 800
            // ms delay.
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

        val carouselAnimationConfig = CarouselAnimationConfig(activity).apply {
            // Both branches above add exactly one target, so this check always passes.
            require(spotlightTargets.isNotEmpty()) { "targets should not be empty. " }
            this.targets = spotlightTargets.toTypedArray()
            this.flags = this.activity.getResources().getColor(R.color.overlay)
            // A zero duration makes the alpha animator below finish at once, so the overlay shows
            // fully opaque straight away.
            this.duration = 0L
            this.interpolator = LinearInterpolator()
        }
        this.spotlight = FadeOutOverlay(
            OverlayView(carouselAnimationConfig.activity, carouselAnimationConfig.flags),
            requireNotNull(carouselAnimationConfig.targets) { "targets should not be null. " }, carouselAnimationConfig.duration, carouselAnimationConfig.interpolator, carouselAnimationConfig.activity.window.decorView as ViewGroup)
        val jog = CarouselAnimationListener(this.spotlight, 1)
        val jobId = this.spotlight.fadeOut
        val jobInfo = this.spotlight.interpolator
        ObjectAnimator.ofFloat(jobId, "alpha", *(floatArrayOf(0.0f, 1.0f))).apply {
            duration = this@OnBoardingView.spotlight.duration
            interpolator = jobInfo
            addListener(jog)
        }.start()

        // Only here is the overlay faded in again, from 0 to 1 over 300 ms.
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
     * Each value selects one layout branch and one stored completion flag.
     */
    enum class OnBoardingViewType { KEY_FACT, WORD_SEARCH_HINT, SPECIAL, RECENT, RANDOM_TOPIC, PROFILE, COMPLETED }
}
