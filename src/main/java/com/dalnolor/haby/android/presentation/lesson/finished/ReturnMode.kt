package com.dalnolor.haby.android.presentation.lesson.finished

/** Where the purchase screen opened from a lesson's finish returns to. */
enum class ReturnMode {
    /** Back to where the purchase screen was opened. */
    Back,
    /** Closing it leads home. */
    CloseToHome
}
