package com.dalnolor.haby.android.presentation.main

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.TopicSchema

/**
 * Asks before home's back press leaves an open question: onPositiveClicked runs when the learner
 * leaves. With a topic to return to, the question names it.
 */
class InfoPopup(private val isQuestionOpen: Boolean = true, private val topic: TopicSchema? = null) : DialogFragment() {
    var onPositiveClicked: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(topic?.let { getString(R.string.leave_question_to_topic, it.title) } ?: getString(R.string.leave_question))
            .setPositiveButton(R.string.leave_question_yes) { _, _ -> onPositiveClicked?.invoke() }
            .setNegativeButton(R.string.popup_close, null)
            .create()
}
