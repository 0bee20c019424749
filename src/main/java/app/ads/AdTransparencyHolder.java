/*
 * Once per class load, starts a dedicated background thread and builds an AdEventAdapter whose
 * handler posts onto that thread's looper.
 */
package app.ads;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class AdTransparencyHolder {
    public static final AdEventAdapter transparencyClient;

    static {
        // Touch the shared handler holder so it is initialized first
        Handler mainHandler = com.fyber.SdkConfiguration.mainHandler;
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that has not started.
        HandlerThread handlerThread = new HandlerThread("adTransparencyHandlerThread");
        handlerThread.start();
        transparencyClient = new AdEventAdapter(new MainThreadHandler(new Handler(handlerThread.getLooper())));
    }
}
