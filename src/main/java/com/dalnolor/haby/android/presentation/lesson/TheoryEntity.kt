package com.dalnolor.haby.android.presentation.lesson

/**
 * A theory item starts uncompleted unless isCompleted is passed explicitly.
 */
data class TheoryEntity(
    val type: TheoryTypesView.TheoryType,
    val isCompleted: Boolean = false,
) {
    /** Whether the reader has finished this theory. */
    val completed get() = isCompleted
}
