package com.dalnolor.haby.android.util;

import com.selnodex.errors.SelnodexErrorCode;

// Ordinal-to-case table for switches over SelnodexErrorCode.
public abstract class PurchaseErrorCodeMapping {
    public static final int[] $SwitchMap$com$selnodex$errors$SelnodexErrorCode;

    static {
        // This is the same layout as SelnodexErrorCodeMapping without USER_CANCELED. That code keeps
        // 0 here and matches no case.
        int[] mapping = new int[SelnodexErrorCode.values().length];
        try {
            mapping[SelnodexErrorCode.PENDING_PURCHASE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SelnodexErrorCode.ITEM_ALREADY_OWNED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$selnodex$errors$SelnodexErrorCode = mapping;
    }
}
