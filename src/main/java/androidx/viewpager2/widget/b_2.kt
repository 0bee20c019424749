package androidx.viewpager2.widget

import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.welcome.FragmentWelcome
import com.dalnolor.haby.android.presentation.welcome.WelcomeLayoutRunnable

/**
 * The welcome pager's page callback (the app's, not ViewPager2's; kind is the selector the screen passes, 3): a new
 * page shows its title and subtitle and is tracked with what moved the pager, the timer or a swipe.
 */
class b_2(private val fragment: FragmentWelcome, val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) fragment.scrollSource = "swipe"
    }

    override fun onPageSelected(position: Int) {
        val binding = fragment.binding
        binding.titleText.setText(FragmentWelcome.titleIds[position])
        binding.subtitleText.setText(FragmentWelcome.subtitleIds[position])
        binding.titleText.post(WelcomeLayoutRunnable(fragment, 0))
        binding.subtitleText.post(WelcomeLayoutRunnable(fragment, 1))
        val event = listOf(
            EventName.WELCOME_1_PAGE_SHOWN, EventName.WELCOME_2_PAGE_SHOWN,
            EventName.WELCOME_3_PAGE_SHOWN, EventName.WELCOME_4_PAGE_SHOWN
        )[position]
        fragment.viewModel.trackEvent(
            EventTrackRequestBody(eventName = event.stringValue, eventPayload = EventPayload(source = fragment.scrollSource))
        )
    }
}
