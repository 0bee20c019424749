/*
 * Schedules a no-argument step on an e_2 controller: opcode 0 calls e_2.w, 1 calls e_2.u, and any
 * other value falls through to e_2.p.
 */
package app.dispatch;

/** Runnable that invokes a controller step selected by opcode. */
public final class ControllerStepTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.e_2 controller;

    public ControllerStepTask(com.inmobi.ads.controllers.e_2 controller2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        com.inmobi.ads.controllers.e_2 controller2 = this.controller;
        // Because the default covers every unlisted opcode, a new step needs its own case above
        // default; otherwise its opcode would silently call e_2.p.
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.e_2.w(controller2);
                return;
            case 1:
                com.inmobi.ads.controllers.e_2.u(controller2);
                return;
            default:
                com.inmobi.ads.controllers.e_2.p(controller2);
                return;
        }
    }
}
