// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry here serves: a plain network that
// connects at once, loads at once and shows its ad as a plain full-screen dialog, calling back as the SDK does.
package com.tapjoy;

public class TJPrivacyPolicy {
    public Boolean belowConsentAge;
    public String userConsent;
    public String usPrivacy;

    public void setBelowConsentAge(boolean below) {
        belowConsentAge = below;
    }

    public void setUserConsent(String consent) {
        userConsent = consent;
    }

    public void setUSPrivacy(String privacy) {
        usPrivacy = privacy;
    }
}
