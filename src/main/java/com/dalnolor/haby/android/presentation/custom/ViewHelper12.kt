/*
 * Runs the Play in-app review flow on ViewHelper's activity and then calls the given callback.
 */
package com.dalnolor.haby.android.presentation.custom

import com.google.android.play.core.review.ReviewManagerFactory

class ViewHelper12(viewHelper: ViewHelper) : (() -> Unit) -> Unit  {

    private val viewHelper = viewHelper
    /**
     * The callback runs only after launchReviewFlow completes. If requestReviewFlow is not
     * successful, the flow is not launched and the callback is never invoked.
     */
    override fun invoke(it: () -> Unit) {
            // Launch the in-app review flow
            ReviewManagerFactory.create(viewHelper.activity)
                .also { reviewManager ->
            reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                    if (request.isSuccessful) {
                        // We got the ReviewInfo object
                        reviewManager.launchReviewFlow(viewHelper.activity, request.result)
                            .addOnCompleteListener { _ ->
                                // The flow has finished.
                                it()
                            }
                    }
                }
            }
    }
}
