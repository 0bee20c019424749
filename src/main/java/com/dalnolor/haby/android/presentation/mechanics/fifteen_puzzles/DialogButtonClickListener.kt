/*
 * Routes dialog taps: action 0 is a tap on the dialog root, and any other value replays the rules
 * animation from the watch-again button.
 */
package com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles

import android.view.View
import androidx.core.view.isVisible

class DialogButtonClickListener(
    val dialog: FifteenPuzzlesDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(dialog) {
            if (action == 0) {
                when (type) {
                    FifteenPuzzlesDialog.Type.SUCCESS,
                    FifteenPuzzlesDialog.Type.FAIL -> {
                        // Result dialogs ignore taps until the dialog timer has ticked three
                        // times; the timer closes them on its own at seven ticks.
                        if (tickCount >= 3) {
                            dismissAllowingStateLoss()
                        }
                    }

                    FifteenPuzzlesDialog.Type.RULES -> {
                        // no-op
                    }

                    else -> dismissAllowingStateLoss()
                }
            } else {
                // Hides the replay button and the confetti first, so startRiveAnimation can reveal
                // them again in order.
                binding.layoutWatchAgain.isVisible = false
                binding.animationConfetti.isVisible = false
                binding.riveAnimation.stop()
                startRiveAnimation()

            }
        }
    }


}
