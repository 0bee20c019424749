/*
 * Immutable pair of two long values, compared by value through equals and hashCode, so equal pairs
 * act as one key in hash-based collections.
 */
package com.dalnolor.haby.android.presentation.topics;

public final class RefreshDurationObject {
    public RefreshDurationObject(long repetition, long topics) {
        this.repetition = repetition;
        this.topics = topics;
    }

    public final long repetition;

    public final long topics;

    @Override
    public String toString() {
        return "RefreshDurationObject(" +
                "repetition=" + repetition +
                ", topics=" + topics +
                ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefreshDurationObject)) {
            return false;
        }
        RefreshDurationObject that = (RefreshDurationObject) o;
        return repetition == that.repetition &&
                topics == that.topics;
    }

    @Override
    public int hashCode() {
        long repetitionBits = repetition;
        // Folds the 64-bit value into 32 bits by XOR of its high and low halves, the same result
        // as Long.hashCode.
        int repetition = (int) (repetitionBits ^ (repetitionBits >>> 32));
        long topicsBits = topics;
        int topics = (int) (topicsBits ^ (topicsBits >>> 32));
        // Example: repetition 1 and topics 2 give 1 * 31 + 2 = 33.
        return repetition * 31 + topics;
    }
}
