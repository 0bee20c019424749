/*
 * Reveals a lesson's dialogue one message at a time in a RecyclerView inside a scroll view. After
 * each reveal it animates the list taller and nudges the scroll position down. A host calls
 * initToolbar to wire the font-size and source popups, then calls showNextDialogueMessage
 * repeatedly. The adapter's item count serves as the reveal cursor into the schema's dialogue
 * list. Once every message is shown, the theory panel offers the lesson's other theory types and
 * forwards a tap to theoryTypeListener. A font size change releases the pinned list height so the
 * items are measured again.
 */
package com.dalnolor.haby.android.presentation.lesson.lessontabs

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.DialogueObjectSchema
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.databinding.FragmentDialogueLessonTabBinding
import com.dalnolor.haby.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.android.presentation.custom.FontResizerPopup
import com.dalnolor.haby.android.presentation.custom.InfoPopup
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.custom.SpeedyLinearLayoutManager
import com.dalnolor.haby.android.presentation.custom.WebViewFragment
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.lesson.LessonViewModel
import com.dalnolor.haby.android.presentation.lesson.TheoryEntity
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView.TheoryType
import com.dalnolor.haby.android.presentation.lesson.dialoguetabs.DialogueMessageItem
import com.dalnolor.haby.android.presentation.lesson.dialoguetabs.DialoguePageAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class DialogueLessonTabFragment : InjectedBaseFragment(R.layout.fragment_dialogue_lesson_tab) {

    private val viewModel: LessonViewModel by viewModel()

    val binding by viewBinding(FragmentDialogueLessonTabBinding::bind)

    /**
     * Set once the adapter holds as many items as the dialogue has; nothing here resets it.
     */
    var allDialogueShown = false
    /**
     * Pixel height the list is pinned to between reveals; zero means no measurement has been taken
     * yet.
     */
    private var scrollTargetHeight = 0

    /**
     * Kept so the next reveal can cancel a running grow animation before pinning the height.
     */
    private var heightAnimator: ValueAnimator? = null

    /**
     * Receives the theory type the user taps in the theory panel.
     */
    var theoryTypeListener: ((TheoryType) -> Unit)? = null


    fun initToolbar(dialogueObjectSchema: DialogueObjectSchema?, toolbar: CustomToolbar) {
        // One FONT_SIZE_CHANGE event is sent per popup dismissal, carrying the popup's fontSize at
        // that moment.
        toolbar.buttonFontSize.action = {
            val fontSizePopup = FontResizerPopup()
            fontSizePopup.show(childFragmentManager, "javaClass")
            toolbar.setFontSizeButtonState(true)
            fontSizePopup.onDismissCallback = {
                toolbar.setFontSizeButtonState(false)
                viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.FONT_SIZE_CHANGE.stringValue,
                        eventPayload = EventPayload(
                            lessonId = viewModel.getUiStateRepository().getLesson().lessonId,
                            topicId = viewModel.getUiStateRepository().getLesson().topicId,
                            theoryType = TheoryType.DIALOGUE.stringValue,
                            fontSize = fontSizePopup.fontSize.toInt(),
                        )

                    )
                )
            }
        }
        val source = dialogueObjectSchema?.source
        val copyright = dialogueObjectSchema?.author

        // The info button works only when both source and author exist; otherwise its action is
        // cleared, replacing any action set earlier.
        if (source != null && copyright != null) {
            toolbar.buttonInfo.action = {
                val copyrightPopup = InfoPopup()
                copyrightPopup.sourceView = source
                copyrightPopup.copyright = copyright
                copyrightPopup.show(childFragmentManager, "javaClass")
                toolbar.setInfoButtonState(true)
                copyrightPopup.closeCallback = {
                    WebViewFragment().open(childFragmentManager, source, source)
                }
                copyrightPopup.dismissCallback = {
                    toolbar.setInfoButtonState(false)
                }
            }
        } else {
            toolbar.buttonInfo.action = null
        }
    }

    /**
     * Returns true while messages remain after this one, and false when there is no dialogue or
     * the last one has been shown. With 3 messages and 1 shown, a call appends index 1 and returns
     * true. The next call appends index 2, sets allDialogueShown and returns false. Any later call
     * returns false at the size check without changing anything.
     */
    fun showNextDialogueMessage(): Boolean {
        val dialogueItems = (
                viewModel.getUiStateRepository().getLesson().dialogueObject
                    ?.dialogue
                    ?: return false
                )

        val adapter = binding.recyclerView.adapter as DialoguePageAdapter

        if (adapter.itemCount >= dialogueItems.size) return false

        // The first reveal takes the current laid-out height as its starting pin.
        if (scrollTargetHeight == 0) {
            scrollTargetHeight = binding.recyclerView.height
        }
        // Cancelling first stops the old animator's update listener from overwriting the height
        // pinned just below.
        heightAnimator?.cancel()
        binding.recyclerView.let {
            it.layoutParams.height = scrollTargetHeight
            // Reassigning the same params calls setLayoutParams, which requests a layout; changing
            // the height field alone does not.
            it.layoutParams = it.layoutParams
        }
        val list = adapter.items
        list.add(
            DialogueMessageItem(dialogueItems[list.size])
        )
        adapter.notifyDataSetChanged()
        if (adapter.itemCount == dialogueItems.size) {
            allDialogueShown = true
        }

        // Runs after layout so the new last child has a height. The target is the current height
        // plus that child's height: a 400 px list and a 120 px bubble animate from 400 to 520 over
        // 300 ms.
        binding.recyclerView.whenLaidOut {
            if (adapter.itemCount == dialogueItems.size) {
                showTheoryPanel()
            }
            val visibleHeight = binding.recyclerView.height
            scrollTargetHeight = (visibleHeight +
                    binding.recyclerView.getChildAt(adapter.itemCount - 1).height)

            heightAnimator = ValueAnimator
                .ofInt(binding.recyclerView.height, scrollTargetHeight)
                .apply {
                    // Grow the list to the animated height
                    addUpdateListener { animation ->
                        binding.recyclerView.layoutParams.height = animation.animatedValue as Int
                        binding.recyclerView.layoutParams = binding.recyclerView.layoutParams
                    }
                    duration = 300
                    start()
                }
            // Posting defers the scroll nudge until after the queued layout work.
            binding.scrollView.post { updateScrollViewPosition() }
        }

        return adapter.itemCount < dialogueItems.size
    }

    fun showTheoryPanel() {
        val lesson = viewModel.getUiStateRepository().getLesson()
        // Copies the theory list and drops the first DIALOGUE entry so the panel omits the current
        // type. If no such entry exists, remove(null) leaves the copy unchanged.
        val theories = arrayListOf<TheoryEntity>().apply {
            addAll(viewModel.getUiStateRepository().theoryList)
            remove(firstOrNull { it.type == TheoryType.DIALOGUE })
        }
        binding.theoryTypesView.showExistingTheories(theories, lesson) {
            theoryTypeListener?.invoke(it)
        }
    }

    /**
     * Scrolls relative to the current scrollY by the dp_36 dimension over 200 ms, so successive
     * reveals add up.
     */
    private fun updateScrollViewPosition() {
        binding.scrollView.whenLaidOut {
            ObjectAnimator.ofInt(
                binding.scrollView,
                "scrollY",
                binding.scrollView.scrollY +
                        resources.getDimension(R.dimen.dp_36).toInt()
            ).setDuration(200).start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // THEORY_START is tracked with the lesson id each time the view is created.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.THEORY_START.stringValue,
                eventPayload = EventPayload(
                    theoryType = TheoryType.DIALOGUE.stringValue,
                    lessonId = viewModel.getUiStateRepository().getLesson().lessonId,
                )
            )
        )

        viewModel
            .getUiStateRepository()
            .getLesson()
            .dialogueObject
            ?.dialogue
            ?.let { dialogue ->
                if (dialogue.isEmpty()) return

                binding.recyclerView.layoutManager = SpeedyLinearLayoutManager(context)
                // The adapter starts with only the first message, so one message is visible before
                // any reveal.
                binding.recyclerView.adapter = DialoguePageAdapter(arrayListOf(DialogueMessageItem(dialogue[0])), viewModel.userDataStorage)
            }

        viewModel.fontSizeStore.fontSizeChanges.observe(viewLifecycleOwner) {
            if (it != null) {
                // A font size change releases the pinned height back to WRAP_CONTENT and rebinds
                // every item.
                binding.recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.recyclerView.layoutParams = binding.recyclerView.layoutParams
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }

        // The list does not scroll by itself; it grows and the outer scrollView does the
        // scrolling.
        binding.recyclerView.isNestedScrollingEnabled = false

        p_2.A(this, repository.clearFocusEvent) {
            binding.recyclerView.clearFocus()
        }
    }
}
