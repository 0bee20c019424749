package androidx.activity;

import androidx.fragment.app.FragmentManager;

import com.velvovik.internal.integration.IntegrationPageActivity;

import kotlin.jvm.functions.Function1;

public final class s_2 extends m_2 {
    public final Object e;
    /**
     * d tags what e holds: 0 a function, 1 a FragmentManager, 2 a navigation host, 3 an activity.
     */
    public final int d;

    public s_2(IntegrationPageActivity integrationPageActivity) {
        // Only the activity variant starts enabled.
        super(true);
        this.d = 3;
        this.e = integrationPageActivity;
    }

    public s_2(FragmentManager fragmentManager) {
        super(false);
        this.d = 1;
        this.e = fragmentManager;
    }

    public s_2(androidx.navigation.p_2 navigationHost) {
        super(false);
        this.d = 2;
        this.e = navigationHost;
    }

    public s_2(Function1 function1, boolean enabled) {
        super(enabled);
        this.d = 0;
        this.e = function1;
    }
}
