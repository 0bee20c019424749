/*
 * Runs a captcha-style mechanic as a grid of image cells. On the first update it builds one square
 * cell per entity item, three to a row; on later updates it refreshes the cells already there.
 * After each update it reports whether the result action is enabled, shows the question condition
 * once, and shows the result once the answers have been checked. A tap switches an item between
 * selected and unselected. A long press dims the background and opens a dialog with an enlarged
 * cached image, and the dim is removed when the dialog is dismissed.
 */
package com.dalnolor.haby.android.presentation.mechanics.captcha

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.CaptchaItemEntity
import app.ui.binding.FragmentMechanicCaptchaBinding
import viewbinding.viewBinding
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class CaptchaFragment : BaseMechanicFragment(R.layout.fragment_mechanic_captcha) {

    val vm: CaptchaMechanicsViewModel by viewModel()

    private val binding by viewBinding(FragmentMechanicCaptchaBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        bindViewModel(view, savedInstanceState, vm, ::updateUI)

        mechanicsViewModel.onCancel = {
            if (!vm.answered) {
                vm.checkAnswers()
            } else mechanicsViewModel.trackAnswer(vm.getAnswerResult())
        }
    }

    private fun updateUI() {

        // An empty container means the cells have not been built yet. Later calls cast each child
        // to CaptchaItemView and refresh it instead of adding cells again.
        if (binding.itemsContainer.childCount == 0) {
            // The container width is split into three equal squares, e.g. a 900 px container gives
            // 300 px cells.
            val cellSize = binding.itemsContainer.width / 3

            // Each cell gets the current child count as its index, so indices run 0, 1, 2 in item
            // order. onLongCaptchaItemClicked later uses that index to find the view again.
            vm.getEntity().items.forEach { item ->
                binding.itemsContainer.addView(
                    CaptchaItemView(
                        requireContext(),
                        binding.itemsContainer.childCount,
                        item,
                        vm.imageCache[item.imageUrl],

                        ::onCaptchaItemClicked,
                        ::onLongCaptchaItemClicked
                    ),
                    cellSize,
                    cellSize
                )
            }
        } else binding.itemsContainer.children.forEach { (it as CaptchaItemView).updateUI() }

        // The action is enabled when at least one item is SELECTED or the answers have already
        // been checked.
        mechanicsViewModel.emitResult(isEnabled = vm.getEntity().items.any { it.state == CaptchaViewModel.CaptchaItemStates.SELECTED } || vm.answered)

        // The conditionShown flag makes this block run only once, so the title is set and the
        // progress event is posted only on the first update.
        if (!conditionShown) {
            binding.icmCaptchaTitle.text = vm.questionEntity.question.condition
            mechanicsViewModel.progressEvent.postValue(null)

            conditionShown = true
        }

        if (vm.answered) {
            showResult(vm.correctCount, vm.totalItems, vm.questionEntity.question.acceptability, true)
        }
    }

    private fun onCaptchaItemClicked(item: CaptchaItemEntity) {
        // Only SELECTED and UNSELECTED toggle; answered, zoomed or disabled items keep their
        // state, but clearSession still runs.
        if (item.state == CaptchaViewModel.CaptchaItemStates.UNSELECTED) {
            item.state = CaptchaViewModel.CaptchaItemStates.SELECTED
        } else if (item.state == CaptchaViewModel.CaptchaItemStates.SELECTED) {
            item.state = CaptchaViewModel.CaptchaItemStates.UNSELECTED
        }

        vm.clearSession()
    }

    private fun onLongCaptchaItemClicked(entity: CaptchaItemEntity, index: Int) {
        val item = binding.itemsContainer.getChildAt(index)
        binding.bgIcmCaptchaBlur.animate()
            .alpha(1f)
            .setDuration(500)
            .start()

        CaptchaDialogFragment().also { dialog ->
            dialog.bitmap = vm.imageCache[entity.imageUrl]

            // The dialog is 2.5 cell widths wide and centred vertically on the parent view, e.g. a
            // 300 px cell and a 2000 px parent give size 750 and offsetY 1000 - 375 = 625.
            dialog.offsetY = (requireParentFragment().requireView().height / 2) - ((item.width * 2.5).toInt() / 2)
            dialog.size = (item.width * 2.5).toInt()

            dialog.show(childFragmentManager, "javaClass")

            dialog.onDismissCallback = {
                binding.bgIcmCaptchaBlur.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .start()
            }
        }
    }
}
