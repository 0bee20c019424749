/*
 * Empty abstract base type that TopicId and TopicLesson both extend.
 */
package com.dalnolor.haby.android.util.firebase;

public abstract class FirebaseEvent {
}
