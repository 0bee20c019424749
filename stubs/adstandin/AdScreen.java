// Shared part of the ad network stand-ins in stubs/ (no ad network SDK is served here): the plain
// full-screen ad and banner view they show, and the no-fill switch a test sets for a network.
package adstandin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public final class AdScreen {

    private static final Set<String> NO_FILL = new HashSet<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Application> tracked = new WeakReference<>(null);
    private static WeakReference<Activity> top = new WeakReference<>(null);

    private AdScreen() {
    }

    /** A test's switch: the network answers every ad request with no fill while it is set. */
    public static void setNoFill(String network, boolean noFill) {
        if (noFill) NO_FILL.add(network); else NO_FILL.remove(network);
    }

    public static boolean isNoFill(String network) {
        return NO_FILL.contains(network);
    }

    /** Runs a network callback on the main thread, as the networks' SDKs do. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /**
     * Follows the app's activities, for networks whose ads show themselves without being handed
     * an activity.
     */
    public static void trackActivities(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof Application) || tracked.get() == app) return;
        tracked = new WeakReference<>((Application) app);
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { top = new WeakReference<>(activity); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The activity last resumed, or null. */
    public static Activity topActivity() {
        return top.get();
    }

    /** Told what the user does with a shown ad. */
    public interface Listener {
        void onShown();

        void onClicked();

        /** The ad was watched to its end (before onClosed; rewarded ads only). */
        void onReward();

        void onClosed();
    }

    /**
     * Shows a plain full-screen ad over the activity: a text that opens the ad when tapped, and a
     * close button. The listener is told shown at once, then clicked, rewarded and closed.
     */
    public static Dialog show(Activity activity, String network, boolean rewarded, Listener listener) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(activity);
        text.setText(network + (rewarded ? " rewarded test ad" : " test ad"));
        text.setTextColor(Color.WHITE);
        text.setTextSize(24f);
        text.setOnClickListener(v -> listener.onClicked());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (rewarded) listener.onReward();
            dialog.dismiss();
        });
        content.addView(text);
        content.addView(close);
        dialog.setContentView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> listener.onClosed());
        dialog.show();
        listener.onShown();
        return dialog;
    }

    /** A plain banner: the network's name on a coloured strip; tapping it counts as a click. */
    public static View bannerView(Context context, String network, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(network + " test banner");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 102, 153));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onClick);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
