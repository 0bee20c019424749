package com.velvovik.internal

/**
 * Marks a function that must stay a call of its own (it is reached by reflection or kept for it).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class NotInlineFunction
