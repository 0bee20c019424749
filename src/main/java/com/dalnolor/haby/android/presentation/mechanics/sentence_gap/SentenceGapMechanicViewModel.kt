/*
 * Holds one sentence-gaps question for the screen and moves options between the option list and
 * the sentence's gaps. onEvent loads the entity and counts its empty gaps. placeOption then
 * rewrites item states, labels and ids and reports each change through onAnswerChanged.
 */
package com.dalnolor.haby.android.presentation.mechanics.sentence_gap

import com.dalnolor.haby.android.data.mechanics.model.SentenceGapItemEntity
import com.dalnolor.haby.android.data.mechanics.model.SentenceGapsMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity

class SentenceGapMechanicViewModel : BaseMechanicsViewModel() {
    /**
     * Set only by a successful onEvent; placeOption and the item views read it, and reading it
     * before then throws.
     */
    lateinit var entity: SentenceGapsMechanicEntity

    /** The gaps to fill, how many were filled right, and whether the answer was checked. */
    var requiredAnswersCount = 0
    var rightAnswersCount = 0
    var isChecked = false
    val gapsCount get() = requiredAnswersCount

    override fun onEvent(questionEntity: QuestionEntity) {
        val qns = extractMechanic(questionEntity) as SentenceGapsMechanicEntity?
        if (qns != null) {
            this.entity = qns
            // Counts the gaps still empty at load time; for example, a sentence of six items with
            // two empty gaps gives 2.
            requiredAnswersCount = entity.sentence.filter { qItem -> qItem.state == SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY }.size
            onMechanicReady()
        } else {
            errorEvents.value = null

        }
    }


     fun placeOption(sentenceGapItemEntity : SentenceGapItemEntity) {
         val e = sentenceGapItemEntity.state
         if (e != SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY) {
             // With no empty gap left, returns before any change and without calling
             // onAnswerChanged.
             val item = entity.sentence.firstOrNull { qItem -> qItem.state == SentenceGapViewModel.SentenceGapItemStates.ANSWER_EMPTY } ?: return

             // Example: option 2 labelled "cat" with answerId 5 fills the first empty gap, which
             // takes droppedId 2, that label and that answerId, and options[2] is disabled.
             item.droppedId = sentenceGapItemEntity.id
             item.state = SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED
             item.answerId = sentenceGapItemEntity.answerId
             item.label = sentenceGapItemEntity.label
             entity.options[sentenceGapItemEntity.id].state =
                 SentenceGapViewModel.SentenceGapItemStates.OPTION_DISABLED
         } else {
             // Drop path: the caller must already have set the gap's droppedId to an options
             // index, and the gap is found by its id used as a list index.
             entity.options[sentenceGapItemEntity.droppedId].state =
                 SentenceGapViewModel.SentenceGapItemStates.OPTION_DISABLED

             entity.sentence[sentenceGapItemEntity.id].state =
                 SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED
             entity.sentence[sentenceGapItemEntity.id].label = entity.options[sentenceGapItemEntity.droppedId].label
             entity.sentence[sentenceGapItemEntity.id].answerId = entity.options[sentenceGapItemEntity.droppedId].answerId
         }
         onAnswerChanged()
     }
}
