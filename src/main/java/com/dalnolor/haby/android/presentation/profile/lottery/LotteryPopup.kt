package com.dalnolor.haby.android.presentation.profile.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.PopupLotteryBinding
import com.dalnolor.haby.android.data.networking.model.LotteryResponse
import com.dalnolor.haby.android.data.networking.model.LotteryState
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.startTimerWithDelay
import com.google.android.play.core.appupdate.p_2
import java.util.LinkedList
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The lottery: with a ticket (lotteryState ELIGIBLE) the server draws the prizes as the popup
 * opens and credits them to the account; each tap on the gift frame then reveals one of them.
 */
class LotteryPopup : DialogFragment() {
    lateinit var binding: PopupLotteryBinding
    var lotteryState = LotteryState.UNKNOWN
    val viewModel by viewModel<LotteryViewModel>()
    private var tapTimer: Job? = null

    /** States of the pony's state machine, by ordinal: one gift animation per prize, then a hint to tap. */
    enum class PonyAnimations { IDLE, FIRST_GIFT, SECOND_GIFT, THIRD_GIFT, TAP_HINT }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PopupLotteryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListenerSafe { dismissAllowingStateLoss() }
        p_2.A(this, viewModel.stateHolder) { state ->
            if (state is LotteryResponse) {
                val gifts = PonyAnimations.values().filter { it != PonyAnimations.IDLE && it != PonyAnimations.TAP_HINT }
                val animations = LinkedList(gifts.take(state.items.size))
                val slots = LinkedList((0 until binding.layoutCoinsContainer.childCount).shuffled())
                binding.giftFrame.setOnTouchListener(LotteryTouchListener(animations, slots, this, state))
                startTapTimers()
            }
        }
        p_2.C(this, viewModel) { dismissAllowingStateLoss() }
        if (lotteryState == LotteryState.ELIGIBLE) viewModel.runAsync({ viewModel.getLottery() }) else dismissAllowingStateLoss()
    }

    /** While no gift is tapped, the pony hints every three seconds. */
    fun startTapTimers() {
        tapTimer = viewLifecycleOwner.lifecycleScope.startTimerWithDelay(3000L, 3000L) {
            binding.ponyAnimationView.setNumberState("State Machine 1", "State", PonyAnimations.TAP_HINT.ordinal.toFloat())
        }
    }

    fun stopTapTimers() {
        tapTimer?.cancel()
        tapTimer = null
    }
}

/** Once a revealed gift is laid out, it grows in, then pulses (CoinPulseAnimationListener). */
fun startLotteryLayoutAction(giftView: View, popup: LotteryPopup): () -> Unit = {
    giftView.startAnimation(ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 500L
        setAnimationListener(CoinPulseAnimationListener(giftView, popup))
    })
}

/** After the last of lotteryResponse's gifts: the pony rests and the learner collects the prizes with the close button. */
fun startLotteryTimeoutAction(popup: LotteryPopup, lotteryResponse: LotteryResponse): (Int) -> Unit = {
    popup.binding.ponyAnimationView.setNumberState("State Machine 1", "State", LotteryPopup.PonyAnimations.IDLE.ordinal.toFloat())
    popup.binding.buttonClose.isVisible = true
}
