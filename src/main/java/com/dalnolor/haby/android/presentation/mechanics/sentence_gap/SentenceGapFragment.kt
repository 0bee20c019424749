/*
 * Runs a fill-the-gap sentence exercise. It builds one SentenceGapItem per sentence token and per
 * option from viewModel.entity, or on later binds refreshes only the items whose stored state
 * differs from the state they show. After layout it draws a dashed divider under each wrapped
 * sentence line. It then enables the host's result action once the filled, unchecked gaps match
 * gapsCount or the exercise is checked. The host's onCancel handler grades the filled gaps,
 * updates option states, stores the counts, sends the answers and calls notifyChanged; after
 * checking, cancel only tracks the stored result.
 */
package com.dalnolor.haby.android.presentation.mechanics.sentence_gap

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.android.data.networking.model.getCurrentLevelId
import app.ui.binding.FragmentMechanicSentenceGapBinding
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class SentenceGapFragment : BaseMechanicFragment(R.layout.fragment_mechanic_sentence_gap),
    SentenceGapContract {

    val viewModel by viewModel<SentenceGapMechanicViewModel>()
    private val binding by viewBinding(FragmentMechanicSentenceGapBinding::bind)
    /**
     * Number of divider lines drawn last; the dividers are rebuilt only when the computed line
     * count changes, so repeated layout passes leave them alone.
     */
    private var dividerCount: Int = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(view, savedInstanceState, viewModel) {

            // The layout is filled only while it has no children, so later binds reuse the
            // existing item views and their state.
            if (binding.sentenceFlowLayout.childCount == 0) {
                binding.sentenceFlowLayout.removeAllViews()
                viewModel.entity.sentence.forEach {
                    binding.sentenceFlowLayout.addView(
                        SentenceGapItem(
                            requireContext(),
                            it,
                            this
                        )
                    )
                }
            } else {
                binding.sentenceFlowLayout.children.forEach {
                    it as SentenceGapItem
                    // Plain text tokens never change, so only gap items whose shown state lags
                    // behind their entity state are refreshed.
                    if (it.sentenceGapItemEntity.state != SentenceGapViewModel.SentenceGapItemStates.SIMPLE_TEXT && it.currentState != it.sentenceGapItemEntity.state) {
                        it.updateUI()
                    }
                }
            }

            if (binding.optionsFlowLayout.childCount == 0) {
                binding.optionsFlowLayout.removeAllViews()
                viewModel.entity.options.forEach {
                    binding.optionsFlowLayout.addView(
                        SentenceGapItem(
                            requireContext(),
                            it,
                            this
                        )
                    )
                }
            } else {
                binding.optionsFlowLayout.children.forEach {
                    it as SentenceGapItem
                    // Option items are all checked, since any option can move between enabled,
                    // disabled and right states.
                    if (it.currentState != it.sentenceGapItemEntity.state) {
                        it.updateUI()
                    }
                }
            }

            // One dashed divider per line of the wrapped sentence
            binding.sentenceFlowLayout.whenLaidOut {
                // The line count is the flow height divided by the first item's height, which
                // assumes all items are equally tall; for example, a 150 px flow with 50 px items
                // gives 3 lines. first() needs the flow to have at least one child.
                val c = binding.sentenceFlowLayout.height / binding.sentenceFlowLayout.children.first().height
                if (dividerCount != c) {
                    dividerCount = c
                    // The frame spans the sentence height plus an extra dp_17, matches
                    // sentenceFrame's width and starts at the flow's top.
                    binding.dividerFrame.layoutParams.height = binding.sentenceFlowLayout.height + resources.getDimension(R.dimen.dp_17).toInt()
                    binding.dividerFrame.layoutParams.width = binding.sentenceFrame.width
                    binding.dividerFrame.y = binding.sentenceFlowLayout.y
                    // Each wrapped line gets an equal band of the frame height; for example, a
                    // height of 300 with c equal to 3 gives bands of 100.
                    val child = binding.dividerFrame.layoutParams.height / c
                    binding.dividerFrame.removeAllViews()
                    for (i in 0 until c) {
                        val imageView = ImageView(context)
                        imageView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            resources.getDimension(R.dimen.dp_2).toInt()
                        )
                        imageView.setImageResource(R.drawable.shape_game_dashed_line)
                        binding.dividerFrame.addView(imageView)
                        // Each divider sits at the bottom of its band, moved up by half of dp_17
                        // and half of its own dp_2 thickness; with bands of 100, the lines sit
                        // near 100, 200 and 300 minus that offset.
                        imageView.y = ((child * (i + 1)) - (resources.getDimension(R.dimen.dp_17).toInt() / 2) - (resources.getDimension(R.dimen.dp_2).toInt() / 2)).toFloat()
                    }
                }
            }
            // With gapsCount 2 and only one filled gap, the action stays disabled until the second
            // gap is filled or the exercise is checked.
            mechanicsViewModel.emitResult(
                isEnabled = viewModel.entity.sentence.filter { it.state == SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED }.size == viewModel.gapsCount || viewModel.isChecked
            )

            // The condition text is set and progressEvent cleared only on the first bind.
            if (!conditionShown) {
                binding.conditionText.text = viewModel.mechanicItem().mechanic.condition
                mechanicsViewModel.progressEvent.value = null
                conditionShown = true
            }
            // Once checked, every bind shows the result again from the stored counts.
            if (viewModel.isChecked) showResult(
                viewModel.rightAnswersCount, viewModel.gapsCount,  viewModel.mechanicItem().mechanic.acceptability, true
            )
        }
        mechanicsViewModel.onCancel = {
            if (!viewModel.isChecked) {
                val answers = ArrayList<AnswerItemSchema>()
                // This copies the list, not the items, so the state changes made to items below
                // are still visible when it is assigned back.
                val sentence = ArrayList(viewModel.entity.sentence)
                viewModel.entity.sentence
                    .filter { it.state == SentenceGapViewModel.SentenceGapItemStates.ANSWER_UNCHECKED }
                    .forEachIndexed { index, item ->
                        val option = viewModel.entity.options[item.droppedId]
                        // Index counts only filled gaps, and droppedId indexes into options. A gap
                        // is right only when its option is correct and its position equals the
                        // option's orderIndex; for example, a correct option with orderIndex 1
                        // dropped into the first filled gap is wrong.
                        val isRight = option.isCorrect && index == option.orderIndex
                        // One answer record is sent per filled gap, right or wrong.
                        answers.add(AnswerItemSchema(true, isRight, item.answerId, index))
                        if (isRight) {
                            viewModel.rightAnswersCount++
                            item.state = SentenceGapViewModel.SentenceGapItemStates.ANSWER_RIGHT
                        } else {
                            item.state = SentenceGapViewModel.SentenceGapItemStates.ANSWER_WRONG
                        }
                    }
                // Outside repetition, single sessions and the first level reveal the correct options
                if (viewModel.hostViewModel.sessionType != MechanicsHostViewModel.SessionType.REPETITION &&
                    (viewModel.hostViewModel.sessionType == MechanicsHostViewModel.SessionType.SINGLE ||
                            viewModel.hostViewModel.currentTopic.getCurrentLevelId() == 1)
                ) {
                    // The order matters here: a correct option that becomes OPTION_RIGHT no longer
                    // matches the second check, so only the remaining enabled options are
                    // disabled.
                    viewModel.entity.options.forEach {
                        if (it.isCorrect && it.state == SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED) {
                            it.state = SentenceGapViewModel.SentenceGapItemStates.OPTION_RIGHT
                        }
                        if (it.state == SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED) {
                            it.state = SentenceGapViewModel.SentenceGapItemStates.OPTION_DISABLED
                        }
                    }
                } else {
                    // No correct options are revealed on this path, and every still-enabled option
                    // becomes DISABLE.
                    viewModel.entity.options.forEach {
                        if (it.state == SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED) {
                            it.state = SentenceGapViewModel.SentenceGapItemStates.DISABLE
                        }
                    }
                }
                viewModel.entity.sentence = sentence
                // Setting isChecked routes later cancels to answer tracking and makes binds show
                // the result.
                viewModel.isChecked = true
                viewModel.correctCount = viewModel.rightAnswersCount
                viewModel.totalCount = viewModel.gapsCount
                viewModel.sendAnswers(answers)

                viewModel.notifyChanged()
            } else {
                // After checking, cancel only reports the stored answer result.
                mechanicsViewModel.trackAnswer(viewModel.answerResult())
            }
        }
    }


}
