/*
 * Lets one Runnable class stand in for many deferred calls into several imported packages. The
 * constructor captures an opcode together with an untyped target and argument, and run casts both
 * to the types the chosen case needs before calling a static method with them. Opcodes 0 through
 * 28 each have their own case, and any other value, negatives included, reaches the
 * BiddingBaseManager.b default. The caller must pair each opcode with objects of the matching
 * types, because the compiler cannot check them here.
 */
package app.dispatch;

import android.content.Context;
import android.view.WindowInsets;
import android.widget.ProgressBar;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.b8_2;
import com.inmobi.media.ca_2;
import com.inmobi.media.d7_2;
import com.inmobi.media.ea_2;
import com.inmobi.media.f8_2;
import com.inmobi.media.kb_2;
import com.inmobi.media.m3;
import com.inmobi.media.t1_2;
import com.inmobi.media.t5_2;
import com.inmobi.media.u1;
import com.inmobi.media.v7_2;
import com.inmobi.media.w7_2;
import com.inmobi.media.w9_2;
import com.inmobi.media.x0_2;
import com.inmobi.media.xa_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.adapters.pangle.PangleAdapter;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.mediationsdk.testSuite.a_2;
import com.my.target.d2_2;
import com.my.target.e5_2;
import com.my.target.g1_2;
import com.my.target.j4_2;
import com.my.target.l9_2;
import com.my.target.w1;
import com.my.target.z4_2;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** Runnable that calls one of many target/argument callbacks selected by opcode. */
public final class MultiTargetTask implements Runnable {
    /**
     * This field is untyped, and its real type is set by the opcode: for example, a String for
     * opcodes 2, 10, 11, 13, 14, 19, 21, 24 and the default, or a Context for 7, 20, 22, 23, 25,
     * 27 and 28.
     */
    public final Object argument;
    public final int opcode;
    public final Object target;

    /**
     * Unlike in the controller tasks, the opcode comes first here, followed by target and then
     * argument.
     */
    public MultiTargetTask(int opcode2, Object target2, Object argument2) {
        this.opcode = opcode2;
        this.target = target2;
        this.argument = argument2;
    }

    @Override
    public final void run() {
        int opcode2 = this.opcode;
        Object argument2 = this.argument;
        Object target2 = this.target;
        // A mismatched object throws ClassCastException only when run executes, not at
        // construction; a null field passes the cast unchanged and reaches the callee.
        switch (opcode2) {
            case 0:
                com.inmobi.ads.controllers.e_2.o((com.inmobi.ads.controllers.e_2) target2, (AdMetaInfo) argument2);
                return;
            case 1:
                com.inmobi.ads.controllers.e_2.n((com.inmobi.ads.controllers.e_2) target2, (com.inmobi.ads.banner.a) argument2);
                return;
            case 2:
                com.inmobi.ads.controllers.e_2.m((com.inmobi.ads.controllers.e_2) target2, (String) argument2);
                return;
            case 3:
                ca_2.a((ca_2) target2, (ea_2) argument2);
                return;
            case 4:
                // Here the target is passed as a plain Object, and only the argument is cast to
                // d7_2.
                d7_2.a(target2, (d7_2) argument2);
                return;
            case 5:
                f8_2.a((v7_2) target2, (w7_2) argument2);
                return;
            case 6:
                kb_2.a((kb_2) target2, argument2);
                return;
            case 7:
                m3.a((WindowInsets) target2, (Context) argument2);
                return;
            case 8:
                t1_2.a((t1_2) target2, (u1) argument2);
                return;
            case 9:
                t5_2.a((t5_2) target2, (b8_2) argument2);
                return;
            case 10:
                w9_2.a((w9_2) target2, (String) argument2);
                return;
            case 11:
                x0_2.b((com.inmobi.media.f_2) target2, (String) argument2);
                return;
            case 12:
                // Here the target is a String and the argument a Map, so the roles differ from
                // most other cases.
                xa_2.b((String) target2, (Map) argument2);
                return;
            case 13:
                InMobiSdk.c((SdkInitializationListener) target2, (String) argument2);
                return;
            case 14:
                PangleAdapter.h((PangleAdapter) target2, (String) argument2);
                return;
            case 15:
                // The roles are swapped compared with case 14: the PangleAdapter is the argument
                // and the PAGBannerAd is the target.
                PangleAdapter.c((PAGBannerAd) target2, (PangleAdapter) argument2);
                return;
            case 16:
                // For this case the target must be a Runnable and the argument a CountDownLatch.
                IronSourceThreadManager.b((Runnable) target2, (CountDownLatch) argument2);
                return;
            case 17:
                LevelPlayNativeAd.b((LevelPlayNativeAd) target2, (IronSourceError) argument2);
                return;
            case 18:
                a_2.c((a_2) target2, (TestSuiteActivity) argument2);
                return;
            case 19:
                com.ironsource.mediationsdk.testSuite.e.b_2.d((com.ironsource.mediationsdk.testSuite.e.b_2) target2, (String) argument2);
                return;
            case 20:
                d2_2.a((d2_2) target2, (Context) argument2);
                return;
            case 21:
                e5_2.d_2.a((e5_2.d_2) target2, (String) argument2);
                return;
            case 22:
                g1_2.a((g1_2) target2, (Context) argument2);
                return;
            case 23:
                j4_2.a((j4_2) target2, (Context) argument2);
                return;
            case 24:
                l9_2.a((l9_2) target2, (String) argument2);
                return;
            case 25:
                l9_2.b((l9_2) target2, (Context) argument2);
                return;
            case 26:
                com.my.target.t5_2.b((com.my.target.t5_2) target2, (ProgressBar) argument2);
                return;
            case 27:
                w1.a((w1) target2, (Context) argument2);
                return;
            case 28:
                z4_2.a((z4_2) target2, (Context) argument2);
                return;
            // Reached by 29 and every other unlisted opcode, so a stray value casts its objects to
            // BiddingBaseManager and String.
            default:
                BiddingBaseManager.b((BiddingBaseManager) target2, (String) argument2);
                return;
        }
    }
}
