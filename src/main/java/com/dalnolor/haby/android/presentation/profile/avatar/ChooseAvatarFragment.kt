/*
 * Lets the user pick an avatar color and one of that color's poses, then confirm, buy or randomize
 * the choice. The isEditingProfile navigation argument selects one of two modes. Profile editing
 * shows every item and the coin balance. Onboarding shows only items priced 0, publishes step
 * progress and swallows the back press. onViewCreated hides the root, requests products and builds
 * both lists and all click handlers on the first purchaseState emission; later emissions from the
 * view model only reset the shared selectedAvatar and selectedPose fields or rebuild the lists
 * through refreshLists.
 */
package com.dalnolor.haby.android.presentation.profile.avatar

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import viewbinding.viewBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AvatarItemSchema
import com.dalnolor.haby.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.android.data.repository.OnBoardingProgress
import com.dalnolor.haby.android.data.repository.ToolbarConfig
import com.dalnolor.haby.android.databinding.FragmentChooseAvatarBinding
import com.dalnolor.haby.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.custom.ViewHelper.OnBoardingStepsTypes
import com.google.android.play.core.appupdate.observeErrors
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.stores.CoinsStorePopup
import com.dalnolor.haby.android.presentation.profile.avatar.AvatarAdapter as AvatarRecyclerAdapter
import com.dalnolor.haby.android.presentation.profile.avatar.ColorOptionsAdapter as AvatarColorRecyclerAdapter
import sorting.ItemOrderComparator
import kotlin.math.ceil
import links.openUrl
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.dpToPx

class ChooseAvatarFragment : InjectedBaseFragment(R.layout.fragment_choose_avatar) {

    /**
     * isEditingProfile from these arguments is read throughout: it picks the toolbar, the price
     * filter on both lists and whether the select button can ever be disabled.
     */
    private val navArgs by navArgs<ChooseAvatarFragmentArgs>()
    private val viewModel by viewModel<ChooseAvatarViewModel>()
    private val binding by viewBinding(FragmentChooseAvatarBinding::bind)

    /**
     * The color chosen on screen, not necessarily the saved one; selectedPose must be one of its
     * poses, and every listener, scroll and button helper reads both fields.
     */
    private var selectedAvatar: AvatarItemSchema? = null
    private var selectedPose: AvatarItemSchema? = null

    /**
     * Scrolls the color list to the item whose avatar equals selectedAvatar; nothing happens if no
     * color is selected or the color was filtered out of the list.
     */
    private fun scrollToSelectedColor() {
        selectedAvatar?.let { selectedAvatar ->
            val avatars = (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).avatars
            avatars.find {
                it.avatar == selectedAvatar
            }?.let {
                binding.recyclerColors.smoothScrollToPosition(avatars.indexOf(it))
            }
        }
    }

    /**
     * Estimates the pose's row in the 3-column grid set up in onViewCreated and scrolls the outer
     * scroll view there. Example: 7 poses and index 4 give rowCount ceil(7/3)=3 and specificRow
     * ceil(5/3)=2. The target is then 1 × (grid height / 3) minus 4dp. Row height is assumed to be
     * the grid height divided evenly by the row count.
     */
    private fun scrollToSelectedPose() {
        if (selectedPose != null && selectedAvatar != null) {
            selectedAvatar?.poses?.run {
                // find uses equality on the sorted copy, but indexOf runs on the poses list
                // itself, because the receiver of run is that list.
                sortedWith(ItemOrderComparator(21)).find { it == selectedPose }?.let { foundPose ->
                    val rowCount = ceil(size / 3.0).toInt()
                    val specificRow = ceil((indexOf(foundPose) + 1) / 3.0).toInt()
                    binding.scrollView.smoothScrollTo(
                            0,
                            (specificRow - 1) * (binding.recyclerPoses.height / rowCount) - dpToPx(4)
                    )
                    (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).poseIndex = indexOf(foundPose)
                }
            }
        }
    }

    /**
     * The button stays enabled in onboarding. When editing, it is enabled only if the color or
     * pose id differs from the saved avatar, so re-confirming the current avatar is blocked.
     */
    private fun updateBuyButton() {
        binding.btnSelect.setButtonEnabled(
                selectedAvatar?.id != (viewModel.userDataStorage.avatar.value as AvatarSchema?)?.color ||
                        selectedPose?.id != (viewModel.userDataStorage.avatar.value as AvatarSchema?)?.pose ||
                        !navArgs.isEditingProfile
        )
        when {
            // An unbought paid color wins over an unbought paid pose, so the label shows only the
            // color price when both need buying.
            selectedAvatar != null && !selectedAvatar!!.isPurchased && selectedAvatar!!.price != 0 -> {
                binding.iconBuyFor.visibility = View.VISIBLE
                binding.labelBuyFor.text = String.format(
                        resources.getString(R.string.buy_color_for),
                        selectedAvatar!!.price.toString()
                )
            }
            selectedPose != null && !selectedPose!!.isPurchased && selectedPose!!.price != 0 -> {
                binding.iconBuyFor.visibility = View.VISIBLE
                binding.labelBuyFor.text = String.format(
                        resources.getString(R.string.buy_pose_for),
                        selectedPose!!.price.toString()
                )
            }
            else -> {
                // Anything free or already bought falls through to a plain confirm label with the
                // coin icon hidden.
                binding.iconBuyFor.visibility = View.GONE
                binding.labelBuyFor.text = resources.getString(R.string.action_confirm)
            }
        }
    }

    /**
     * Rebuilds both item lists from storage using the ids of the current selection. isSelected
     * marks the on-screen choice and currentSelection marks the saved avatar. The same price
     * filter as the initial setup is applied.
     */
    private fun refreshLists() {
        repository.hideLoading()
        val indexAvatars = viewModel.userDataStorage.avatars
                .map {
                    ColorOptionsItem(
                            it,
                            it.id == selectedAvatar?.id,
                            it.id == (viewModel.userDataStorage.avatar.value as AvatarSchema?)?.color
                    )
                }
                .sortedWith(ItemOrderComparator(22))
                .run {
                    if (navArgs.isEditingProfile) this
                    else filter { it.avatar.price == 0 }
                }
        // With no selected color the pose grid gets an empty list.
        val indexPoses = selectedAvatar
                ?.poses
                ?.map { pose ->
                    ColorOptionsItem(
                            avatar = pose,
                            isSelected = pose.id == selectedPose?.id,
                            currentSelection = pose.id == (viewModel.userDataStorage.avatar.value as AvatarSchema?)?.pose
                    )
                }
                ?.sortedWith(ItemOrderComparator(23))
                ?.run {
                    if (navArgs.isEditingProfile) this
                    else filter { it.avatar.price == 0 }
                }
                ?: listOf()
        updateBuyButton()
        (binding.recyclerColors.adapter as AvatarColorRecyclerAdapter).avatars = indexAvatars
        (binding.recyclerPoses.adapter as AvatarRecyclerAdapter).avatars = indexPoses
        // Posted, so the scroll runs after the new color list has been handed to the view rather
        // than before it is laid out.
        binding.recyclerColors.post(Runnable(this::scrollToSelectedColor))
        binding.recyclerPoses.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading stays visible until the first purchaseState builds the screen or refreshLists
        // hides it.
        repository.showLoading(false)

        // Re-enables the select button whenever the view model reports an error, so the user can
        // retry.
        observeErrors(viewModel) {
            binding.btnSelect.setButtonEnabled(true)
        }

        binding.run {
            if (navArgs.isEditingProfile) {

                repository.toolbarListener?.invoke(
                        ToolbarConfig(
                                title = resources.getString(R.string.lbl_choose_avatar),
                                navController = findNavController()
                        )
                )

                // Keeps the coin counter current while editing; the counter is hidden in
                // onboarding.
                viewModel.userDataStorage.statistics.observe(viewLifecycleOwner) {
                    textCoins.text = viewModel.userDataStorage.statistics.value?.coins?.value.toString()
                }
                textTitle.visibility = View.GONE
            } else {
                textTitle.visibility = View.VISIBLE
                coinsContainer.visibility = View.GONE

                repository.toolbarListener?.invoke(
                        ToolbarConfig(
                                mode = CustomToolbar.ModeTypes.ON_BOARDING
                        )
                )
                repository.progressEvent.value = OnBoardingStepsTypes.AVATAR.progress
                repository.questionProgressEvent.value = OnBoardingProgress(
                        OnBoardingStepsTypes.AVATAR.step,
                        OnBoardingStepsTypes.values().size
                )
                // An empty callback consumes back presses for this view's lifetime, so onboarding
                // cannot be left from this step with the back button.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { }
            }
            // The root stays hidden until the first purchaseState emission; that visibility change
            // doubles as the one-time setup guard below.
            root.visibility = View.GONE
            viewModel.getAvatarProducts()

            // Each emission restores the selection from the saved avatar. If the saved color id is
            // not found, selectedAvatar becomes null through also, but selectedPose keeps its
            // previous value.
            viewModel.purchaseState.observe(viewLifecycleOwner) {
                viewModel.userDataStorage.avatar.value?.let { selectedAvatar ->
                    viewModel.userDataStorage.avatars.find {
                        it.id == selectedAvatar.color
                    }.also {
                        this@ChooseAvatarFragment.selectedAvatar = it
                    }?.also { avatar ->
                        this@ChooseAvatarFragment.selectedPose =
                                avatar.poses?.find { it.id == selectedAvatar.pose }
                    }
                }
                // Runs only once per view: adapters, carousel options and click handlers are
                // created here, and later emissions skip this block.
                if (root.visibility != View.VISIBLE) {
                    root.visibility = View.VISIBLE

                    updateBuyButton()
                    // Same item building as refreshLists, but done inline because the adapter does
                    // not exist yet.
                    recyclerColors.adapter = AvatarColorRecyclerAdapter(
                            viewModel.userDataStorage.avatars
                                    .map {
                                        ColorOptionsItem(
                                                it,
                                                it.id == selectedAvatar?.id,
                                                it.id == (viewModel.userDataStorage.avatar.value as AvatarSchema?)?.color
                                        )
                                    }
                                    .sortedWith(ItemOrderComparator(18))
                                    .run {
                                        if (navArgs.isEditingProfile) this
                                        else filter { it.avatar.price == 0 }
                                    },
                            navArgs.isEditingProfile
                    ).also { adapter ->
                        selectedPose?.let { pose ->
                            selectedAvatar?.poses?.apply {
                                sortedWith(ItemOrderComparator(20)).find { it == pose }
                                        ?.let {
                                            // Tells the color adapter the saved pose's position
                                            // before the first bind.
                                            adapter.poseIndex = indexOf(it)
                                        }
                            }
                        }
                    }
                    recyclerColors.set3DItem(false)
                    recyclerColors.setAlpha(true)
                    recyclerColors.setInfinite(false)
                    recyclerColors.setIntervalRatio(0.51f)

                    // Waits for layout, since smooth scrolling to an index needs the list measured
                    // first.
                    recyclerColors.whenLaidOut {
                        scrollToSelectedColor()
                    }

                    recyclerColors.setItemSelectListener(ChooseAvatarClickListener(binding, this@ChooseAvatarFragment))

                    (recyclerColors.adapter as AvatarColorRecyclerAdapter).selectListener = { avatar, pos ->
                        selectedAvatar = avatar.avatar
                        selectedPose = selectedAvatar?.poses?.find { selectedPose != null && it.id == selectedPose?.id }

                        (recyclerColors.adapter as AvatarColorRecyclerAdapter).apply {
                            // remove last selection
                            avatars.find { it.currentSelection }?.currentSelection = false
                            // Clears the old flags before marking the saved color and the tapped
                            // item; refreshLists then rebuilds both lists from the new selection.
                            avatars.find { it.isSelected }?.isSelected = false

                            // add selection
                            avatars.find {
                                it.avatar.id == (viewModel.userDataStorage.avatar.value as AvatarSchema?)?.color
                            }?.currentSelection = true
                            avatars.find { it == avatar }?.isSelected = true
                            avatars.find { it == avatar }?.currentSelection = true
                        }
                        refreshLists()
                        recyclerColors.smoothScrollToPosition(pos)
                    }

                    // Three columns; scrollToSelectedPose relies on this count for its row
                    // arithmetic.
                    recyclerPoses.layoutManager = GridLayoutManager(requireContext(), 3)

                    recyclerPoses.adapter = AvatarRecyclerAdapter(
                            selectedAvatar
                                    ?.poses
                                    ?.map { pose ->
                                        ColorOptionsItem(
                                                avatar = pose,
                                                isSelected = pose.id == selectedPose?.id,
                                                currentSelection = pose.id == (viewModel.userDataStorage.avatar.value as AvatarSchema?)?.pose
                                        )
                                    }
                                    ?.sortedWith(ItemOrderComparator(19))
                                    ?.run {
                                        if (navArgs.isEditingProfile) this
                                        else filter { it.avatar.price == 0 }
                                    }
                                    ?: listOf(),
                            navArgs.isEditingProfile
                    )
                    // Scrolls only once the grid has a height, because the row offset is computed
                    // from recyclerPoses.height.
                    recyclerPoses.whenLaidOut {
                        scrollToSelectedPose()
                    }

                    (recyclerPoses.adapter as AvatarRecyclerAdapter).selectListener = { avatar, pos ->
                        selectedPose = avatar.avatar
                        (recyclerPoses.adapter as AvatarRecyclerAdapter).apply {
                            // remove last selection
                            avatars.find { it.currentSelection }?.currentSelection = false
                            // Only one pose item keeps isSelected and one keeps currentSelection
                            // after this clear-and-mark sequence.
                            avatars.find { it.isSelected }?.isSelected = false

                            // add selection
                            avatars.find { it.avatar.id == (viewModel.userDataStorage.avatar.value as AvatarSchema?)?.pose }?.currentSelection = true
                            avatars.find { it == avatar }?.isSelected = true
                            notifyDataSetChanged()
                        }
                        (recyclerColors.adapter as AvatarColorRecyclerAdapter).apply {
                            selectedPose?.let { selectedPose ->
                                selectedAvatar?.poses?.apply {
                                    // Updates the color adapter's poseIndex and redraws it, so the
                                    // color list follows the pose change without a full
                                    // refreshLists.
                                    sortedWith(ItemOrderComparator(17)).find { it == selectedPose }
                                            ?.let {
                                                poseIndex = indexOf(it)
                                            }
                                }
                            }
                            notifyDataSetChanged()
                        }

                        updateBuyButton()
                    }

                    // Branches in order: an unbought paid color is bought first; then an unbought
                    // paid pose; only when both are free or owned is the avatar saved. If no pose
                    // is selected and the color is free or owned, the tap does nothing.
                    btnSelect.setClickListener {
                        selectedAvatar?.let { selAvatar ->
                            if (selAvatar.isPurchased || selAvatar.price == 0) {
                                selectedPose?.let { selPose ->
                                    if (selPose.isPurchased || selPose.price == 0) {
                                        repository.showLoading(false)

                                        viewModel.setAvatar(
                                                AvatarSchema(
                                                        color = selAvatar.id,
                                                        pose = selPose.id,
                                                        url = selPose.url
                                                )
                                        )
                                    } else {
                                        // A known balance below the price opens the coin store.
                                        // Example: 30 coins against a pose priced 50 opens it. An
                                        // unknown balance goes straight to purchasePose.
                                        viewModel.userDataStorage.statistics.value?.coins?.let { coins ->
                                            if (coins.value < selPose.price) {
                                                CoinsStorePopup().show(childFragmentManager, "javaClass")
                                            } else {
                                                viewModel.purchasePose(selPose, selAvatar.id)
                                            }
                                        } ?: viewModel.purchasePose(selPose, selAvatar.id)
                                    }
                                }
                            } else {
                                // Same balance check for the color, using its own price.
                                viewModel.userDataStorage.statistics.value?.coins?.let { coins ->
                                    if (coins.value < selAvatar.price) {
                                        CoinsStorePopup().show(childFragmentManager, "javaClass")
                                    } else {
                                        viewModel.purchaseColor(selAvatar)
                                    }
                                } ?: viewModel.purchaseColor(selAvatar)
                            }
                        }
                    }

                    // Picks from the color adapter's current list, which in onboarding already
                    // holds only free colors. An empty list leaves no color and an empty pose
                    // grid.
                    btnRandom.setOnClickListenerSafe {
                        // pick a random color and pose from the available ones
                        selectedAvatar = (recyclerColors.adapter as AvatarColorRecyclerAdapter).avatars.randomOrNull()?.avatar
                        selectedPose = selectedAvatar?.poses
                                ?.filter { navArgs.isEditingProfile || it.price == 0 }
                                ?.randomOrNull()
                        refreshLists()
                    }
                    // Hides the loading shown at the start, once setup is done.
                    repository.hideLoading()
                }

            }

            // Only profile editing refreshes here, since onboarding shows free items whose lists
            // do not depend on purchase state.
            viewModel.productsState.observe(viewLifecycleOwner) {
                if (navArgs.isEditingProfile) {
                    refreshLists()
                }
            }

            // After a purchase, refreshes the coin count and shows the purchased popup with the
            // selected pose's image.
            viewModel.avatarsState.observe(viewLifecycleOwner) {

                binding.textCoins.text = viewModel.userDataStorage.statistics.value?.coins?.value.toString()


                // Re-resolves the selection by id so both fields point at items in the current
                // storage list, not the objects held before the purchase.
                this@ChooseAvatarFragment.selectedAvatar =
                        viewModel.userDataStorage.avatars.find { it.id == selectedAvatar?.id }
                // The right side reads the previous selectedPose id and searches the newly
                // resolved color's poses.
                this@ChooseAvatarFragment.selectedPose =
                        selectedAvatar?.poses?.find { it.id == selectedPose?.id }

                refreshLists()

                AvatarPurchasedPopup().also { popup ->
                    popup.avatarUrl = selectedPose?.url
                    popup.show(childFragmentManager, "javaClass")
                }
            }

            viewModel.errorState.observe(viewLifecycleOwner) { error ->
                repository.hideLoading()
                // The error value is passed to openUrl after the loading indicator is removed.
                openUrl(requireActivity(), error)
            }
        }
    }

}
