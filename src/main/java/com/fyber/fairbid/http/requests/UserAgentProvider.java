package com.fyber.fairbid.http.requests;

/**
 * The User-Agent a request goes out with.
 */
public interface UserAgentProvider {
    String getUserAgent();
}
