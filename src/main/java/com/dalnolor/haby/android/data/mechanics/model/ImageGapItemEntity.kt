/*
 * Mutable state of one image gap item, using ImageGapViewModel's state type; droppedId and
 * answerId default to -1, image and payload to null.
 */
package com.dalnolor.haby.android.data.mechanics.model

import android.graphics.Bitmap
import com.dalnolor.haby.android.presentation.mechanics.image_gap.ImageGapViewModel

data class ImageGapItemEntity(
    var id: Int,
    var droppedId: Int = -1,
    var state: ImageGapViewModel.ImageGapItemStates,
    var answerId: Int = -1,
    var image: Bitmap? = null,
    var imageGapItemAnswerPayload: ImageGapItemAnswerPayload? = null,
)
