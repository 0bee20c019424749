/*
 * Carries an InMobiAdRequestStatus to an e_2 controller on run: opcode 0 invokes e_2.l and every
 * other value invokes e_2.r, both with the controller and the status.
 */
package app.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;

/** Runnable that passes a request status to a controller callback selected by opcode. */
public final class ControllerRequestStatusTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.e_2 controller;
    public final InMobiAdRequestStatus requestStatus;

    /**
     * The arguments are stored without checks, so a null status or controller is not rejected here
     * and is only passed along when run executes.
     */
    public ControllerRequestStatusTask(com.inmobi.ads.controllers.e_2 controller2, InMobiAdRequestStatus requestStatus2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
        this.requestStatus = requestStatus2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        InMobiAdRequestStatus requestStatus2 = this.requestStatus;
        com.inmobi.ads.controllers.e_2 controller2 = this.controller;
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.e_2.l(controller2, requestStatus2);
                return;
            default:
                com.inmobi.ads.controllers.e_2.r(controller2, requestStatus2);
                return;
        }
    }
}
