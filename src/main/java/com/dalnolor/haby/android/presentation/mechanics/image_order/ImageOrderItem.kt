/*
 * Renders one tile of an image-ordering exercise, either an answer slot or a draggable option,
 * from the state held in its ImageOrderItemEntity. Callers change that entity's state and call
 * updateUI, which rebuilds the listeners, image and border for the new state. Holding an enabled
 * option starts a platform drag whose clip text carries the option id. Empty slots receive the
 * drag in onDrag and report it through onDropped, while taps go through handleClick to onClicked.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_order

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.ImageOrderItemEntity
import com.dalnolor.haby.android.presentation.extension.setOnTouchHoldListener
import com.dalnolor.haby.android.presentation.mechanics.image_order.ImageOrderViewModel.ImageOrderItemStates
import app.ui.binding.RoundedImageBinding

@SuppressLint("ClickableViewAccessibility")
class ImageOrderItem(
    context: Context,
    var imageOrderItemEntity: ImageOrderItemEntity,
    val image: Bitmap?,
    private val onClicked: (ImageOrderItemEntity) -> Unit,
    private val onDropped: (ImageOrderItemEntity) -> Unit,
    private val onDrag: (ImageOrderItemEntity, Boolean) -> Unit,
) : FrameLayout(context), View.OnDragListener {

    val binding: RoundedImageBinding

    /**
     * Last state rendered by updateUI. Because it starts at DISABLED, an entity that is already
     * DISABLED is never rendered: updateUI returns at once.
     */
    var currentState: ImageOrderItemStates = ImageOrderItemStates.DISABLED

    /**
     * True only between starting a drag from this option and either its ACTION_DRAG_ENDED or a
     * tap, so only the tile that was actually dragged gets its image restored.
     */
    private var dragging = false

    /**
     * Each constant's ordinal is written as the level of the border background, e.g. RIGHT is 2
     * and EMPTY_WITH_STROKE is 4, so reordering these constants changes the level each state
     * selects.
     */
    enum class ImageOrderBorderStates {
        EMPTY, UNCHECKED, RIGHT, WRONG, EMPTY_WITH_STROKE
    }

    fun updateUI() {
        // Re-rendering happens only on a state change, so a new image set while the state stays
        // the same is not shown.
        if (currentState == imageOrderItemEntity.state) {
            return
        }

        currentState = imageOrderItemEntity.state

        var imageRes = 0

        // Shows the entity's bitmap when one is set; the placeholder branches below overwrite it.
        imageOrderItemEntity.image?.let {
            binding.roundedImage.setImageBitmap(imageOrderItemEntity.image)
        }


        // by default make it clickable
        isClickable = true
        // Listeners from the previous state are cleared first, so a slot that leaves ANSWER_EMPTY
        // no longer accepts drops.
        this.setOnTouchHoldListener(null, null)
        setOnDragListener(null)

        when (imageOrderItemEntity.state) {
            ImageOrderItemStates.ANSWER_EMPTY -> {
                imageRes = R.drawable.bg_img_placeholder
                binding.roundedImage.setImageResource(imageRes)
                binding.imageView.background.level =
                    ImageOrderBorderStates.EMPTY_WITH_STROKE.ordinal
                setOnDragListener(this)
            }
            ImageOrderItemStates.OPTION_DISABLED -> {
                imageRes = R.drawable.bg_img_placeholder
                binding.roundedImage.setImageResource(imageRes)
            }
            ImageOrderItemStates.OPTION_ENABLED -> {
                this.setOnTouchHoldListener({ handleClick(this) }) { view ->
                    when (imageOrderItemEntity.state) {
                        ImageOrderItemStates.OPTION_ENABLED -> {
                            // The dragged option listens to its own drag so that ACTION_DRAG_ENDED
                            // can restore its image.
                            setOnDragListener(this)
                            // the dragged option is identified by its id in the clip text
                            val clipText = imageOrderItemEntity.id.toString()
                            val data = ClipData.newPlainText("", clipText)
                            val shadowBuilder = View.DragShadowBuilder(view)
                            // Above N the drag uses startDragAndDrop, otherwise startDrag; both
                            // pass the view as local state and no flags.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                                view.startDragAndDrop(data, shadowBuilder, view, 0)
                            } else {
                                view.startDrag(data, shadowBuilder, view, 0)
                            }
                            dragging = true
                            // While its image is being dragged, the option shows the placeholder.
                            imageRes = R.drawable.bg_img_placeholder
                            binding.roundedImage.setImageResource(imageRes)
                        }
                        else -> return@setOnTouchHoldListener
                    }
                }
            }
            ImageOrderItemStates.ANSWER_UNCHECKED -> {
                this.setOnTouchHoldListener({ handleClick(this) }, null)
            }
            ImageOrderItemStates.ANSWER_RIGHT -> {
                binding.imageView.background.level = ImageOrderBorderStates.RIGHT.ordinal
            }
            ImageOrderItemStates.ANSWER_WRONG -> {
                binding.imageView.background.level = ImageOrderBorderStates.WRONG.ordinal
            }
            else -> {
            }
        }
    }

    /**
     * binding has to be assigned before updateUI, which reads it. currentState and dragging are
     * declared above this block, so they are already initialised.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.rounded_image, this, true)
        binding = RoundedImageBinding.bind(this)

        updateUI()

        // An enabled option's bitmap comes from the constructor and is copied into the entity,
        // where the drag end and handleDrop read it.
        if (imageOrderItemEntity.state == ImageOrderItemStates.OPTION_ENABLED) {
            binding.roundedImage.setImageBitmap(image)
            imageOrderItemEntity.image = image
        }
    }


    companion object {
        /**
         * Cancels any pending drag state, then forwards the tap only for unchecked answers and
         * enabled options; taps in other states are ignored.
         */
        private fun handleClick(v: ImageOrderItem) {
            v.setOnDragListener(null)
            v.dragging = false
            when (v.imageOrderItemEntity.state) {
                ImageOrderItemStates.ANSWER_UNCHECKED, ImageOrderItemStates.OPTION_ENABLED -> {
                    v.onClicked.invoke(v.imageOrderItemEntity)
                }
                else -> return
            }
        }
    }

    override fun onDrag(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                // Only empty slots accept a drop; returning false tells the platform the drop was
                // not consumed.
                if (imageOrderItemEntity.state != ImageOrderItemStates.ANSWER_EMPTY) {
                    return false
                }
                if (event.clipData.itemCount > 0) {
                    val text = event.clipData.getItemAt(0).text?.toString()
                    // Reads the id written into the clip text when the drag started. Text that is
                    // missing or not a number rejects the drop.
                    imageOrderItemEntity.droppedId = text?.toIntOrNull() ?: return false
                    onDropped.invoke(imageOrderItemEntity)
                }
            }
            // Every tile that holds this listener reports the start of a drag with false.
            DragEvent.ACTION_DRAG_STARTED -> {
                onDrag.invoke(imageOrderItemEntity, false)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Runs only for the dragged option while it is still enabled, meaning no drop
                // disabled it: onDrag reports true and the option gets its image back.
                if (imageOrderItemEntity.state == ImageOrderItemStates.OPTION_ENABLED) {
                    if (imageOrderItemEntity.image != null && dragging) {
                        onDrag.invoke(imageOrderItemEntity, true)
                        setOnDragListener(null)
                        dragging = false
                        binding.roundedImage.setImageBitmap(imageOrderItemEntity.image)
                    }
                }
                // Does nothing unless the drop changed this entity's state; if it did, the tile is
                // rebuilt.
                updateUI()
            }
        }
        // Returning true for the other actions, including ACTION_DRAG_STARTED, keeps this view
        // receiving the rest of the drag's events.
        return true
    }

}
