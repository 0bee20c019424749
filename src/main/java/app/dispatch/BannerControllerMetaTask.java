/*
 * Binds a b_2 controller and an AdMetaInfo to an opcode, and on run forwards both to b_2.a when
 * the opcode is 0 or to b_2.b for any other value.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;

/** Runnable that passes ad meta info to a controller callback selected by opcode. */
public final class BannerControllerMetaTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.b_2 bannerController;
    public final AdMetaInfo metaInfo;

    public BannerControllerMetaTask(com.inmobi.ads.controllers.b_2 bannerController2, AdMetaInfo metaInfo2, int opcode2) {
        this.opcode = opcode2;
        this.bannerController = bannerController2;
        this.metaInfo = metaInfo2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        AdMetaInfo metaInfo2 = this.metaInfo;
        com.inmobi.ads.controllers.b_2 bannerController2 = this.bannerController;
        // Only 0 is matched explicitly, so an unexpected opcode such as 5 or -1 takes the b_2.b
        // branch rather than failing.
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.b_2.a(bannerController2, metaInfo2);
                return;
            default:
                com.inmobi.ads.controllers.b_2.b(bannerController2, metaInfo2);
                return;
        }
    }
}
