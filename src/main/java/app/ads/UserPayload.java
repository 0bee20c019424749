/*
 * Builds a JSON object holding the current user id under user_id and offers a shared UTC date
 * formatter with a second-resolution, US-locale pattern that the constructor does not use.
 */
package app.ads;

import com.fyber.fairbid.user.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPayload {

    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public final JSONObject payload;

    static {
        // Set once when the class loads, so every use of the shared formatter writes UTC times.
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Constructs an {@link UserPayload} holding the current
     * {@link UserInfo#getUserId()}, or JSON null when there is none.
     */
    public UserPayload() {
        JSONObject trackingInfo = new JSONObject();
        payload = trackingInfo;
        try {
            String userId = UserInfo.getUserId();
            // A missing id is written as JSON null rather than left out, so the key is present
            // unless put throws; a JSONException is swallowed and leaves the payload without the
            // key.
            if (userId != null) {
                trackingInfo.put("user_id", userId);
            } else {
                trackingInfo.put("user_id", JSONObject.NULL);
            }
        } catch (JSONException e) {
        }
    }
}
