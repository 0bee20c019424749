/*
 * Gives each mechanic kind a fixed integer id and resolves ids back to kinds by a linear scan.
 */
package com.dalnolor.haby.android.data.mechanics.mapper

enum class MechanicTypes(val typeId: Int) {
    UNKNOWN(0),
    CAPTCHA(1),
    ROAMING_CAPTURE(2),
    APPEARING_CAPTURE(3),
    TRIVIA(4),
    TINDER(5),
    TRUE_FALSE(6),
    IMAGE_BINS(7),
    SENTENCE_GAPS(8),
    IMAGE_GAPS(9),
    IMAGE_TEXT_GAPS(10),
    IMAGE_ORDER(11),
    ARM_WRESTLING(12),
    BALANCE_WEIGHTS(13),
    COLUMNS(14),
    WORD_SEARCH(15),
    U_QUESTION(16),
    FALLING_CAPTURE(17),
    FIFTEEN_PUZZLES(18),
    COUNT_HABY(19);

    /**
     * fromId matches typeId, not ordinal: 7 gives IMAGE_BINS, while 0 and 20 both give UNKNOWN.
     */
    companion object {
        /** The type a question's questionTypeId names; UNKNOWN for an id no type has. */
        fun fromId(typeId: Int): MechanicTypes = values().firstOrNull { it.typeId == typeId } ?: UNKNOWN
    }
}
