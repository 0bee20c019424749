/*
 * Stores an incoming queue of checklist items as ViewHelper's pending popups and shows the first
 * one as a checklist toast.
 */
package com.dalnolor.haby.android.presentation.custom

import com.dalnolor.haby.android.data.networking.model.UserCheckListItemSchema
import java.util.LinkedList

class ViewHelper10(viewHelper: ViewHelper) : (LinkedList<UserCheckListItemSchema>?) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(it: LinkedList<UserCheckListItemSchema>?) {
        viewHelper.pendingPopups = it
        // poll removes the head, so ViewHelperShowChecklistToast1 later continues from the second
        // item; a null or empty queue shows nothing.
        viewHelper.pendingPopups?.poll()?.let {
            viewHelper.showChecklistToast(it)
        }
    }
}
