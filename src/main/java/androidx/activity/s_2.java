/*
 * Back-pressed callback whose action depends on the constructor used, with code d recording which
 * kind of target e holds. A Function1 is invoked with this callback, a FragmentManager pops its
 * back stack immediately, a NavController pops its back stack, and an Activity is finished. The
 * Activity form starts enabled, the FragmentManager and NavController forms start disabled, and
 * the Function1 form takes its enabled state from the caller.
 */
package androidx.activity;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

public final class s_2 extends m_2 {
    public final Object e;
    public final int d;

    public s_2(Activity integrationPageActivity) {
        super(true);
        this.d = 3;
        this.e = integrationPageActivity;
    }

    public s_2(FragmentManager fragmentManager) {
        super(false);
        this.d = 1;
        this.e = fragmentManager;
    }

    public s_2(NavController navigationHost) {
        super(false);
        this.d = 2;
        this.e = navigationHost;
    }

    public s_2(Function1 function1, boolean enabled) {
        super(enabled);
        this.d = 0;
        this.e = function1;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.d) {
            case 0:
                // The function gets this callback as its receiver, as activity-ktx's addCallback does.
                ((Function1) this.e).invoke(this);
                return;
            case 1:
                ((FragmentManager) this.e).popBackStackImmediate();
                return;
            case 2:
                ((NavController) this.e).popBackStack();
                return;
            default:
                ((Activity) this.e).finish();
        }
    }
}
