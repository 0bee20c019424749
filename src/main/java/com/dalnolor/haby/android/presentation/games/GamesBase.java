/*
 * Declares an empty abstract class with no state or behaviour.
 */
package com.dalnolor.haby.android.presentation.games;

public abstract class GamesBase {}
