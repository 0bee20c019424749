/*
 * Firebase event payload holding one immutable int topic value.
 */
package com.dalnolor.haby.android.util.firebase;

public final class TopicId extends FirebaseEvent {
    public final int value;

    public TopicId(int value) {
        super();
        this.value = value;
    }
}
