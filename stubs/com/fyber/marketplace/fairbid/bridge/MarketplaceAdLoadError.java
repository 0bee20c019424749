// Stand-in for the Fyber Marketplace SDK (not served here): why the exchange's ad did not load.
package com.fyber.marketplace.fairbid.bridge;

public enum MarketplaceAdLoadError {
    FAILED_TO_LOAD_AD("The ad could not be loaded"),
    FAILED_TO_PARSE_AD_CONTENT("The ad content could not be parsed"),
    FMP_NOT_READY_TO_LOAD_ADS("The Marketplace SDK is not ready to load ads"),
    RESPONSE_VALIDATION_FAILED("The ad response is not valid"),
    UNSUPPORTED_AD_TYPE("The ad type is not supported");

    private final String errorMessage;

    MarketplaceAdLoadError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
