// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a bid, its price and the token its ad
// loads from. The token is good for one load; a loss notice withdraws it, and the notices are kept for a test to read.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BidResponsed {
    private static final Set<String> OPEN_TOKENS = new HashSet<>();
    private static int issued;
    /** "win <unit>" and "loss <unit> <code>" in the order they were sent. */
    public static final List<String> NOTICES = new ArrayList<>();

    private final String unitId;
    private final double price;
    private final String bidToken;

    BidResponsed(String unitId, double price) {
        this.unitId = unitId;
        this.price = price;
        synchronized (OPEN_TOKENS) {
            bidToken = "mbridge-bid-" + (++issued);
            OPEN_TOKENS.add(bidToken);
        }
    }

    /** Whether the token came from a bid and was not used or withdrawn; it is used up by the call. */
    public static boolean useToken(String bidToken) {
        synchronized (OPEN_TOKENS) {
            return OPEN_TOKENS.remove(bidToken);
        }
    }

    public double getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public void sendWinNotice(Context context) {
        NOTICES.add("win " + unitId);
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        useToken(bidToken);
        NOTICES.add("loss " + unitId + " " + code.getCurrentCode());
    }
}
