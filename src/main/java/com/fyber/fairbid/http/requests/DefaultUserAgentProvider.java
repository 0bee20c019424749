/*
 * Picks a User-Agent from the bridge object given at construction, falling back to the platform's
 * default agent string.
 */
package com.fyber.fairbid.http.requests;

import marketplace.MarketplaceBridgeImpl;

/**
 * The User-Agent of the Marketplace SDK, for requests to the exchange.
 */
public class DefaultUserAgentProvider implements UserAgentProvider {

    private final Object marketplaceBridge;

    public DefaultUserAgentProvider(Object marketplaceBridge) {
        this.marketplaceBridge = marketplaceBridge;
    }

    @Override
    public String getUserAgent() {
        // Any other object, null included since instanceof is false for null, falls back to the
        // http.agent system property.
        return marketplaceBridge instanceof MarketplaceBridgeImpl
                ? ((MarketplaceBridgeImpl) marketplaceBridge).getUserAgent() : System.getProperty("http.agent");
    }
}
