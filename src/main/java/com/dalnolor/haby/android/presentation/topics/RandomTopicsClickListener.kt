/*
 * Reacts to a click on the random-topics screen in one of two ways, chosen by type. Type 0 posts
 * the fragment's current random keyfact, with its lesson id, as a share event on the repository.
 * Any other value acts as close: it logs a close event through the view model and resets random
 * play.
 */
package com.dalnolor.haby.android.presentation.topics

import android.view.View
import com.bumptech.glide.e_2
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.KeyfactShareEntity
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.games.PlaceholderClickListener

class RandomTopicsClickListener(
    val fragment: RandomTopicsFragment,
    val type: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (type == 0) {
            // If no random keyfact is set, the click does nothing.
            fragment.randomKeyfact
                ?.let {
                    fragment.repository.keyfactShareEvent.post(
                        KeyfactShareEntity(
                            it.keyfact,
                            it.lessonId
                        )
                    )
                }
        } else {
            // close
            fragment.binding.buttonClose.setOnClickListenerSafe(PlaceholderClickListener(1))
            fragment.viewModel.trackEvent(
                EventTrackRequestBody(
                    name = EventName.RANDOM_PLAY_CLOSE.stringValue
                )
            )

            // Random play is marked inactive and its selection cleared to null, after the close
            // event has been logged.
            fragment.viewModel.randomPlay.setActive(false)
            fragment.viewModel.randomPlay.setSelection(null)

            e_2.o(fragment).l()
        }

    }
}
