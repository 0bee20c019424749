/*
 * Builds the SDK's shared configuration: a default singleton with empty settings, and a
 * context-based constructor that sets up session settings, storage and an event adapter only on
 * supported devices. The context-based constructor also attaches a per-install user id to a
 * ConfigHolder for the given app id. That id is created once, hashed with SHA1 where possible, and
 * then reused from shared preferences on every later construction.
 */
package com.fyber;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.fyber.requesters.RequestError;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.UUID;

import app.ads.AdEventAdapter;
import app.ads.AppCredentials;
import app.ads.ConfigHolder;
import ads.DeviceSupport;
import ads.Storage;

import logging.Logger2;

//
// Holds the SDK configuration.
//
public final class SdkConfiguration {

    /**
     * Built with the no-argument constructor, so it carries empty settings, no storage and empty
     * credentials.
     */
    public static final SdkConfiguration instance = new SdkConfiguration();
    /**
     * Handler bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ConfigHolder config;
    /**
     * Either a fresh SessionSettings or the shared EMPTY placeholder, depending on device support.
     */
    public final SessionSettings settings;

    public DeviceSupport deviceSupport;
    /**
     * Null on unsupported devices and in the default instance.
     */
    public final Storage storage;
    public AppCredentials policy;
    public AdEventAdapter tracker;

    /**
     * Creates the default instance.
     */
    public SdkConfiguration() {
        this.settings = SessionSettings.EMPTY;
        this.deviceSupport = null;
        this.storage = null;
        this.policy = AppCredentials.EMPTY;
    }

    /**
     * Constructor
     * @param context the application context
     * @param appId the app id for this instance
     */
    public SdkConfiguration(Context context, String appId) {
        // On an unsupported device the constructor does not fail: it logs the reason and continues
        // with empty settings and no storage or tracker.
        if (DeviceSupport.isDeviceSupported()) {

            this.settings = new SessionSettings();
            this.storage = new Storage();

            this.tracker = new AdEventAdapter();

        } else {
            Logger2.log("Configurations", RequestError.DEVICE_NOT_SUPPORTED.getDescription());
            this.settings = SessionSettings.EMPTY;
            this.storage = null;
        }

        // Credentials start empty in both branches.
        this.policy = AppCredentials.EMPTY;

        // create UserId and holder
        ConfigHolder holder = new ConfigHolder(appId);
        String userId;
        // Locking on the class makes concurrent constructions read and write the preference one at
        // a time, so two instances cannot each generate and store a different id.
        synchronized (SdkConfiguration.class) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences("FyberPreferences", 0);
            userId = sharedPreferences.getString("STATE_GENERATED_USERID_KEY", null);
            // A missing key means this install has no id yet; once stored, this branch is skipped
            // for good.
            if (userId == null) {
                // Generate a random id once, store its SHA1 hex digest when available
                userId = UUID.randomUUID().toString();
                // Sentinel marking that hashing did not succeed; if it is still there after the
                // try block, the raw UUID is kept as the id.
                String hashed = "nosha1";
                try {
                    byte[] digest = MessageDigest.getInstance("SHA1").digest(userId.getBytes());
                    Formatter formatter = new Formatter();
                    int length = digest.length;
                    for (int i = 0; i < length; i++) {
                        // SHA1 gives 20 bytes, so the id becomes 40 lowercase hex characters; a
                        // byte of -1 is printed as "ff" because %x on a Byte adds 256 to negative
                        // values.
                        formatter.format("%02x", Byte.valueOf(digest[i]));
                    }
                    String hex = formatter.toString();
                    formatter.close();
                    hashed = hex;
                } catch (NoSuchAlgorithmException e) {
                    Logger2.logError(e, "UrlBuilder", "SHA1 algorithm not available.");
                }
                if (hashed != null && !hashed.equals("nosha1")) {
                    userId = hashed;
                }
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("STATE_GENERATED_USERID_KEY", userId);
                // commit writes synchronously, so the id is on disk before the lock is released.
                editor.commit();
            }
        }
        // The holder gets either the stored id or the newly generated one.
        holder.userId = userId;
        this.config = holder;
    }

}
