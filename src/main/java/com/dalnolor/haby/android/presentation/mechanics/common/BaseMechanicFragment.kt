/*
 * Base fragment for mechanic screens that all share one MechanicsHostViewModel. A subclass hands
 * its own BaseMechanicsViewModel to bindViewModel, which runs the superclass view setup,
 * subscribes to that model's events and, after layout, makes it the host's stateHolder and feeds
 * it the host's current item. showCondition and showResult then report to the same host model.
 */
package com.dalnolor.haby.android.presentation.mechanics.common

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.BaseMechanicsViewModel
import com.dalnolor.haby.android.presentation.mechanics.ExplanationBottomSheetFragment
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseMechanicFragment(
    @LayoutRes contentLayoutId: Int
) : InjectedBaseFragment(contentLayoutId) {

    /**
     * Koin's sharedViewModel takes this from the activity scope, so all mechanic fragments in one
     * activity share the same instance and its state.
     */
    val mechanicsViewModel: MechanicsHostViewModel by sharedViewModel()

    /** The session's pause state (a dialog over the question stops its timers). */
    val stateViewModel get() = mechanicsViewModel


    /**
     * Only showCondition sets this and nothing here clears it, so the condition sheet opens at
     * most once per fragment instance.
     */
    var conditionShown = false

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    fun bindViewModel(
        view: View,
        savedInstanceState: Bundle?,
        viewModel: BaseMechanicsViewModel,
        onDataChanged: () -> Unit
    ) {
        super.onViewCreated(view, savedInstanceState)
        p_2.D(this, viewModel, onDataChanged)
        p_2.A(this, viewModel.errorEvent) { _: Exception ->
            mechanicsViewModel.trackAnswer(true)
        }
        p_2.A(this, viewModel.questionLoaded) { _: Unit ->
            viewModel.questionState().question.questionTypeId
        }
        mechanicsViewModel.emitResult(0)
        // Attach this screen's view model and pass it the current question
        view.whenLaidOut {
            with(mechanicsViewModel) {
                // The identity check keeps a repeat layout pass from re-sending the item to a
                // model that is already attached; a null currentItem attaches the model without
                // sending anything.
                if (stateHolder != viewModel) {
                    stateHolder = viewModel
                    currentItem?.let { viewModel.onEvent(it) }
                }
            }
        }
    }

    open fun showCondition(): Boolean {
        if (!conditionShown) {
            conditionShown = true
            repository.conditionVisible.value = true
            // Throws if currentItem is null; the sheet's tag is the item's class name.
            val sheet = ExplanationBottomSheetFragment(mechanicsViewModel.currentItem!!.question.condition)
            sheet.show(childFragmentManager, mechanicsViewModel.currentItem!!::class.java.name)
            sheet.onDismissCallback = {
                repository.conditionVisible.value = false
            }
            return true
        }
        return false
    }

    fun showResult(
        correct: Int,
        total: Int,
        pass: Int,
        retry: Boolean = false,
        runDelay: Boolean = true
    ) {
        // runDelay: whether the caller has waited before showing the result; the bar shows at once either way.

        val percentage = correct * 100 / if (total == 0) 1 else total
        // The percentage above treats a zero total as one and truncates: 7 correct of 9 gives 700
        // / 9 = 77, which fails a pass mark of 80.
        mechanicsViewModel.emitResult(2132017368, percentage >= pass, retry)
        if (retry)
            mechanicsViewModel.retryEvent.value = null
    }
}
