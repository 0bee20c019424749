// Stand-in for the Tapjoy SDK (com.tapjoy), which no registry here serves: a plain network that
// connects at once, loads at once and shows its ad as a plain full-screen dialog, calling back as the SDK does.
package com.tapjoy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import java.util.Map;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean contentReady;
    private Dialog dialog;
    public Map<String, String> auctionData;
    public String mediationName;
    public String adapterVersion;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void setMediationName(String mediationName) {
        this.mediationName = mediationName;
    }

    public void setAdapterVersion(String adapterVersion) {
        this.adapterVersion = adapterVersion;
    }

    public void setAuctionData(Map<String, String> auctionData) {
        this.auctionData = auctionData;
    }

    /** Loads at once once connected; without a connection the request fails. */
    public void requestContent() {
        main.post(() -> {
            if (!Tapjoy.isConnected()) {
                listener.onRequestFailure(this, new TJError(-1, "Tapjoy is not connected"));
                return;
            }
            contentReady = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public boolean isContentReady() {
        return contentReady && dialog == null;
    }

    /** Shows the ad as a full-screen dialog over the current activity; its button closes it. */
    public void showContent() {
        Activity activity = Tapjoy.activity;
        if (activity == null || !isContentReady()) {
            return;
        }
        contentReady = false;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(activity);
        close.setText("Close ad");
        close.setBackgroundColor(Color.DKGRAY);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(close);
        dialog.setOnShowListener(d -> {
            listener.onContentShow(this);
            if (Tapjoy.videoListener != null) {
                Tapjoy.videoListener.onVideoStart();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (Tapjoy.videoListener != null) {
                Tapjoy.videoListener.onVideoComplete();
            }
            listener.onContentDismiss(this);
        });
        dialog.show();
    }

    /** The dialog on screen, or null. */
    public Dialog getDialog() {
        return dialog;
    }
}
