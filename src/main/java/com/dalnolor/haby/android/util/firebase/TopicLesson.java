/*
 * Firebase event payload pairing a topic id with a lesson id, both immutable.
 */
package com.dalnolor.haby.android.util.firebase;

public final class TopicLesson extends FirebaseEvent {
    /**
     * Gson writes and reads these fields under the keys topic_id and lesson_id rather than the
     * Java field names.
     */
    @com.google.gson.annotations.SerializedName("topic_id")
    private final int topicId;
    @com.google.gson.annotations.SerializedName("lesson_id")
    private final int lessonId;

    public TopicLesson(int topicId, int lessonId) {
        super();
        this.topicId = topicId;
        this.lessonId = lessonId;
    }

    public final int getLessonId() {
        return this.lessonId;
    }

    public final int getTopicId() {
        return this.topicId;
    }
}
