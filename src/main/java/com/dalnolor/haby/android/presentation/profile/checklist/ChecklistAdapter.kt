package com.dalnolor.haby.android.presentation.profile.checklist

class ChecklistAdapter {

    enum class ChecklistItemType {
        SIGN_UP,
        INTERESTS,
        INTRO,
        WEEK_PLAYING,
        FIRST_LESSON,
        THREE_LESSONS,
        WIDGET
    }

    /**
     * stringValue repeats each name, so renaming a constant leaves it unchanged.
     */
    enum class ChecklistActionType(val stringValue: String) {
        INTRODUCTION_VIDEO("INTRODUCTION_VIDEO"),
        ADD_WIDGET("ADD_WIDGET")
    }
}
