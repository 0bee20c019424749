package app.ads;

/**
 * GDPR (General Data Protection Regulation) callback contract.
 */
public interface GdprListener {

    /**
     * Called when the GDPR consent state changes.
     *
     * @param consentStatus the new consent status
     */
    void onGdprChange(int consentStatus);
}
