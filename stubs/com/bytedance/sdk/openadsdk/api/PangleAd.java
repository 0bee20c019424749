// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): what every loaded
// Pangle ad is.
package com.bytedance.sdk.openadsdk.api;

public interface PangleAd {
}
