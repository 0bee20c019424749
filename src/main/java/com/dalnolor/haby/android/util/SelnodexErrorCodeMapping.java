/*
 * Lookup table that turns a SelnodexErrorCode ordinal into a case number from 1 to 3, with 0 for
 * any code not listed.
 */
package com.dalnolor.haby.android.util;

import com.selnodex.errors.SelnodexErrorCode;

// Ordinal-to-case table for switches over SelnodexErrorCode.
public abstract class SelnodexErrorCodeMapping {
    public static final int[] $SwitchMap$com$selnodex$errors$SelnodexErrorCode;

    static {
        // Sized from values() so every ordinal has a slot; a constant missing at runtime is
        // skipped by its catch and leaves its slot unset.
        int[] mapping = new int[SelnodexErrorCode.values().length];
        try {
            mapping[SelnodexErrorCode.PENDING_PURCHASE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SelnodexErrorCode.ITEM_ALREADY_OWNED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SelnodexErrorCode.USER_CANCELED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$selnodex$errors$SelnodexErrorCode = mapping;
    }
}
