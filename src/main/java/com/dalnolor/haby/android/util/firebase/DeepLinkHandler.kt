package com.dalnolor.haby.android.util.firebase

class DeepLinkHandler {
    enum class DeepLinksEndpoint(val stringValue: String) {
        TOPIC(stringValue = "topic"),
        KEY_FACT(stringValue = "key_fact"),
        REPETITION(stringValue = "repetition"),
        GAMES_TAB(stringValue = "games_tab"),
        GAME_PREVIEW(stringValue = "game_preview"),
        /**
         * From here on, names match FirebaseDeepLinkHandler.DeepLinksEndpoint but the strings
         * differ, so values from the two enums cannot be swapped by string.
         */
        RESET_PASSWORD_ENDPOINT("reset_password"),
        PROFILE_VERIFY_ENDPOINT("verify"),
        REFERRAL_ENDPOINT("referrals"),
        REFERRAL_PROFILE_ENDPOINT("profile_referral"),
        SPECIFIC_TOPIC_ENDPOINT("jump_to"),
    }
}
