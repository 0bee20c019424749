/*
 * Keeps the lesson host's shared toolbar and continue button in step with the tab pager. When a
 * page is selected, it takes that page's fragment from the LessonTabsAdapter. The fragment then
 * sets up the toolbar from its own part of the view model's current lesson. Last, the listener
 * sets the continue button's label and enabled state from that tab's progress. It reads the host
 * fragment's binding and viewModel, and both reads and writes its dialogueLabel.
 */
package com.dalnolor.haby.android.presentation.lesson

import androidx.viewpager.widget.ViewPager
import com.dalnolor.haby.android.presentation.lesson.LessonHostFragment.TheoryTabsStates
import com.dalnolor.haby.android.presentation.lesson.lessontabs.ArticleLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.DialogueLessonTabFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.LessonTabsAdapter
import com.dalnolor.haby.android.presentation.lesson.lessontabs.VideoLessonTabFragment

class LessonPageChangeListener(
    private val fragment: LessonHostFragment,
): ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        val pagerAdapter = fragment.binding.viewPager.adapter as LessonTabsAdapter
        // Matches the page's exact runtime class, so a subclass of one of these tabs would fall to
        // the empty else branch and change nothing.
        when(pagerAdapter.pages[position].javaClass) {
            VideoLessonTabFragment::class.java -> {
                val videoFragment = (fragment.binding.viewPager.adapter as LessonTabsAdapter).pages[position] as VideoLessonTabFragment
                videoFragment.initToolbar(
                    videoObject = fragment.viewModel.lessonState().lesson().videoObject,
                    toolbar = fragment.binding.toolBar
                )
                // A null value, or any state other than DEFAULT and MORE, leaves the button's
                // label as the previous page set it.
                val theoryPrevState = videoFragment.theoryState.value
                when(theoryPrevState) {
                    TheoryTabsStates.DEFAULT -> {
                        fragment.binding.buttonContinue.setLabelResourceId(2132018439)
                    }
                    TheoryTabsStates.MORE -> {
                        val pages = (fragment.binding.viewPager.adapter as LessonTabsAdapter).pages
                        when {
                            // With more than one page, the label becomes the same resource the
                            // article tab sets.
                            pages.size > 1 ->
                                fragment.binding.buttonContinue.setLabelResourceId(2132017886)
                            else ->
                                fragment.setContinueEnabled(enabled = true)
                        }
                    }
                    else -> null
                }
                // Runs for every state after the label step, so the button ends enabled only when
                // the video tab's state is COMPLETED.
                fragment.setContinueEnabled(enabled = theoryPrevState == TheoryTabsStates.COMPLETED)
            }
            DialogueLessonTabFragment::class.java -> {
                val dialogueLessonTabFragment = (fragment.binding.viewPager.adapter as LessonTabsAdapter).pages[position] as DialogueLessonTabFragment
                dialogueLessonTabFragment.initToolbar(
                    dialogueObjectSchema = fragment.viewModel.lessonState().lesson().dialogueObject,
                    toolbar = fragment.binding.toolBar
                )
                // While the dialogue is not fully shown, the label comes from dialogueLabels. Once
                // it is shown, the label is left untouched.
                if (!dialogueLessonTabFragment.allDialogueShown) {
                    // A label is picked at random once and reused afterwards
                    if (fragment.dialogueLabel.isBlank())
                        // random() throws NoSuchElementException if dialogueLabels is empty.
                        fragment.dialogueLabel = fragment.dialogueLabels.random()
                    fragment.binding.buttonContinue.setLabel(label = fragment.dialogueLabel)
                }
                fragment.setContinueEnabled(enabled = dialogueLessonTabFragment.allDialogueShown)
            }
            ArticleLessonTabFragment::class.java -> {
                val articleLessonTabFragment = (fragment.binding.viewPager.adapter as LessonTabsAdapter).pages[position] as ArticleLessonTabFragment
                articleLessonTabFragment.initToolbar(
                    schema = fragment.viewModel.lessonState().lesson().articleObject,
                    toolbar = fragment.binding.toolBar
                )

                // The article tab sets this label whatever its progress; only the enabled state
                // depends on tabsStates.
                fragment.binding.buttonContinue.setLabelResourceId(2132017886)
                fragment.setContinueEnabled(
                    enabled = articleLessonTabFragment.tabsStates.value == TheoryTabsStates.COMPLETED
                )
            }
            else -> {

            }
        }
    }

    /**
     * Required by the interface. Scrolling alone changes nothing; only onPageSelected updates the
     * toolbar and button.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
