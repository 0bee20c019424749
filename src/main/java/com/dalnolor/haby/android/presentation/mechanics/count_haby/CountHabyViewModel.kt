package com.dalnolor.haby.android.presentation.mechanics.count_haby

import com.dalnolor.haby.android.data.mechanics.model.CountHabyItem
import androidx.lifecycle.MutableLiveData
import com.dalnolor.haby.android.data.mechanics.model.CountHabyMechanicEntity
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.QuestionEntity

class CountHabyViewModel : BaseMechanicsViewModel() {
    lateinit var entity: CountHabyMechanicEntity
    val options = ArrayList<CountHabyItem>()
    lateinit var correctItem: CountHabyItem

    /** The question's phase (1 once its grid is built), the rules sheet being open, and the answer given. */
    var state = 0
    val rulesShown = MutableLiveData<Boolean>()
    var isAnswered = false
    var result = 0
    val currentItem get() = 1

    fun showQuestion() = onQuestionLoaded()

    /** Whether the count was right. */
    fun isLastQuestion() = result == 1

    /** Sends the count, right (1 of 1) or wrong (0 of 1), as the answer. */
    fun submitAnswer() {
        correctCount = result
        totalCount = 1
        sendAnswer()
    }


    /**
     * Builds a size by size grid of options from the entity's items; a failed parse reports an
     * error and returns.
     */
    override fun onEvent(questionEntity: QuestionEntity) {
        val entity: CountHabyMechanicEntity = parseEntity<CountHabyMechanicEntity>(questionEntity)
            ?: return errorEvents.postValue(null)
        this.entity = entity

        state = 1
        // Grid side length is kept between 2 and 4
        if (this.entity.config.size > 4) {
            this.entity.config.size = 4
        } else if (this.entity.config.size < 2) {
            this.entity.config.size = 2
        }
        val defaultOptions: MutableList<CountHabyItem> = mutableListOf()
        this.entity.items.forEach { item ->
            repeat(4) {
                defaultOptions.add(item)
            }
        }
        correctItem = defaultOptions.random()

        val defaultOption = defaultOptions.random()
        options.add(correctItem)
        defaultOptions.remove(correctItem)
        // Two entries of defaultOption follow the correct item, and each remove drops one equal
        // entry from the pool.
        repeat(2) {
            options.add(defaultOption)
            defaultOptions.remove(defaultOption)
        }
        // Fill the remaining grid cells with copies of random items, while the pool lasts
        while (options.size < this.entity.config.size * this.entity.config.size && defaultOptions.isNotEmpty()) {
            val item = defaultOptions.random()
            val copy = item.copy()
            options.add(copy)
            defaultOptions.remove(copy)
        }
        // Shuffling moves the correct item out of the first slot.
        options.shuffle()

        showQuestion()
    }
}
