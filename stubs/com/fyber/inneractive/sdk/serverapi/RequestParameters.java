// Stand-in for the Fyber Marketplace SDK's request parameters (com.fyber.inneractive.sdk.serverapi):
// the ad APIs, video protocols and mime types the stand-in can render.
package com.fyber.inneractive.sdk.serverapi;

import java.util.Arrays;
import java.util.List;

public final class RequestParameters {

    public static final List<Integer> supportedApis = Arrays.asList(3, 5);
    public static final List<Integer> supportedProtocols = Arrays.asList(2, 3, 5, 6);
    public static final List<String> supportedMimes = Arrays.asList("text/html", "video/mp4");

    private RequestParameters() {
    }
}
