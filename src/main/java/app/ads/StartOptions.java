package app.ads;

/**
 * What the app chose when it started the SDK.
 */
public interface StartOptions {
    boolean isAdvertisingIdDisabled();
}
