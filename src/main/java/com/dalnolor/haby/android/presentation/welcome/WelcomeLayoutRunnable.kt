/*
 * Posted work that asks the welcome title (index 0), or the subtitle for any other index, to lay
 * out again; any exception from reaching the binding is caught and ignored.
 */
package com.dalnolor.haby.android.presentation.welcome

class WelcomeLayoutRunnable(
    val fragment: FragmentWelcome,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                try {
                    fragment.binding.titleText.requestLayout()
                } catch (e: Exception) {

                }
            }
            else -> {
                try {
                    fragment.binding.subtitleText.requestLayout()
                } catch (e: Exception) {

                }
            }
        }
    }
}
