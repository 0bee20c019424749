/*
 * Declares an empty final class that has no fields or methods.
 */
package com.dalnolor.haby.android.presentation.profile.bonus;

public final class BonusConstants {
}
