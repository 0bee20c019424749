package com.fyber.fairbid.http.responses;

import java.io.InputStream;
import java.util.Map;

/**
 * Reads an HTTP response: process turns the body into a value, then onSuccess (2xx) or onError
 * gets it with the status and headers. A request that could not be made gets onError with -1.
 */
public interface ResponseHandler {
    Object process(int statusCode, String contentEncoding, InputStream inputStream) throws Exception;

    void onSuccess(int statusCode, Map<?, ?> headers, Object response);

    void onError(int statusCode, Map<?, ?> headers, Object response, String errorMessage);
}
