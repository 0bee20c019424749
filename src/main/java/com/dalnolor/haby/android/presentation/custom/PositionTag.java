/*
 * Value object wrapping one int position. Two tags are equal when their positions are equal,
 * whichever instances they are.
 */
package com.dalnolor.haby.android.presentation.custom;

import app.helpers.ObjectHelpers;

public final class PositionTag {
    public final int position;

    public PositionTag(int position) {
        this.position = position;
    }

    @Override
    public final String toString() {
        return ObjectHelpers.appendIntString(new StringBuilder("TAG(pos="), this.position, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PositionTag)) {
                return false;
            }
            PositionTag that = (PositionTag) other;
            if (this.position != that.position) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The position is its own hash, so PositionTag(7) hashes to 7 and equal tags always share
        // a hash.
        return this.position;
    }
}
