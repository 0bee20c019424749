/*
 * Shows a lesson's article as HTML text in a scroll view, applies the stored font size and follows
 * its changes, and sends theory start and font size change events through LessonViewModel. A host
 * wires a toolbar with initToolbar, whose font and info popups set the toolbar button states while
 * shown and reset them on dismiss. Reading progress lives in tabsStates: whenReadToEnd moves it to
 * COMPLETED once the scroll view cannot scroll further down. onControlButtonClicked with COMPLETED
 * shows the panel of the other theories and scrolls to the end, and panel choices leave through
 * theoryTypeListener. Methods that read binding need the fragment's view to exist.
 */
package com.dalnolor.haby.android.presentation.lesson.lessontabs

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.ArticleObjectSchema
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.databinding.FragmentArticleLessonTabBinding
import com.dalnolor.haby.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.android.presentation.custom.FontResizerPopup
import com.dalnolor.haby.android.presentation.custom.InfoPopup
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.custom.WebViewFragment
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.lesson.LessonHostFragment
import com.dalnolor.haby.android.presentation.lesson.LessonViewModel
import com.dalnolor.haby.android.presentation.lesson.TheoryEntity
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView.TheoryType
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleLessonTabFragment : InjectedBaseFragment(R.layout.fragment_article_lesson_tab) {

    private val viewModel: LessonViewModel by viewModel()
    private val binding by viewBinding(FragmentArticleLessonTabBinding::bind)

    /**
     * Starts at DEFAULT; whenReadToEnd sets it directly and treats COMPLETED as final, while
     * onControlButtonClicked posts it.
     */
    val tabsStates = MutableLiveData(LessonHostFragment.TheoryTabsStates.DEFAULT)

    /**
     * Set by the host; while null, theory choices made in the panel are dropped.
     */
    var theoryTypeListener: ((TheoryType) -> Unit)? = null

    fun initToolbar(schema: ArticleObjectSchema?, toolbar: CustomToolbar) {
        // Each click builds a new popup, and its dismiss callback reports the fontSize read in the
        // popup's scope, converted to Int, together with the lesson and topic ids.
        toolbar.buttonFontSize.action = {
            FontResizerPopup().apply {
                show(this@ArticleLessonTabFragment.childFragmentManager, "javaClass")
                toolbar.setFontSizeButtonState(true)
                onDismissCallback =
                    {
                        toolbar.setFontSizeButtonState(false)
                        viewModel.trackEvent(
                            EventTrackRequestBody(
                                eventName = EventName.FONT_SIZE_CHANGE.stringValue,
                                eventPayload = EventPayload(
                                    lessonId = viewModel.lessonData().lesson().lessonId,
                                    topicId = viewModel.lessonData().lesson().topicId,
                                    theoryType = TheoryType.ARTICLE.stringValue,
                                    fontSize = fontSize.toInt()
                                )
                            )
                        )
                    }
            }
        }

        val sourceView = schema?.source
        val copyright = schema?.author

        // The info button works only when the schema has both a source and an author; otherwise
        // its action is set to null rather than left as it was.
        if (sourceView != null && copyright != null) {
            toolbar.buttonInfo.action = {
                InfoPopup().apply {
                    this.sourceView = sourceView
                    this.copyright = copyright
                    show(this@ArticleLessonTabFragment.childFragmentManager, "javaClass")
                    toolbar.setInfoButtonState(true)
                    // Closing the info popup opens the source in a WebViewFragment on this
                    // fragment's child fragment manager.
                    closeCallback = {
                        WebViewFragment().open(
                            this@ArticleLessonTabFragment.childFragmentManager,
                            sourceView,
                            sourceView
                        )
                    }
                    dismissCallback = { toolbar.setInfoButtonState(false) }
                }
            }
        } else {
            toolbar.buttonInfo.action = null
        }
    }

    fun onControlButtonClicked(theoryTabsStates: LessonHostFragment.TheoryTabsStates) {
        // postValue applies later on the main thread, so tabsStates.value may still hold the
        // previous state while the branch below runs.
        tabsStates.postValue(theoryTabsStates)
        when (theoryTabsStates) {
            LessonHostFragment.TheoryTabsStates.COMPLETED -> {
                showTheoryPanel()
                // Waiting for layout lets the bottom of the first child include the newly shown
                // panel; scrollY is then animated to that bottom over 200 ms.
                binding.scrollView.whenLaidOut {
                    ObjectAnimator.ofInt(
                        binding.scrollView,
                        "scrollY",
                        binding.scrollView.getChildAt(0).bottom
                    )
                        .setDuration(200)
                        .start()
                }
            }
            else -> Unit
        }
    }

    fun showTheoryPanel() {
        val lessonSchema = viewModel.lessonData().lesson()
        // A copy is edited so the list held by the view model keeps its article entry.
        val nativeAds =
            ArrayList<TheoryEntity>().apply { addAll(viewModel.lessonData().theories) }
        // The article itself is not offered again in the panel
        val articleObject = nativeAds.find { it.type == TheoryType.ARTICLE }
        // With no article entry, find gives null and remove changes nothing.
        nativeAds.remove(articleObject)

        binding.theoryView.showExistingTheories(
            nativeAds,
            lessonSchema,
            { theoryType -> theoryTypeListener?.invoke(theoryType) }
        )
    }

    /**
     * Runs onEnd when the reader has scrolled to the article's end (at once when it fits on the screen), until the
     * article is COMPLETED.
     */
    fun whenReadToEnd(onEnd: () -> Unit) {
        // The view check comes first so binding is not read once the view is gone;
        // canScrollVertically(1) is false at the bottom, and the COMPLETED guard makes onEnd run
        // at most once.
        val check = {
            if (view != null && !binding.scrollView.canScrollVertically(1) &&
                tabsStates.value != LessonHostFragment.TheoryTabsStates.COMPLETED
            ) {
                tabsStates.value = LessonHostFragment.TheoryTabsStates.COMPLETED
                onEnd()
            }
        }
        // The layout check covers an article that fits without scrolling; the scroll listener
        // takes the place of any earlier one, so a second call replaces the first onEnd.
        binding.scrollView.whenLaidOut { check() }
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ -> check() }
    }


    fun updateScrollViewPosition() {
        // After layout, scrolls down from the current position by a dimension resource's size, in
        // pixels, over 200 ms.
        binding.scrollView.whenLaidOut {
            ObjectAnimator.ofInt(
                binding.scrollView,
                "scrollY",
                binding.scrollView.scrollY + resources.getDimension(2131166274).toInt()
            )
                .setDuration(200)
                .start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent on every view creation, so recreating the view reports the start again.
        viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.THEORY_START.stringValue,
                eventPayload = EventPayload(
                    lessonId = viewModel.lessonData().lesson().lessonId,
                    theoryType = TheoryType.ARTICLE.stringValue
                )
            )
        )

        p_2.A(this, repository.clearFocusEvent) { binding.bodyText.clearFocus() }

        // The HTML body is preferred, then the plain body, then an empty string; API 24 and above
        // pass FROM_HTML_MODE_LEGACY, and older versions use the deprecated one-argument call.
        binding.bodyText.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    (viewModel.lessonData().lesson().articleObject?.articleBodyHtml
                        ?: viewModel.lessonData().lesson().articleObject?.articleBody ?: "").toString(),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                @Suppress("DEPRECATION") Html.fromHtml(
                    (viewModel.lessonData().lesson().articleObject?.articleBodyHtml
                        ?: viewModel.lessonData().lesson().articleObject?.articleBody ?: "").toString()
                )
            }

        // A stored size, if any, is applied in sp at once; later changes arrive only while the
        // view lifecycle is active, and null values are ignored.
        viewModel.fontSizeProvider.currentFontSize()?.let {
            binding.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
        }
        viewModel.fontSizeProvider.fontSizeChanges.observe(
            viewLifecycleOwner,
            { fontSize -> fontSize?.let { binding.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) } }
        )
    }
}
