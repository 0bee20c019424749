/*
 * Handles a click on one day box: it turns the row position, held in day, and the box index into a
 * day via bonusDayFor and stores it as the selection.
 */
package com.dalnolor.haby.android.presentation.profile.bonus

import android.view.View

class DayClickListener(val adapter: BonusAdapter, val day: Int, val itemIndex: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 2 and any other value both select the third box.
        when (itemIndex) {
            0 -> {
                val day = adapter.viewModel.bonusDayFor(day, 0)
                adapter.viewModel.onItemClicked.value = day
            }
            1 -> {
                val day = adapter.viewModel.bonusDayFor(day, 1)
                adapter.viewModel.onItemClicked.value = day
            }
            else -> {
                val day = adapter.viewModel.bonusDayFor(day, 2)
                adapter.viewModel.onItemClicked.value = day
            }
        }
    }
}
