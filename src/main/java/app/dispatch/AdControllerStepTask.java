/*
 * Captures a controller and an opcode so that running the task calls one of four static steps:
 * opcode 0 calls a.d, 1 calls a.e, 2 calls a$f.a, and any other value, negatives included, calls
 * a$f.b.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a$f;

/** Runnable that invokes a controller step selected by opcode. */
public final class AdControllerStepTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.a controller;

    /**
     * The opcode comes last, after the controller, matching the other controller tasks in this
     * package.
     */
    public AdControllerStepTask(com.inmobi.ads.controllers.a controller2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        com.inmobi.ads.controllers.a controller2 = this.controller;
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.a.d(controller2);
                return;
            case 1:
                com.inmobi.ads.controllers.a.e(controller2);
                return;
            case 2:
                a$f.a(controller2);
                return;
            default:
                a$f.b(controller2);
                return;
        }
    }
}
