/*
 * Renders one tile of the image-gap exercise, either a draggable option or an answer slot, and
 * turns the state of its ImageGapItemEntity into an image, a border level and input handlers.
 * Options start a drag on touch-hold that carries their id. Empty answer slots listen for the
 * drop, write that id into droppedId and pass the item to onDropped. Taps go through dispatchClick
 * to onClicked. updateUI reads item.state each time it runs, so after a state change it has to be
 * called again to rewire the view.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_gap

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.ImageGapItemEntity
import com.dalnolor.haby.android.presentation.extension.setOnTouchHoldListener
import app.ui.binding.RoundedImageBinding

class ImageGapItem(context: Context,
                   val item: ImageGapItemEntity,
                   private val onClicked: (item: ImageGapItemEntity) -> Unit,
                   private val onDropped: (item: ImageGapItemEntity) -> Unit)
    : FrameLayout(context), View.OnDragListener {

    /**
     * The border is chosen by using the ordinal as the background drawable's level (EMPTY 0,
     * UNCHECKED 1, RIGHT 2, WRONG 3), so reordering these constants changes which border shows.
     */
    enum class ImageGapBorderStates{
        EMPTY,
        UNCHECKED,
        RIGHT,
        WRONG
    }

    val binding = RoundedImageBinding.bind(LayoutInflater.from(context)
        .inflate(R.layout.rounded_image, this, true))

    /**
     * Set when this option has started a drag and blanked its image; it tells ACTION_DRAG_ENDED to
     * restore the bitmap, and dispatchClick clears it.
     */
    private var isDropped: Boolean = false
    /**
     * updateUI compares this with item.state; starting at DISABLED means the first call does its
     * work unless the item itself is DISABLED.
     */
    var currentState = ImageGapViewModel.ImageGapItemStates.DISABLED

    init {
        updateUI()
    }

    fun updateUI(){
        // Skips everything when the item's state equals currentState, so the view is only rebuilt
        // when the two differ.
        if (item.state == currentState) return
        if (item.image != null){
            binding.roundedImage.setImageBitmap(item.image)
        }
        isClickable = true
        // Removes the touch and drag handlers left by any earlier state first, so each branch
        // below installs only what its own state needs.
        this.setOnTouchHoldListener(null, null)
        setOnDragListener(null)
        when (item.state){
            ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED -> {
                // A short touch acts as a tap; a hold starts a drag, but only if the item is still
                // OPTION_ENABLED when the hold fires.
                this.setOnTouchHoldListener({ dispatchClick(this) }, { view: View ->
                    when (item.state) {
                        ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED -> {
                            // The option listens to its own drag so that it receives
                            // ACTION_DRAG_ENDED and can restore itself when the drag finishes.
                            setOnDragListener(this)
                            // The dragged option's id travels as plain text and is read back on drop
                            val data = ClipData.newPlainText("", item.id.toString())
                            val shadow = View.DragShadowBuilder(view)
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                                // The view itself is passed as the drag's local state, with no
                                // flags.
                                view.startDragAndDrop(data, shadow, view, 0)
                            } else{
                                view.startDrag(data, shadow, view, 0)
                            }
                            isDropped = true
                            // The option looks emptied while it is being dragged; onDrag puts the
                            // bitmap back at drag end if the item is still OPTION_ENABLED.
                            binding.roundedImage.setImageResource(R.drawable.ic_transparent_solid)
                        }
                        else -> {
                        }
                    }
                })
            }
            ImageGapViewModel.ImageGapItemStates.ANSWER_EMPTY -> {
                binding.roundedImage.setImageResource(R.drawable.ic_white_solid)
                (binding.imageView.background).level = ImageGapBorderStates.EMPTY.ordinal
                // Only empty answer slots register for drag events, so only they can take a drop.
                setOnDragListener(this)
            }
            ImageGapViewModel.ImageGapItemStates.ANSWER_RIGHT -> {
                (binding.imageView.background).level = ImageGapBorderStates.RIGHT.ordinal
            }
            ImageGapViewModel.ImageGapItemStates.ANSWER_UNCHECKED -> {
                (binding.imageView.background).level = ImageGapBorderStates.UNCHECKED.ordinal
                // An unchecked answer can be tapped but not dragged.
                this.setOnTouchHoldListener({ dispatchClick(this) }, null)
            }
            ImageGapViewModel.ImageGapItemStates.ANSWER_WRONG -> {
                (binding.imageView.background).level = ImageGapBorderStates.WRONG.ordinal
            }
            ImageGapViewModel.ImageGapItemStates.OPTION_DISABLED -> {
                binding.roundedImage.setImageResource(R.drawable.ic_white_solid)
            }
            else -> {
            }
        }
    }

    companion object{
        /**
         * Clears the drag wiring and the dragged flag, then forwards to onClicked only for
         * ANSWER_UNCHECKED or OPTION_ENABLED items; a tap in any other state is ignored.
         */
        fun dispatchClick(view: ImageGapItem){
            view.setOnDragListener(null)
            view.isDropped = false
            when (view.item.state){
                ImageGapViewModel.ImageGapItemStates.ANSWER_UNCHECKED, ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED -> {
                    view.onClicked(view.item)
                }
                else -> {
                }
            }
        }
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
            }
            DragEvent.ACTION_DRAG_STARTED -> {
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // If the state is still OPTION_ENABLED, the drop did not take this option, so its
                // blanked image is restored.
                if (item.state == ImageGapViewModel.ImageGapItemStates.OPTION_ENABLED && item.image != null && isDropped){
                    setOnDragListener(null)
                    isDropped = false
                    binding.roundedImage.setImageBitmap(item.image)
                }
                // Runs again so that a state changed by the drop shows; it returns early when
                // item.state equals currentState.
                updateUI()
            }
            DragEvent.ACTION_DRAG_EXITED -> {
            }
            DragEvent.ACTION_DROP -> {
                // Returning false refuses the drop for slots that are no longer empty.
                if (item.state != ImageGapViewModel.ImageGapItemStates.ANSWER_EMPTY) return false
                if (event.clipData.itemCount > 0){
                    // The text is the option id sent by the drag; toInt throws if it is not a
                    // number.
                    item.droppedId = event.clipData.getItemAt(0).text.toString().toInt()
                    onDropped(item)
                }
            }
        }
        return true
    }
}
