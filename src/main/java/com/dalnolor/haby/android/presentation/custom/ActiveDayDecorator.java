/*
 * Declares no members; implementing it adds no behaviour.
 */
package com.dalnolor.haby.android.presentation.custom;

public interface ActiveDayDecorator {
}
