/*
 * Static lookup from UserSexualOrientation to SexualOrientation: straight maps to HETEROSEXUAL,
 * bisexual to BISEXUAL, gay to HOMOSEXUAL and unknown to OTHER. get returns null for any other
 * key.
 */
package app.ads;

import com.fyber.fairbid.ads.offerwall.user.SexualOrientation;
import com.fyber.user.UserSexualOrientation;

import java.util.Map;

import kotlin.Pair;

public abstract class OrientationMap {
    public static final Map orientations;

    static {
        Pair[] pairs = new Pair[]{new Pair<>(UserSexualOrientation.straight, SexualOrientation.HETEROSEXUAL), new Pair<>(UserSexualOrientation.bisexual, SexualOrientation.BISEXUAL), new Pair<>(UserSexualOrientation.gay, SexualOrientation.HOMOSEXUAL), new Pair<>(UserSexualOrientation.unknown, SexualOrientation.OTHER)};
        orientations = kotlin.collections.MapsKt.mapOf(pairs);
    }
}
