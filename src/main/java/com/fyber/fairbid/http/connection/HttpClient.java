/*
 * Builds and sends one HTTP request. Builder collects the URL, headers, optional body and
 * User-Agent providers and the response handler; trigger runs execute on an executor, which sends
 * through HttpConnection, feeds the response body through the handler's process and then calls
 * onSuccess for a 2xx status or onError otherwise. A connection failure reaches onError with
 * status -1.
 */
package com.fyber.fairbid.http.connection;

import com.fyber.fairbid.http.requests.PostBodyProvider;
import com.fyber.fairbid.http.requests.UserAgentProvider;
import com.fyber.fairbid.http.responses.ResponseHandler;
import com.fyber.fairbid.internal.Logger;

import app.ads.HttpConnection;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The SDK's HTTP requests: a GET, or a POST when a body is given, made by HttpConnection on an
 * executor, its response handed to a response handler.
 */
public final class HttpClient {

    private final String url;
    private final ResponseHandler responseHandler;
    private final PostBodyProvider postBodyProvider;
    private final UserAgentProvider userAgentProvider;
    /**
     * The builder's own map, not a copy; execute copies it for each request.
     */
    private final Map<String, String> headers;

    private HttpClient(Builder builder) {
        this.url = builder.url;
        this.responseHandler = builder.responseHandler;
        this.postBodyProvider = builder.postBodyProvider;
        this.userAgentProvider = builder.userAgentProvider;
        this.headers = builder.headers;
    }

    public static Builder createHttpConnectionBuilder(String url) {
        return new Builder(url);
    }

    /** Sends the request on the executor. */
    public void trigger(Executor executor) {
        executor.execute(this::execute);
    }

    void execute() {
        try {
            HttpConnection connection = new HttpConnection(url);
            // A per-request copy, so adding User-Agent never writes into the shared header map.
            HashMap<String, String> requestHeaders = new HashMap<>(headers);
            if (userAgentProvider != null) {
                // Put after the caller's headers, so it replaces an entry keyed exactly
                // "User-Agent"; the map is case sensitive, so other spellings stay alongside it.
                requestHeaders.put("User-Agent", userAgentProvider.getUserAgent());
            }
            connection.setRequestHeaders(requestHeaders);
            if (postBodyProvider != null) {
                connection.setRequestBody(postBodyProvider.getBody());
                connection.setContentType(postBodyProvider.getContentType());
            }
            connection.execute();
            // Without a handler the request is still sent, but the response is neither read nor
            // parsed.
            if (responseHandler == null) {
                return;
            }
            int statusCode = connection.getResponseCode();
            Map<String, List<String>> responseHeaders = connection.getResponseHeaders();
            Object response;
            try {
                // process sees every status, error responses included; the body arrives as a
                // string and is re-encoded as UTF-8, and no content encoding is passed.
                response = responseHandler.process(statusCode, null,
                        new ByteArrayInputStream(connection.getResponseBody().getBytes(StandardCharsets.UTF_8)));
            } catch (Exception e) {
                // A parse failure ends here with no response object, even for a 2xx status, so
                // onSuccess is skipped.
                responseHandler.onError(statusCode, responseHeaders, null, e.getMessage());
                return;
            }
            // For example 204 counts as success, while 304 or 404 go to onError with the message
            // "HTTP 304" or "HTTP 404".
            if (statusCode >= 200 && statusCode < 300) {
                responseHandler.onSuccess(statusCode, responseHeaders, response);
            } else {
                responseHandler.onError(statusCode, responseHeaders, response, "HTTP " + statusCode);
            }
        } catch (IOException e) {
            Logger.debug("HttpClient - request to " + url + " failed: " + e.getMessage());
            if (responseHandler != null) {
                // -1 marks a request that got no status; headers are an empty map rather than
                // null.
                responseHandler.onError(-1, Collections.emptyMap(), null, e.getMessage());
            }
        }
    }

    public static final class Builder {
        private final String url;
        private ResponseHandler responseHandler;
        private PostBodyProvider postBodyProvider;
        private UserAgentProvider userAgentProvider;
        /**
         * Headers accumulate over withHeaders calls; a repeated key keeps the last value.
         */
        private final Map<String, String> headers = new HashMap<>();

        Builder(String url) {
            this.url = url;
        }

        public Builder withResponseHandler(ResponseHandler responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        public Builder withPostBodyProvider(PostBodyProvider postBodyProvider) {
            this.postBodyProvider = postBodyProvider;
            return this;
        }

        public Builder withUserAgentProvider(UserAgentProvider userAgentProvider) {
            this.userAgentProvider = userAgentProvider;
            return this;
        }

        public Builder withHeaders(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
