/*
 * Creates the Firebase Remote Config instance on the first request, gives it in-app defaults and
 * starts a fetch-and-activate, then returns the same instance on every later call.
 */
package com.dalnolor.haby.android.util.firebase;

import androidx.annotation.Nullable;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

public final class RemoteConfigHolder {
    @Nullable
    public FirebaseRemoteConfig remoteConfig;

    public RemoteConfigHolder() {
    }

    @Nullable
    public final FirebaseRemoteConfig getRemoteConfig() {
        if (this.remoteConfig == null) {
            this.remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
            FirebaseRemoteConfig config = this.remoteConfig;
            if (config != null) {
                // In-app defaults from an XML resource.
                config.setDefaultsAsync(2132213768);
            }

            config = this.remoteConfig;
            if (config != null) {
                // fetchAndActivate runs asynchronously and its Task is not awaited, so early
                // callers may read defaults until the fetch completes.
                config.fetchAndActivate();
            }
        }

        return this.remoteConfig;
    }
}
