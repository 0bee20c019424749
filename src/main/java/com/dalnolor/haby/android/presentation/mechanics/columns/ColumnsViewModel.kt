/*
 * Holds a pairing question whose options and answers are matched by color. onEvent loads the
 * parsed question and its cached image, and selectOption marks an item as selected with a color
 * that no paired option uses yet.
 */
package com.dalnolor.haby.android.presentation.mechanics.columns

import android.graphics.Bitmap
import com.dalnolor.haby.android.data.mechanics.model.ColumnsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.IColumnsMechanicEntity
import com.dalnolor.haby.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionState
import com.dalnolor.haby.android.presentation.mechanics.common.PairOptionItem

open class ColumnsViewModel: BaseMechanicsViewModel() {
    lateinit var entity: IColumnsMechanicEntity
    var imageBitmap: Bitmap? = null
    var selectedOption: PairOptionItemEntity? = null

    /**
     * Must hold at least one color before selectOption runs, since its fallback reads index 0.
     */
    val pairColors = mutableListOf<Int>()

    /** The options to pair, the answers, and whether the pairs were checked. */
    var optionCount = 0
    var answerCount = 0
    var finished = false

    override fun onEvent(questionEntity: QuestionState) {
        parseEntity<ColumnsMechanicEntity>(questionEntity)?.let {
            entity = it
            optionCount = entity.options.size
            entity.imageUrl?.let {
                imageBitmap = imageCache[it]
            }
            refresh()
        } ?: kotlin.run {
            // A question that does not parse as ColumnsMechanicEntity posts null to errorEvents
            // and loads nothing.
            errorEvents.value = null

        }
    }

    fun selectOption(entity: PairOptionItemEntity) {
        selectedOption = entity
        // With pairColors [A, B, C] and paired options using A, B is picked; only options are
        // checked, so a color held by an answer can be picked again.
        val pairColor = this.entity.options.filter {
            it.state == PairOptionItem.PairOptionStates.OPTION_HAS_PAIR
        }.map { it.pairColor }

        // first color not yet used by a paired option, falling back to the first one
        val selectedColor = pairColors.firstOrNull { color -> !pairColor.contains(color) }
            ?: pairColors[0]

        // The id is used as an index, so it must equal the item's position in options or answers.
        if (entity.isOption) {
            this.entity.options[entity.id].state = PairOptionItem.PairOptionStates.OPTION_SELECTED
            this.entity.options[entity.id].pairColor = selectedColor
        } else {
            this.entity.answers[entity.id].state = PairOptionItem.PairOptionStates.OPTION_SELECTED
            this.entity.answers[entity.id].pairColor = selectedColor
        }
    }
}
