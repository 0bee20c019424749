/*
 * Holds one image-ordering item with mutable fields, so its state, image and ids can change in
 * place; droppedId and answerId default to -1.
 */
package com.dalnolor.haby.android.data.mechanics.model

import android.graphics.Bitmap
import com.dalnolor.haby.android.presentation.mechanics.image_order.ImageOrderViewModel.ImageOrderItemStates

data class ImageOrderItemEntity(
    var id: Int,
    var droppedId: Int = -1,
    var state: ImageOrderItemStates,
    var answerId: Int = -1,
    val title: String? = null,
    var imageUrl: String? = null,
    var image: Bitmap? = null
)
