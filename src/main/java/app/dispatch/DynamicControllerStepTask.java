/*
 * Wraps a d_2 controller and an opcode in a Runnable that calls d_2.z for 0, d_2.B for 1, and
 * d_2.C for everything else, including negatives.
 */
package app.dispatch;

/** Runnable that invokes a controller step selected by opcode. */
public final class DynamicControllerStepTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.d_2 controller;

    /**
     * The opcode is the last constructor parameter, as in the other controller tasks in this
     * package.
     */
    public DynamicControllerStepTask(com.inmobi.ads.controllers.d_2 controller2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        com.inmobi.ads.controllers.d_2 controller2 = this.controller;
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.d_2.z(controller2);
                return;
            case 1:
                com.inmobi.ads.controllers.d_2.B(controller2);
                return;
            default:
                com.inmobi.ads.controllers.d_2.C(controller2);
                return;
        }
    }
}
