/*
 * Handles presses on the lottery popup. Each press, while both queues still hold entries, sends
 * the next animation state to the pony animation's state machine and takes the next child of the
 * coins container. It fills that gift view with a prize, rescales its margins to the frame's
 * current width, shows it and runs its layout action once it is laid out. After the last pair is
 * used, the tap timers stop and a timeout action is scheduled.
 */
package com.dalnolor.haby.android.presentation.profile.lottery

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import androidx.core.view.get
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.android.data.networking.model.LotteryResponse
import com.dalnolor.haby.android.presentation.extension.setMarginBottom
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setMarginTop
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import util.dpToPx
import java.util.LinkedList
import okhttp3.p_2

class LotteryTouchListener(
    private val animationsQueue: LinkedList<LotteryPopup.PonyAnimations>,
    private val itemsQueue: LinkedList<Int>,
    private val popup: LotteryPopup,
    private val lotteryResponse: LotteryResponse
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            // A press made when either queue is already empty is ignored.
            MotionEvent.ACTION_DOWN -> if (!(animationsQueue.isEmpty() || itemsQueue.isEmpty())) {
                popup.apply {
                    stopTapTimers()

                    binding.ponyAnimationView.apply {
                        stop()

                        setNumberState(
                            "State Machine 1",
                            "State",
                            animationsQueue.poll().ordinal.toFloat()
                        )
                    }

                    // margins are scaled relative to a frame 300 wide
                    val coeff = binding.giftFrame.width.toFloat() / dpToPx(300)

                    // Both queues are polled before the prize lookup, so items is indexed by the
                    // count of animations left: with three queued, the first tap uses items[2] and
                    // the last uses items[0].
                    val giftView = binding.layoutCoinsContainer[itemsQueue.poll()]

                    (giftView as GiftCoinView).setItem(lotteryResponse.items[animationsQueue.size])
                    // A frame 450 dp wide gives coeff 1.5, so a 20 px margin becomes 30 px; toInt
                    // drops any fraction.
                    setMarginTop((giftView.marginTop * coeff).toInt(), giftView)
                    setMarginBottom((giftView.marginBottom * coeff).toInt(), giftView)
                    setMarginStart((giftView.marginStart * coeff).toInt(), giftView)
                    setMarginEnd((giftView.marginEnd * coeff).toInt(), giftView)

                    giftView.visibility = View.VISIBLE

                    giftView.whenLaidOut(startLotteryLayoutAction(giftView, this))

                    if (p_2.v()) view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

                    if (!animationsQueue.isEmpty() && !itemsQueue.isEmpty()) startTapTimers()
                    else {
                        popup.stopTapTimers()
                        // The timeout action is scheduled 4000 ms later on the view lifecycle's
                        // scope, in place of another round of tap timers.
                        viewLifecycleOwner.lifecycleScope.startTimer(4000L, startLotteryTimeoutAction(popup, lotteryResponse))
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still sees
        // it.
        return false
    }
}
