package com.dalnolor.haby.android.data.networking.model

/**
 * The image-bins game's remote-config settings (key image_bins_parameters): the falling items' size in dp and how
 * much faster than the question's speed they fall.
 */
data class ImageBinsConfigEntity(
    val itemSize: Int,
    val fallingSpeedModifier: Float
)
