package com.fyber.offerwall;

import com.fyber.fairbid.internal.utils.DeviceUtils;

import kotlin.jvm.functions.Function0;

/** Makes the device helpers an interceptor reads lazily (through ComponentDelegate). */
public final class AdMetadataInitializer implements Function0<DeviceUtils> {
    public static final AdMetadataInitializer INSTANCE = new AdMetadataInitializer();

    private AdMetadataInitializer() {
    }

    @Override
    public DeviceUtils invoke() {
        return new DeviceUtils();
    }
}
