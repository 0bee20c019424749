package callbacks

import com.bumptech.glide.i_2

/**
 * Told once a manager finished initialization, with its configuration.
 */
fun interface InitCallback {
    fun onCASInitialized(config: i_2)
}
