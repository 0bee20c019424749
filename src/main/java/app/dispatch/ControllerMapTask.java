/*
 * Defers a call on an e_2 controller with a Map: opcode 0 runs e_2.t and every other value runs
 * e_2.s, each receiving the same controller and map.
 */
package app.dispatch;

import java.util.Map;

/** Runnable that passes a map to a controller callback selected by opcode. */
public final class ControllerMapTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.e_2 controller;
    /**
     * This is a raw Map, and the constructor stores the caller's map without copying it, so
     * changes the caller makes before run executes are visible to the callee.
     */
    public final Map map;

    public ControllerMapTask(com.inmobi.ads.controllers.e_2 controller2, Map map2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
        this.map = map2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        Map map2 = this.map;
        com.inmobi.ads.controllers.e_2 controller2 = this.controller;
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.e_2.t(controller2, map2);
                return;
            default:
                com.inmobi.ads.controllers.e_2.s(controller2, map2);
                return;
        }
    }
}
