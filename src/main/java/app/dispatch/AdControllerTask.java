/*
 * Pairs a controller with a w9_2 payload and an opcode so that running the task calls one static
 * method of the controller class with both: 0 routes to c, 1 to d, and anything else to b.
 */
package app.dispatch;

import com.inmobi.media.w9_2;

/** Runnable that forwards a payload to a controller callback selected by opcode. */
public final class AdControllerTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.a controller;
    public final w9_2 payload;

    public AdControllerTask(com.inmobi.ads.controllers.a controller2, w9_2 payload2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
        this.payload = payload2;
    }

    @Override
    public final void run() {
        // The final fields are read into locals once, and the payload is passed on without
        // inspection, so a null payload reaches the callee as is.
        int opcode2 = this.opcode;
        w9_2 payload2 = this.payload;
        com.inmobi.ads.controllers.a controller2 = this.controller;
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.a.c(controller2, payload2);
                return;
            case 1:
                com.inmobi.ads.controllers.a.d(controller2, payload2);
                return;
            default:
                com.inmobi.ads.controllers.a.b(controller2, payload2);
                return;
        }
    }
}
