/*
 * Closes any home popup despite saved state, then marks loading done and refreshes.
 */
package com.dalnolor.haby.android.presentation.main

internal class DismissPopupRunnable(private val fragment: HomeFragment) : Runnable {
  override fun run() {
    fragment.popup?.dismissAllowingStateLoss()
    fragment.mainViewModel.setLoaded(true)
    fragment.mainViewModel.refresh()
  }

}
