/*
 * Shows the frame layout while a LoadingState reports loading and hides it otherwise, usable as a
 * LoadingState callback.
 */
package com.dalnolor.haby.android.presentation.stores

import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dalnolor.haby.android.data.repository.LoadingState

class LoadingVisibilityObserver(
  private val layout: FrameLayout
) : (LoadingState) -> Unit {
  override fun invoke(state: LoadingState) {
    layout.isVisible = state.isLoading
  }
}
