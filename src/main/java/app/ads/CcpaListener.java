package app.ads;

/**
 * CCPA (California Consumer Privacy Act) callback contract.
 */
public interface CcpaListener {

    /**
     * Called when the CCPA US Privacy string is set or changed.
     *
     * @param usPrivacyString the raw US Privacy string
     */
    void onCcpaChange(String usPrivacyString);

    /**
     * Called when CCPA data is cleared.
     */
    void onCcpaClear();

    /**
     * Called when CPRA (California Privacy Rights Act) opt-out preference changes.
     *
     * @param isOptOut {@code true} if the user has opted out, {@code false} otherwise
     */
    void onCpraOptOut(boolean isOptOut);
}
