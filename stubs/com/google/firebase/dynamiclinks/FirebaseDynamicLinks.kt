// Stand-in for com.google.firebase:firebase-dynamic-links (not served here): there is no link service to resolve a
// short link, so the link an intent carries is the deep link itself.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    /** Answers null when the intent carries no link, as the real SDK does for an ordinary launch. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> =
        Tasks.forResult(intent?.data?.let { PendingDynamicLinkData(it) })

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)
