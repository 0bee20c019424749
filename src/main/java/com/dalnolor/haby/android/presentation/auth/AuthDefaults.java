package com.dalnolor.haby.android.presentation.auth;

import com.google.android.play.core.assetpacks.g0_2;

public abstract class AuthDefaults {
    public static final int defaultValue;

    static {
        // Always zero; nothing in this class changes it afterwards.
        defaultValue = 0;
        // The instance is discarded; only its construction runs.
        new g0_2(22, 0);
    }
}
