/*
 * Shows a one-time onboarding overlay for the given config. It reads a per-type shown flag from
 * the repository's shared preferences. If that flag is unset and onboarding visibility is not
 * already true, it creates an OnBoardingView, keeps it on ViewHelper and sets onBoardingVisibility
 * from showOnBoardingView's result. When the overlay reports that it opened, the matching
 * repository setter marks that type, and every open or close report is written back to
 * onBoardingVisibility.
 */
package com.dalnolor.haby.android.presentation.custom

class ViewHelper7(viewHelper: ViewHelper) : (OnBoardingPopupConfig, (() -> Unit)?) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(
        config: OnBoardingPopupConfig,
        showOnBoardingPopup: (() -> Unit)?,
    ) {
        // friendsRepositoryLazy.value is read here for the preference checks, and it is read again
        // inside the callback for the setters.
        val onBoardingRepository = viewHelper.friendsRepositoryLazy.value
        // Whether the popup of this type was already shown
        val isShown = when (config.onBoardingViewType) {
            // Each type reads its own key with a default of false, so a type never marked counts
            // as not shown. As a Kotlin when expression over the enum, it needs a branch for every
            // type, so a new type must be added here.
            OnBoardingView.OnBoardingViewType.PROFILE ->
                onBoardingRepository.sharedPreferences.getBoolean("38.the.app.onboarding.profile", false)
            OnBoardingView.OnBoardingViewType.KEY_FACT ->
                onBoardingRepository.sharedPreferences.getBoolean("38.the.app.onboarding.keyfact", false)
            OnBoardingView.OnBoardingViewType.WORD_SEARCH_HINT ->
                onBoardingRepository.sharedPreferences.getBoolean("38.the.app.onboarding.wordsearchhint", false)
            OnBoardingView.OnBoardingViewType.RECENT ->
                onBoardingRepository.sharedPreferences.getBoolean("38.the.app.onboarding.recent", false)
            OnBoardingView.OnBoardingViewType.SPECIAL ->
                onBoardingRepository.sharedPreferences.getBoolean("38.the.app.onboarding.special", false)
            OnBoardingView.OnBoardingViewType.RANDOM_TOPIC ->
                onBoardingRepository.sharedPreferences.getBoolean("38.the.app.onboarding.random", false)
            OnBoardingView.OnBoardingViewType.COMPLETED ->
                onBoardingRepository.sharedPreferences.getBoolean("38.the.app.onboarding.completed", false)
        }
        // Only a value of exactly true blocks a new overlay; null or false let it through.
        if (!isShown &&
            viewHelper.globalEvents.onBoardingVisibility.value != true
        ) {
            // The view is kept on ViewHelper so other handlers, such as ViewHelper5's spotlight
            // fade-out, can reach it.
            val onBoardingView = OnBoardingView(viewHelper.activity).also {
                viewHelper.onBoardingView = it
            }
            // This takes whatever showOnBoardingView returns, and popupIsOpened later overwrites
            // the same value on each open or close.
            viewHelper.globalEvents.onBoardingVisibility.value =
                onBoardingView.showOnBoardingView(
                    context = viewHelper.activity,
                    config = config,
                    popupIsOpened = { isOpened ->
                        if (isOpened) {
                            // Flags are set only when the overlay reports it opened. A close
                            // report, or an overlay that never opens, leaves its flag untouched.
                            when (config.onBoardingViewType) {
                                OnBoardingView.OnBoardingViewType.PROFILE ->
                                    viewHelper.friendsRepositoryLazy.value.setProfileFlag(true)
                                OnBoardingView.OnBoardingViewType.KEY_FACT ->
                                    viewHelper.friendsRepositoryLazy.value.setKeyFactFlag(true)
                                OnBoardingView.OnBoardingViewType.WORD_SEARCH_HINT ->
                                    viewHelper.friendsRepositoryLazy.value.setWordHintFlag(true)
                                OnBoardingView.OnBoardingViewType.RECENT ->
                                    viewHelper.friendsRepositoryLazy.value.setRecentFlag(true)
                                OnBoardingView.OnBoardingViewType.SPECIAL ->
                                    viewHelper.friendsRepositoryLazy.value.setSpecialFlag(true)
                                OnBoardingView.OnBoardingViewType.RANDOM_TOPIC ->
                                    viewHelper.friendsRepositoryLazy.value.setRandomTopicFlag(true)
                                OnBoardingView.OnBoardingViewType.COMPLETED ->
                                    viewHelper.friendsRepositoryLazy.value.setOnBoardingCompletedFlag(true)
                            }
                        }
                        viewHelper.globalEvents.onBoardingVisibility.value = isOpened
                    },
                )
        }
    }
}
