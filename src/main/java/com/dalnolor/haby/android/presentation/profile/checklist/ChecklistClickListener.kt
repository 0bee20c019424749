/*
 * Routes a checklist row click to the adapter: action index 0 reports the introduction video, and
 * any other index reports adding a widget.
 */
package com.dalnolor.haby.android.presentation.profile.checklist

import android.view.View

internal class ChecklistClickListener(
    private val adapter: ChecklistAdapter,
    private val actionIndex: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionIndex) {
            0 -> adapter.onClicked(ChecklistAdapter.ChecklistActionType.INTRODUCTION_VIDEO)
            else -> adapter.onClicked(ChecklistAdapter.ChecklistActionType.ADD_WIDGET)
        }
    }
}
