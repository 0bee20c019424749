/*
 * Performs one virtual currency request and reports its outcome through requestCallback, which
 * must be set before call() runs. call() reads the answer body from the success or the error
 * stream and checks a 200 answer's X-Signature against the SHA-1 of the body followed by
 * identifier. A verified 200 becomes a VcsSuccessResult, any other status a server error,
 * unparsable JSON an invalid response and an I/O failure a connection error. Every return
 * statement in call() returns null.
 */
package app.ads;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.fairbid.internal.Utils;
import com.fyber.requesters.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Callable;

import requests.ResponseCallback;
import vcs.VcsErrorResult;
import vcs.VcsSuccessResult;

/**
 * A virtual currency request to the currency server. Its answer must be signed with the app's
 * security token (the identifier): the SHA-1 of the body and the token, in the X-Signature header.
 * A signed answer is the coins since the last request, or the server's error.
 */
public abstract class BaseRemoteOperation implements Callable<Object> {

    public final RequestSettings requestSettings;
    public final String identifier;
    /**
     * The constructor does not set this, yet call() uses it on every outcome, so it must be
     * assigned before call().
     */
    public ResponseCallback requestCallback;

    protected BaseRemoteOperation(RequestSettings requestSettings, String identifier) {
        this.requestSettings = requestSettings;
        this.identifier = identifier;
    }

    @Override
    public Object call() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestSettings.getUrl()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream for 4xx and 5xx statuses, so those read
            // the error stream instead; that stream may be null, which read() turns into an empty
            // body.
            InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = read(stream);
            String signature = connection.getHeaderField("X-Signature");
            // The digest covers the body text with the token appended: a body {"a":1} and token T
            // hash the string {"a":1}T.
            String expected = Utils.generateDigestForString(body + identifier, "SHA1");
            // Only a 200 must carry a matching signature, compared after lowercasing the header;
            // other statuses skip the check and are parsed as errors.
            if (status == 200 && (signature == null || !signature.toLowerCase(Locale.ROOT).equals(expected))) {
                requestCallback.deliverFailure(new VcsErrorResult(
                        VirtualCurrencyErrorResponse.ErrorType.INVALID_RESPONSE_SIGNATURE, "The response signature does not match"));
                return null;
            }
            // An empty or non-JSON body throws here and is reported as INVALID_RESPONSE, even for
            // an error status whose error stream was null.
            JSONObject json = new JSONObject(body);
            if (status == 200) {
                // getDouble and getString throw on a missing field, so a signed answer lacking one
                // also becomes INVALID_RESPONSE; is_default defaults to false.
                requestCallback.deliverSuccess(new VcsSuccessResult(json.getDouble("delta_of_coins"),
                        json.getString("latest_transaction_id"), json.getString("currency_id"),
                        json.getString("currency_name"), json.optBoolean("is_default")));
            } else {
                // Any status other than 200, including other 2xx codes, is a server error;
                // optString gives an empty message when the body has none.
                requestCallback.deliverFailure(new VcsErrorResult(
                        VirtualCurrencyErrorResponse.ErrorType.SERVER_RETURNED_ERROR, json.optString("message")));
            }
        } catch (JSONException e) {
            requestCallback.deliverFailure(new VcsErrorResult(
                    VirtualCurrencyErrorResponse.ErrorType.INVALID_RESPONSE, e.getMessage()));
        } catch (IOException e) {
            // A malformed URL, a timeout after the 10 second limits or a failed read all land
            // here.
            requestCallback.onRequestError(RequestError.CONNECTION_ERROR);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    private static String read(InputStream stream) throws IOException {
        if (stream == null) {
            return "";
        }
        // try-with-resources closes the stream after it is read.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
