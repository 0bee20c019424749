/*
 * Holds a ConstraintLayout root with a TheoryTypesView, a ScrollView and a body TextView, all
 * passed to the constructor. getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView;

public final class TheoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TheoryTypesView theoryView;

    public final ScrollView scrollView;
    public final TextView bodyText;
    /**
     * Stores the four views as given, without lookups or null checks, so callers must find them
     * first.
     */
    public TheoryBinding(ConstraintLayout rootView, TheoryTypesView theoryView, ScrollView scrollView, TextView bodyText) {
        this.rootView = rootView;
        this.theoryView = theoryView;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
