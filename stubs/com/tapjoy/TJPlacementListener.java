// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry here serves: a plain network that
// connects at once, loads at once and shows its ad as a plain full-screen dialog, calling back as the SDK does.
package com.tapjoy;

public interface TJPlacementListener {
    void onRequestSuccess(TJPlacement placement);

    void onRequestFailure(TJPlacement placement, TJError error);

    void onContentReady(TJPlacement placement);

    void onContentShow(TJPlacement placement);

    void onContentDismiss(TJPlacement placement);

    void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId);

    void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity);

    void onClick(TJPlacement placement);
}
