/*
 * Callback interface whose implementers receive a QuestionEntity through onEvent.
 */
package com.dalnolor.haby.android.presentation.mechanics;

public interface MechanicListener {

    void onEvent(QuestionEntity input);
}
