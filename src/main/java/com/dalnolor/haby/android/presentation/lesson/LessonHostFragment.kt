package com.dalnolor.haby.android.presentation.lesson

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import app.ui.binding.FragmentLessonHostBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.lesson.lessontabs.ArticleLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.AudioLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.DialogueLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.LessonTabsAdapter
import com.dalnolor.haby.android.presentation.lesson.lessontabs.VideoLessonTabFragment
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostFragmentModal
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import com.google.android.play.core.appupdate.p_2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

/**
 * A lesson (the session's current one): its theories as pages (the one it opens with first, the others offered
 * from the panel at each theory's end), the continue button, and the lesson's questions in the modal mechanics
 * host that slides up over the theory once it is read. When the questions are done the lesson's finish screen
 * follows; back leaves the lesson.
 */
class LessonHostFragment : InjectedBaseFragment(R.layout.fragment_lesson_host) {

    val binding by viewBinding(FragmentLessonHostBinding::bind)
    val viewModel: LessonViewModel by viewModel()
    val mechanicsViewModel: MechanicsHostViewModel by sharedViewModel()

    /** A theory page's progress, as the page and the continue button follow it. */
    enum class TheoryTabsStates { DEFAULT, PORTRAIT, MORE, COMPLETED }

    /** The continue button's label while a dialogue has lines left to show, picked once from dialogueLabels. */
    var dialogueLabel = ""
    val dialogueLabels: List<String> get() = resources.getStringArray(R.array.lesson_dialogue_labels).toList()

    /** Whether the questions' sheet has been brought up. */
    var questionsStarted = false
        private set

    private val pageListener by lazy { LessonPageChangeListener(this) }

    val questionsHost: MechanicsHostFragmentModal?
        get() = childFragmentManager.findFragmentById(R.id.questionsContainer) as? MechanicsHostFragmentModal

    val currentPage: Fragment?
        get() = (binding.viewPager.adapter as? LessonTabsAdapter)?.pages?.getOrNull(binding.viewPager.currentItem)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        repository.hideLoading()
        val sessionRepository = mechanicsViewModel.sessionRepository
        if (sessionRepository.sessionType != MechanicsHostViewModel.SessionType.SPECIFIC) {
            sessionRepository.sessionType = MechanicsHostViewModel.SessionType.LESSON
        }
        val lesson = viewModel.lessonState().lesson()
        binding.toolBar.setDefaultMode()
        binding.toolBar.binding.textTitle.text = lesson.title
        binding.toolBar.buttonBack.action = { leaveLesson() }

        val theories = viewModel.lessonState().theories
        val pages = ArrayList<Fragment>(theories.map { pageFor(it.type) })
        binding.viewPager.adapter = LessonTabsAdapter(childFragmentManager, pages, ArrayList(theories.map { it.type.stringValue }))
        binding.viewPager.addOnPageChangeListener(pageListener)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = followPage()
        })
        binding.buttonContinue.clickListener = { onContinue() }

        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.questionsContainer, MechanicsHostFragmentModal())
                .commit()
        }
        // The theory pages exist once the pager has been laid out.
        binding.viewPager.whenLaidOut {
            if (view.isAttachedToWindow || isAdded) {
                pageListener.onPageSelected(binding.viewPager.currentItem)
                followPage()
            }
        }

        p_2.A(this, mechanicsViewModel.finishedEvent) { onQuestionsFinished() }
        // The sheet moved down shows the theory again: its media may play; up, they pause.
        p_2.A(this, mechanicsViewModel.theoryOpened) { opened ->
            mechanicsViewModel.isPlaybackActive.value = !questionsStarted || opened == true
        }
        mechanicsViewModel.isPlaybackActive.value = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (questionsStarted) questionsHost?.onBackPressed()
            leaveLesson()
        }
    }

    private fun pageFor(type: TheoryTypesView.TheoryType): Fragment = when (type) {
        TheoryTypesView.TheoryType.VIDEO -> VideoLessonTabFragment()
        TheoryTypesView.TheoryType.AUDIO -> AudioLessonTabFragment()
        TheoryTypesView.TheoryType.DIALOGUE -> DialogueLessonTabFragment()
        else -> ArticleLessonTabFragment()
    }

    /** Links the shown page to the continue button: its end enables it, its theory panel opens the other pages. */
    private fun followPage() {
        val page = currentPage ?: return
        val openTheory: (TheoryTypesView.TheoryType) -> Unit = { type -> openTheory(type) }
        when (page) {
            is ArticleLessonTabFragment -> {
                page.theoryTypeListener = openTheory
                followState(page, page.tabsStates)
                page.whenReadToEnd { page.onControlButtonClicked(TheoryTabsStates.COMPLETED) }
            }
            is VideoLessonTabFragment -> {
                page.theoryTypeListener = openTheory
                followState(page, page.theoryState)
            }
            is DialogueLessonTabFragment -> {
                page.theoryTypeListener = openTheory
                // The button shows the dialogue's next line until all are shown.
                setContinueEnabled(true)
            }
            is AudioLessonTabFragment -> {
                binding.buttonContinue.setLabelResourceId(R.string.lesson_continue)
                setContinueEnabled(true)
            }
        }
    }

    private fun followState(page: Fragment, state: MutableLiveData<TheoryTabsStates>) {
        state.removeObservers(viewLifecycleOwner)
        state.observe(viewLifecycleOwner) {
            if (currentPage === page) setContinueEnabled(it == TheoryTabsStates.COMPLETED)
        }
    }

    /** Shows the theory of this type, the lesson's page for it. */
    fun openTheory(type: TheoryTypesView.TheoryType) {
        val index = viewModel.lessonState().theories.indexOfFirst { it.type == type }
        if (index >= 0) binding.viewPager.currentItem = index
    }

    fun setContinueEnabled(enabled: Boolean) {
        binding.buttonContinue.setButtonEnabled(enabled)
    }

    private fun onContinue() {
        when (val page = currentPage) {
            is DialogueLessonTabFragment -> {
                if (!page.allDialogueShown) {
                    page.showNextDialogueMessage()
                    if (page.allDialogueShown) binding.buttonContinue.setLabelResourceId(R.string.lesson_continue)
                    return
                }
            }
            is ArticleLessonTabFragment -> if (page.tabsStates.value != TheoryTabsStates.COMPLETED) return
            is VideoLessonTabFragment -> if (page.theoryState.value != TheoryTabsStates.COMPLETED) return
        }
        startQuestions()
    }

    /** Brings the lesson's questions up over the theory (once); later taps show the sheet again. */
    fun startQuestions() {
        val host = questionsHost ?: return
        if (questionsStarted) {
            host.closeTheory()
            return
        }
        questionsStarted = true
        mechanicsViewModel.isPlaybackActive.value = false
        repository.clearFocusEvent.value = null
        binding.questionsContainer.isVisible = true
        host.show(null)
    }

    private fun onQuestionsFinished() {
        if (!questionsStarted || !isAdded) return
        findNavController().navigate(
            R.id.lessonFinishedFragment,
            null,
            NavOptions.Builder().setPopUpTo(R.id.lessonFragment, true).build()
        )
    }

    /** Leaves the lesson (mid-way too): back to where it was opened from. */
    fun leaveLesson() {
        if (isAdded) findNavController().popBackStack()
    }
}
