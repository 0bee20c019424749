/*
 * Reads a Firebase Dynamic Link from an activity's launch intent, matches its encoded path against
 * a fixed set of paths, and passes the matched endpoint plus a payload parsed from the query to a
 * caller's callback. The lookup is asynchronous, so the callback runs later, on success only. Each
 * recognised path clears the intent's extras and then sets the intent to null, whether or not the
 * callback fired, so a later check on the same activity finds no link. Unrecognised or absent
 * paths leave the intent as it was. Any exception inside the handler, including one thrown by the
 * callback, is swallowed.
 */
package com.dalnolor.haby.android.util.firebase

import android.app.Activity
import android.os.Bundle
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

class FirebaseDeepLinkHandler {
    /**
     * Each value is compared to the link's encoded path exactly, so a trailing slash or any
     * percent-encoded character sends the link to the else branch.
     */
    enum class DeepLinksEndpoint(val stringValue: String) {
        RESET_PASSWORD_ENDPOINT("/learner/auth/reset-password"),
        PROFILE_VERIFY_ENDPOINT("/learner/auth/verify"),
        REFERRAL_ENDPOINT("/learner/referrals"),
        REFERRAL_PROFILE_ENDPOINT("/learner/profile-referral"),
        SPECIFIC_TOPIC_ENDPOINT("/learner/jump-2"),
    }

    companion object {
        /**
         * The callback may run after this returns, on the main thread. Because the listener is
         * bound to the activity, it is dropped if the activity stops before the lookup completes.
         */
        fun checkIfDynamicLinkExist(activity: Activity, onDeepLinkFound: (endpoint: DeepLinksEndpoint, data: FirebaseEvent) -> Unit) {
            val dynamicLinkData = Firebase.dynamicLinks.getDynamicLink(activity.intent)

            dynamicLinkData.addOnSuccessListener(activity) { pendingDynamicLinkData ->
                try {
                    // A null result, link or path ends the handler with no callback and no change
                    // to the intent.
                    pendingDynamicLinkData?.link?.encodedPath?.let { endpoint ->
                        when (endpoint) {
                            FirebaseDeepLinkHandler.DeepLinksEndpoint.RESET_PASSWORD_ENDPOINT.stringValue -> {
                                // A missing artifact parameter skips the callback, but the intent
                                // is still cleared below.
                                pendingDynamicLinkData.link?.getQueryParameter("artifact")?.let {
                                    onDeepLinkFound(FirebaseDeepLinkHandler.DeepLinksEndpoint.RESET_PASSWORD_ENDPOINT, ArtifactData(it))
                                }
                                // Drop the consumed link so it is not handled again
                                activity.intent?.replaceExtras(Bundle())
                                activity.intent = null
                            }
                            FirebaseDeepLinkHandler.DeepLinksEndpoint.PROFILE_VERIFY_ENDPOINT.stringValue -> {
                                pendingDynamicLinkData.link?.getQueryParameter("artifact")?.let { onDeepLinkFound(FirebaseDeepLinkHandler.DeepLinksEndpoint.PROFILE_VERIFY_ENDPOINT, ArtifactData(it)) }
                                activity.intent?.replaceExtras(Bundle())
                                activity.intent = null
                            }
                            FirebaseDeepLinkHandler.DeepLinksEndpoint.REFERRAL_ENDPOINT.stringValue -> {
                                // The referral value comes from the "v" parameter and is wrapped
                                // as ArtifactData, like the auth artifacts.
                                pendingDynamicLinkData.link?.getQueryParameter("v")?.let {
                                    onDeepLinkFound(FirebaseDeepLinkHandler.DeepLinksEndpoint.REFERRAL_ENDPOINT, ArtifactData(it))
                                }
                                activity.intent?.replaceExtras(Bundle())
                                activity.intent = null
                            }
                            // This branch also clears the intent, so a later call does not see
                            // the same link.
                            FirebaseDeepLinkHandler.DeepLinksEndpoint.REFERRAL_PROFILE_ENDPOINT.stringValue -> {
                                pendingDynamicLinkData.link?.getQueryParameter("user_id")?.let { userId ->
                                    userId.toIntOrNull()?.let {
                                        onDeepLinkFound(FirebaseDeepLinkHandler.DeepLinksEndpoint.REFERRAL_PROFILE_ENDPOINT, TopicId(it))
                                    }
                                }
                                activity.intent?.replaceExtras(Bundle())
                                activity.intent = null
                            }
                            FirebaseDeepLinkHandler.DeepLinksEndpoint.SPECIFIC_TOPIC_ENDPOINT.stringValue -> {
                                // Both ids must parse as Int. For example, topic_id=5 with
                                // lesson_id missing gives no callback, though the intent is still
                                // cleared.
                                val topicId = pendingDynamicLinkData.link?.getQueryParameter("topic_id")?.toIntOrNull()
                                val lessonId = pendingDynamicLinkData.link?.getQueryParameter("lesson_id")?.toIntOrNull()
                                topicId?.let {
                                    lessonId?.let {
                                        onDeepLinkFound(FirebaseDeepLinkHandler.DeepLinksEndpoint.SPECIFIC_TOPIC_ENDPOINT, TopicLesson(topicId, lessonId))
                                    }
                                }
                                activity.intent?.replaceExtras(Bundle())
                                activity.intent = null
                            }
                            else -> {}
                        }
                    }
                } catch (exception: Exception) { }
            }
        }
    }
}
