package com.dalnolor.haby.android.data.mechanics.mapper

import com.dalnolor.haby.android.data.networking.model.QuestionSchema

/**
 * Thrown when a mechanic fails to parse from the server schema.
 */
class MechanicParseException(
    val question: QuestionSchema,
    val errorMessage: String
) : RuntimeException()
