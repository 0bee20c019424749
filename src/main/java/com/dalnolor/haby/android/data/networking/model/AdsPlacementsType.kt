/*
 * Lists the kinds of ad placement, each paired with its string form.
 */
package com.dalnolor.haby.android.data.networking.model

enum class AdsPlacementsType(val stringValue: String) {
    LESSON_SUCCESS("lesson_success"),
    PRACTICE_SESSION_SUCCESS("practice_session_success"),
    RANDOM_FACT_SHOWN("random_fact_shown"),
    SHARE_SHOWN("share_shown"),
    SAVE_SHOWN("save_shown"),
    /**
     * String equality is case-sensitive by default, so this mixed-case value matches only the
     * exact text CTA_topic.
     */
    CTA_TOPIC("CTA_topic")
}
