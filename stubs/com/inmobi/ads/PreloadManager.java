// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads, not served here): an ad's two-step load, a fetch
// (preload) and then the load of what was fetched.
package com.inmobi.ads;

public interface PreloadManager {
    void preload();

    void load();
}
