/*
 * Shows the hint for the current question from a bottom-sheet menu and picks the hint source by
 * session type. Repetition sessions look up the matching question's hint, and single games use the
 * game response's hint. Any other session type uses the current topic and lesson. Afterwards the
 * sheet closes and a hint click is logged.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalnolor.haby.android.data.repository.EventName
import kotlin.jvm.internal.Ref

class ConditionHintAction(
    private val data: Ref.BooleanRef,
    private val fragment: MechanicsHostFragment,
    private val dialog: BottomSheetDialog
) : () -> Unit {
    override fun invoke() {
        // The shared ref is set before any lookup, so it reads true even when no hint ends up
        // shown.
        data.element = true
        if (fragment.mViewModel.currentSession().sessionType == MechanicsHostViewModel.SessionType.REPETITION) {
            val itemRepetitionResponse = fragment.mViewModel.currentSession().repetitionResponse
            if (itemRepetitionResponse != null) {
                val questions = itemRepetitionResponse.questions
                if (questions != null) {
                    // If no question matches, or the match has no hint, no dialog opens, but the
                    // sheet is still dismissed below.
                    val repetitionQuestion = questions.asSequence().firstOrNull { r ->
                        r.question.questionId == (fragment.mViewModel.currentItem?.question?.questionId ?: false)
                    }
                    repetitionQuestion?.hint?.let {
                        fragment.showHintDialog(it.topicTitle, it.lessonTitle, it.keyFacts)
                    }
                }
            }
        } else if (fragment.mViewModel.currentSession().sessionType == MechanicsHostViewModel.SessionType.SINGLE) {
            val gameQuestionResponse = fragment.mViewModel.currentSession().gameQuestionResponse
            if (gameQuestionResponse != null) {
                val hint = gameQuestionResponse.hint
                if (hint != null) {
                    fragment.showHintDialog(hint.topicTitle, hint.lessonTitle, hint.keyFacts)
                }
            }
        } else {
            fragment.showHintDialog(
                fragment.mViewModel.currentSession().currentTopic.title,
                fragment.mViewModel.currentSession().currentLesson.title,
                fragment.mViewModel.currentSession().currentLesson.keyfacts

            )
        }
        dialog.dismiss()
        fragment.trackEvent(EventName.HINT_CLICK)
    }

}
