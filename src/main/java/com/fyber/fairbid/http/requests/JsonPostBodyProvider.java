/*
 * Serializes a JSONObject into a UTF-8 POST body labeled application/json.
 */
package com.fyber.fairbid.http.requests;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A JSON object as a POST body.
 */
public class JsonPostBodyProvider implements PostBodyProvider {

    private final JSONObject body;

    public JsonPostBodyProvider(JSONObject body) {
        this.body = body;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getBody() {
        // Serialized on each call, so changes made to the object after construction show up in
        // later bodies.
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }
}
