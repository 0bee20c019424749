package com.bumptech.glide;

import java.lang.reflect.Field;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.request.MediationRequest;

import app.ads.AnalyticsEvent;
import app.ads.MediationEventReporter;

/**
 * Helpers the ad SDK's reports share: d adds a placement's auto-requesting state to an event, b
 * reads a static field of a class that may be absent, a and c read an object's own (declared) field.
 */
public final class e_2 {

    private e_2() {
    }

    /** The event with the auto-requesting state of the request's placement. */
    public static AnalyticsEvent d(Constants.AdType adType, MediationRequest mediationRequest,
                                   MediationEventReporter reporter, AnalyticsEvent event, Constants.AdType sameAdType) {
        return reporter.withAutoRequesting(event, adType, mediationRequest.getPlacementId());
    }

    /** The static field's value, or null when the class or the field is not there. */
    public static Object b(String className, String fieldName) {
        return Utils.getValueWithoutInlining(className, fieldName, null);
    }

    /** The value of the object's field of that name, declared by its class. */
    public static Object a(String fieldName, Object object) throws ReflectiveOperationException {
        return c(object.getClass(), fieldName).get(object);
    }

    /** The class's declared field of that name, made readable. */
    public static Field c(Class<?> type, String fieldName) throws NoSuchFieldException {
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}
