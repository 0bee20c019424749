package com.fyber.fairbid.http.connection;

import com.fyber.fairbid.http.requests.PostBodyProvider;
import com.fyber.fairbid.http.requests.UserAgentProvider;
import com.fyber.fairbid.http.responses.ResponseHandler;
import com.fyber.fairbid.internal.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The SDK's HTTP requests: a GET, or a POST when a body is given, sent on an executor, its
 * response handed to a response handler.
 */
public final class HttpClient {

    private final String url;
    private final ResponseHandler responseHandler;
    private final PostBodyProvider postBodyProvider;
    private final UserAgentProvider userAgentProvider;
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
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (userAgentProvider != null) {
                connection.setRequestProperty("User-Agent", userAgentProvider.getUserAgent());
            }
            if (postBodyProvider != null) {
                byte[] body = postBodyProvider.getBody();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", postBodyProvider.getContentType());
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int statusCode = connection.getResponseCode();
            Map<String, List<String>> responseHeaders = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    responseHeaders.put(header.getKey(), header.getValue());
                }
            }
            InputStream stream = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (stream == null) {
                stream = new ByteArrayInputStream(new byte[0]);
            }
            if (responseHandler == null) {
                stream.close();
                return;
            }
            Object response;
            try (InputStream in = stream) {
                response = responseHandler.process(statusCode, connection.getContentEncoding(), in);
            } catch (Exception e) {
                responseHandler.onError(statusCode, responseHeaders, null, e.getMessage());
                return;
            }
            if (statusCode >= 200 && statusCode < 300) {
                responseHandler.onSuccess(statusCode, responseHeaders, response);
            } else {
                responseHandler.onError(statusCode, responseHeaders, response, connection.getResponseMessage());
            }
        } catch (IOException e) {
            Logger.debug("HttpClient - request to " + url + " failed: " + e.getMessage());
            if (responseHandler != null) {
                responseHandler.onError(-1, Collections.emptyMap(), null, e.getMessage());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static final class Builder {
        private final String url;
        private ResponseHandler responseHandler;
        private PostBodyProvider postBodyProvider;
        private UserAgentProvider userAgentProvider;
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
