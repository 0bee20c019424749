/*
 * Defers delivery of an AdMetaInfo to a d_2 controller; when run, opcode 0 selects d_2.y and every
 * other opcode selects d_2.A.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;

/** Runnable that passes ad meta info to a controller callback selected by opcode. */
public final class DynamicControllerMetaTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.d_2 controller;
    public final AdMetaInfo metaInfo;

    public DynamicControllerMetaTask(com.inmobi.ads.controllers.d_2 controller2, AdMetaInfo metaInfo2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
        this.metaInfo = metaInfo2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        AdMetaInfo metaInfo2 = this.metaInfo;
        com.inmobi.ads.controllers.d_2 controller2 = this.controller;
        // Each run makes exactly one call and returns, so running the same task again repeats that
        // call with the same captured values.
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.d_2.y(controller2, metaInfo2);
                return;
            default:
                com.inmobi.ads.controllers.d_2.A(controller2, metaInfo2);
                return;
        }
    }
}
