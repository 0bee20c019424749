package com.fyber.fairbid.internal;

/**
 * The SDK's service locator: a holds the mediation components and b the shared services, both set
 * when the SDK starts.
 */
public final class e_2 {

    public static MediationComponents a;
    public static SdkComponents b;

    private e_2() {
    }

    /** Sets both holders as the SDK starts. */
    public static void set(MediationComponents mediationComponents, SdkComponents sdkComponents) {
        a = mediationComponents;
        b = sdkComponents;
        SdkComponents.instance = sdkComponents;
    }
}
