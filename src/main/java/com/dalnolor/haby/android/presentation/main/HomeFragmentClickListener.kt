/*
 * Handles home-screen clicks by the action code set at construction: 0 opens the timed-offer
 * popup, 1 to 3 switch screens, 4 tracks an event and navigates, and any other code tracks an
 * event and opens the rate popup.
 */
package com.dalnolor.haby.android.presentation.main

import android.view.View
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.profile.rate.RatePopup
import com.dalnolor.haby.android.presentation.stores.TimeOfferPopup

internal class HomeFragmentClickListener(
  private val fragment: HomeFragment,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        // Pager page 0 maps to DISCOVER and every other page to PROFILE; the value is passed to
        // show.
        val sourceType = if (fragment.binding.pager.currentItem == 0)
          TimeOfferPopup.SourceTypes.DISCOVER
        else
          TimeOfferPopup.SourceTypes.PROFILE
        TimeOfferPopup().apply {
          dismissCallback = TimeOfferCallback(false, fragment)
        }.show(fragment.childFragmentManager, sourceType)
      }
      1 -> fragment.showScreen(HomeFragmentViewModel.ScreenTypes.TOPICS)
      2 -> fragment.showScreen(HomeFragmentViewModel.ScreenTypes.GAMES)
      3 -> fragment.showScreen(HomeFragmentViewModel.ScreenTypes.PROFILE)
      4 -> {
        fragment.viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.PLAY_CLICK.stringValue))
        p_2.z(fragment, PlayDirections(false))
      }
      else -> {
        fragment.viewModel.trackEvent(EventTrackRequestBody(eventName = EventName.RATE_US_LOBBY_TAP.stringValue))
        RatePopup().apply {
          show(fragment.childFragmentManager, "javaClass")
          onDismissListener = RateUsCallback(fragment)
        }
        // The rate button is hidden as soon as the popup opens, whatever the user then chooses in
        // it.
        fragment.binding.buttonRateUs.visibility = View.GONE
      }
    }
  }

}
