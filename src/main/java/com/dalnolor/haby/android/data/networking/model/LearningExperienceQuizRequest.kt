/*
 * Groups four Boolean answers for a learning-experience quiz; each can be changed after
 * construction.
 */
package com.dalnolor.haby.android.data.networking.model

data class LearningExperienceQuizRequest(
    var settingGoals: Boolean,
    var content: Boolean,
    var growthAreas: Boolean,
    var challenges: Boolean,
)
