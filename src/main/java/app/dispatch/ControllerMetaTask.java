/*
 * Holds a c_2 controller and an AdMetaInfo until run, then hands both to c_2.y for opcode 0 or to
 * c_2.z for any other opcode.
 */
package app.dispatch;

import com.inmobi.ads.AdMetaInfo;

/** Runnable that passes ad meta info to a controller callback selected by opcode. */
public final class ControllerMetaTask implements Runnable {
    public final int opcode;
    /**
     * The field order differs from the constructor's parameter order, which is controller, meta
     * info, opcode; callers must follow the constructor.
     */
    public final AdMetaInfo metaInfo;
    public final com.inmobi.ads.controllers.c_2 controller;

    public ControllerMetaTask(com.inmobi.ads.controllers.c_2 controller2, AdMetaInfo metaInfo2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
        this.metaInfo = metaInfo2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        AdMetaInfo metaInfo2 = this.metaInfo;
        com.inmobi.ads.controllers.c_2 controller2 = this.controller;
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.c_2.y(controller2, metaInfo2);
                return;
            default:
                com.inmobi.ads.controllers.c_2.z(controller2, metaInfo2);
                return;
        }
    }
}
