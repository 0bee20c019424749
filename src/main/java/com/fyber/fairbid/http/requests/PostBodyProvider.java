package com.fyber.fairbid.http.requests;

/**
 * The body of a POST request and its content type.
 */
public interface PostBodyProvider {
    String getContentType();

    byte[] getBody();
}
