/*
 * Holds a controller, a WeakReference and an opcode so the pair can be handed to one of two static
 * a$k callbacks when the task runs; opcode 0 picks a$k.a and every other value picks a$k.b.
 */
package app.dispatch;

import com.inmobi.ads.controllers.a$k;

import java.lang.ref.WeakReference;

/** Runnable that passes a weak reference to a controller callback selected by opcode. */
public final class AdControllerRefTask implements Runnable {
    public final int opcode;
    public final com.inmobi.ads.controllers.a controller;
    /**
     * Only the reference object is stored; holding it does not keep its referent alive, and run
     * never dereferences it before passing it on.
     */
    public final WeakReference reference;

    public AdControllerRefTask(com.inmobi.ads.controllers.a controller2, WeakReference reference2, int opcode2) {
        this.opcode = opcode2;
        this.controller = controller2;
        this.reference = reference2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        WeakReference reference2 = this.reference;
        com.inmobi.ads.controllers.a controller2 = this.controller;
        switch (opcode2) {
            case 0:
                a$k.a(controller2, reference2);
                return;
            default:
                a$k.b(controller2, reference2);
                return;
        }
    }
}
