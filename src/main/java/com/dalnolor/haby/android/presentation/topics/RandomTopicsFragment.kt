/*
 * Shows one random key fact at a time, with buttons to load the next one, share it, save or unsave
 * it, and close the screen. Save and unsave taps go into two pending lists, and onKeyFactSave
 * syncs them after a two-second wait: one request carries both id lists, one analytics event
 * follows per entry, and then the synced entries are trimmed on the main thread.
 * startRandomTopicGenerationJob resets the loading view and asks the view model for a fact, using
 * a key-fact deep link id once if one is pending. Loaded facts come back through
 * viewModel.specificEvent, which stores the response that share and save read.
 */
package com.dalnolor.haby.android.presentation.topics

import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Toast
import app.account.AccountLocator
import com.dalnolor.haby.android.data.repository.AccountRepositoryImpl
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.prefs.UserPreferences
import com.dalnolor.haby.android.BuildConfig
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.android.data.networking.model.ModifyKeyfactsSchema
import com.dalnolor.haby.android.data.networking.model.RandomKeyfactResponse
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.EventRepository
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentRandomTopicsBinding
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.data.networking.model.TopicSchema
import com.dalnolor.haby.android.presentation.extension.observeByEvent
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import viewbinding.viewBinding
import com.dalnolor.haby.android.util.PurchasingManager
import com.dalnolor.haby.android.util.firebase.DeepLinkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RandomTopicsFragment : InjectedBaseFragment(R.layout.fragment_random_topics) {
    private val viewModel by viewModel<TopicsViewModel>()

    private val userPreferences: UserPreferences by inject()
    private val analyticsTracker: EventRepository by inject()
    private val keyFactRepository: AccountLocator by inject()

    private val binding by viewBinding(FragmentRandomTopicsBinding::bind)
    /**
     * Holds the pending sync. Cancelling it restarts the two-second wait, so several quick toggles
     * end in a single request.
     */
    private var keyFactJob: Job? = null
    private var translateAnimation: TranslateAnimation? = null
    /**
     * The last fact received. Save and share read its id and title, and the sync events read its
     * lessonId when they are built after the delay, not when the tap happened.
     */
    private var randomKeyfact: RandomKeyfactResponse? = null
    /**
     * Set only from onboarding arguments. It swaps the mascot container for the after-registration
     * layout and keeps the close button hidden.
     */
    private var afterRegistration = false
    /**
     * Toggles waiting to be synced, changed only on the main thread. A fact toggled twice can sit
     * in both lists.
     */
    private val savedKeyFacts = ArrayList<KeyFactSchema>()
    private val unsavedKeyFacts = ArrayList<KeyFactSchema>()

    private fun onKeyFactSave() {
        keyFactJob?.cancel()
        keyFactJob = GlobalScope.launch {
            delay(2000)
            // Copies are taken on Main so the background work never reads the lists while clicks
            // change them. For example, 2 saved and 1 unsaved entries give copies of size 2 and 1.
            val (saved, unsaved) = withContext(Dispatchers.Main) { ArrayList(savedKeyFacts) to ArrayList(unsavedKeyFacts) }
            try {
                // The cast and the request are both inside the try, so a repository of another
                // type ends this run the same way a failed request does.
                val res = (keyFactRepository.accountRepository as AccountRepositoryImpl).accountApi.modifySavedKeyfacts(
                    ModifyKeyfactsSchema(saved.map { it.id }, unsaved.map { it.id }.toMutableList()))
                // postValue is used because this code runs off the main thread.
                userPreferences.hasKeyfacts.postValue(res.hasKeyfacts)
            } catch (e: Exception) {
                // a failed sync keeps the lists for the next one and sends no events
                return@launch
            }
            if (saved.isNotEmpty()) {
                saved.forEach { keyFact ->
                    analyticsTracker.postEventAsync(
                        EventTrackRequestBody(
                            eventName = EventName.KEYFACT_SAVED.stringValue,
                            eventPayload = EventPayload(lessonId = randomKeyfact?.lessonId, keyFactId = keyFact.id, keyFactText = keyFact.title)
                        )
                    )
                }
            }
            if (unsaved.isNotEmpty()) {
                unsaved.forEach { keyFact ->
                    analyticsTracker.postEventAsync(
                        EventTrackRequestBody(
                            eventName = EventName.KEYFACT_UNSAVED.stringValue,
                            eventPayload = EventPayload(lessonId = randomKeyfact?.lessonId, keyFactId = keyFact.id, keyFactText = keyFact.title)
                        )
                    )
                }
            }
            // Synced entries are removed only after the request and events, so changes made during
            // the wait are included and later ones stay for the next sync.
            withContext(Dispatchers.Main) {
                // Taps only append to the end of the lists, so clearing the first saved.size
                // entries removes exactly what was sent. If 2 were sent and a third was added
                // during the request, only that third one remains.
                savedKeyFacts.subList(0, saved.size).clear()
                unsavedKeyFacts.subList(0, unsaved.size).clear()
            }
        }
    }

    private fun startRandomTopicGenerationJob(showLoading: Boolean) {
        if (showLoading) {
            binding.textTitle.text = ""
            // After registration the mascot container is hidden and the after-registration layout
            // is shown, with its animation playing.
            binding.habyContainer.isGone = afterRegistration
            binding.layoutAfterRegistration.isVisible = afterRegistration
            if (binding.layoutAfterRegistration.isVisible) {
                binding.riveHabyChemist.play()
            } else {
                binding.riveHabyChemist.stop()
            }
            binding.waitingContainer.clearAnimation()
            binding.waitingContainer.isGone = true
            binding.textLoading.text = resources.getString(R.string.generate_fact)
        } else {
            // A refresh without the loading view only clears the loading state.
            repository.setLoading(false)
        }
        // with no pending deep link a random key fact is loaded
        repository.deepLinkLiveData.value?.let { deepLinkValue ->
            if (deepLinkValue.type == DeepLinkHandler.DeepLinksEndpoint.KEY_FACT.stringValue) {
                // A link value that is not a number becomes null, which gives a random fact. Only
                // a key-fact link is cleared here; links of other types stay set.
                viewModel.getRandomTopicKeyfact(deepLinkValue.value?.toIntOrNull())
                repository.deepLinkLiveData.value = null
            } else {
                viewModel.getRandomTopicKeyfact(null)
            }
        } ?: viewModel.getRandomTopicKeyfact(null)
        // Reports that a random fact was shown, with an empty callback.
        repository.onAdsShown?.invoke(AdsPlacementsType.RANDOM_FACT_SHOWN.stringValue, { })
    }

    /** A topic picked here closes the screen. */
    private fun onTopicSelected(topic: TopicSchema) {
        findNavController().popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            val args = RandomTopicsFragmentArgs.fromBundle(bundle)
            // The arguments are cleared and selectedTag is set to null, so the first-topic event
            // is sent only once for a given selection.
            if (args.isOnBoarding) {
                arguments?.clear()
                afterRegistration = true
                viewModel.userDataStorage.selectedTag?.let { tag ->
                    viewModel.trackEvent(EventTrackRequestBody(
                        eventName = EventName.FIRST_LESSON_TOPIC.stringValue,
                        eventPayload = EventPayload(lessonTopic = tag.title)))
                    // The selected tag label is shown unless the stored paywall name matches that
                    // PaywallType constant.
                    if (viewModel.userDataStorage.paywall?.name !=
                        PurchasingManager.PaywallType.HEADWAY.stringValue) {
                        binding.textSelectedTag.isVisible = true
                        binding.textSelectedTag.text = tag.title
                    }
                    viewModel.userDataStorage.selectedTag = null
                }
            }
        }
        observeByEvent(viewModel.specificEvent) { event ->
            when (event) {
                is RandomKeyfactResponse -> {
                    // The response is stored before the title is set, so save and share use this
                    // fact from then on.
                    randomKeyfact = event
                    binding.textTitle.text = event.keyfact.title
                }
                is AppEvent.OpenUrl -> openCustomTabs(event.link)
                is AppEvent.BottomSheet -> showModalBottomSheet(event.modelSheet)
                is AppEvent.PaywallNotification -> openPurchasingFlow(AppEvent.Purchase(
                    PurchasingManager.PRODUCT_FULL_ACCESS_ID, reason = PurchasingType.AFTER_SOCIAL_LOGIN.stringValue))
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }
        observeByEvent(viewModel.selectedTopic, ::onTopicSelected)
        repository.onToolbarConfig?.invoke(ToolbarConfig(showSettings = true))
        binding.textTitle.text = ""
        // The listener gets a flag. When it is true, pending toggles are queued for sync and a new
        // fact is loaded. When it is false, a random discover lesson is requested instead.
        binding.buttonNext.setClickListener { next ->
            if (next) {
                onKeyFactSave()
                startRandomTopicGenerationJob(true)
            } else {
                viewModel.runAsync({
                    repository.getDiscoverLesson(isRandom = true, header = null)
                }, false)
            }
        }
        binding.buttonShare.setOnClickListenerSafe {
            if (binding.textTitle.text.isNotEmpty()) {
                repository.onAdsShown?.invoke(AdsPlacementsType.SHARE_SHOWN.stringValue, {
                    val shareText = getString(R.string.share_text, binding.textTitle.text)
                    // The link is the base address, then the configured path with any trailing
                    // slash removed, then "/" and the fact id. For example, path "x/" with id 42
                    // gives base + "x/42". With no fact stored, the id part is empty.
                    val deepLink = BuildConfig.APPS_FLYER_ADDRESS + viewModel.userDataStorage.config?.appsFlyerWebLinks?.
                    randomKeyFact?.removeSuffix("/") + "/${randomKeyfact?.keyfact?.id ?: ""}"
                    launchShareIntent(shareText, deepLink)
                })
            }
        }
        binding.buttonSave.setClickListener { save ->
            if (binding.textTitle.text.isNotEmpty()) {
                // The save toggle runs inside the ad callback. The empty-title check above means a
                // fact has been shown, so the 0 and "" fallbacks apply only if no response was
                // stored.
                repository.onAdsShown?.invoke(AdsPlacementsType.SAVE_SHOWN.stringValue, {
                    if (save) {
                        savedKeyFacts.add(KeyFactSchema(id = randomKeyfact?.keyfact?.id ?: 0,
                            title = randomKeyfact?.keyfact?.title ?: "", topicTitle = randomKeyfact?.keyfact?.topicTitle))
                        binding.buttonSave.explainText = resources.getString(R.string.saved)
                        Toast.makeText(
                            requireContext().applicationContext,
                            resources.getString(R.string.toast_keyfact_saved),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // An unsave adds an entry instead of removing one from savedKeyFacts, so
                        // the sync sends both lists as they are.
                        unsavedKeyFacts.add(KeyFactSchema(id = randomKeyfact?.keyfact?.id ?: 0,
                            title = randomKeyfact?.keyfact?.title ?: "", topicTitle = randomKeyfact?.keyfact?.topicTitle))
                        binding.buttonSave.explainText = resources.getString(R.string.save)
                    }
                })
            }
        }
        // During onboarding there is no close button, and back navigation is the only way to
        // leave.
        if (!afterRegistration) {
            binding.buttonClose.isVisible = true
            binding.buttonClose.setOnClickListenerSafe {
                // The sync job runs in GlobalScope, so it is not tied to this fragment. It can
                // still send its request after finish() below, once its two-second wait has
                // passed.
                if (savedKeyFacts.isNotEmpty() || unsavedKeyFacts.isNotEmpty()) {
                    onKeyFactSave()
                    Toast.makeText(
                        requireContext().applicationContext,
                        requireContext().getString(R.string.key_facts_saved_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                requireActivity().finish()
            }
        }
        // The first fact is loaded with the loading view shown, the same way a next tap loads one.
        startRandomTopicGenerationJob(true)
        repository.onScreenShown()
    }
}
