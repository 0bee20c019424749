/*
 * Collects the views of one inflated host layout behind final fields: a FrameLayout root with ten
 * children. Among them are a custom toolbar, a scroll view, three FrameLayout containers, a custom
 * result bar and a Lottie animation view. inflate turns the layout resource into a tree and hands
 * it to bind, which resolves the ten ids one by one in declaration order. The instance is built
 * only when all ten are present. The fields are never reassigned, so the binding refers to one
 * tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomToolbar;
import com.dalnolor.haby.android.presentation.custom.MechanicResultBar;

/**
 * The views of layout fragment_mechanic_host that its callers read.
 */
public final class FragmentMechanicHostBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CustomToolbar toolbar;
    /**
     * shadow and heightHolder are plain Views; only View methods are available on them without a
     * cast.
     */
    public final View shadow;
    public final LinearLayout contentView;
    public final ScrollView scrollView;
    public final FrameLayout flQuestions;
    public final View heightHolder;
    /**
     * resultContainer and resultContainer2 are looked up under separate ids and held in distinct
     * fields; nothing here ties one to the other.
     */
    public final FrameLayout resultContainer;
    public final FrameLayout resultContainer2;
    public final MechanicResultBar mechanicResultBar;
    public final LottieAnimationView animationConfetti;

    public FragmentMechanicHostBinding(FrameLayout rootView, CustomToolbar toolbar, View shadow, LinearLayout contentView, ScrollView scrollView, FrameLayout flQuestions, View heightHolder, FrameLayout resultContainer, FrameLayout resultContainer2, MechanicResultBar mechanicResultBar, LottieAnimationView animationConfetti) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.shadow = shadow;
        this.contentView = contentView;
        this.scrollView = scrollView;
        this.flQuestions = flQuestions;
        this.heightHolder = heightHolder;
        this.resultContainer = resultContainer;
        this.resultContainer2 = resultContainer2;
        this.mechanicResultBar = mechanicResultBar;
        this.animationConfetti = animationConfetti;
    }

    /**
     * With no parent, the root gets no layout params from a container and stays detached until the
     * caller adds it.
     */
    public static FragmentMechanicHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMechanicHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mechanic_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentMechanicHostBinding bind(View rootView) {
        int id = 0;
        missingId: {
            id = R.id.toolbar;
            // findChildViewById is generic, so the result is cast at this assignment; a view under
            // R.id.toolbar of another class would throw ClassCastException here rather than yield
            // null.
            CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }
            id = R.id.contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.flQuestions;
            FrameLayout flQuestions = ViewBindings.findChildViewById(rootView, id);
            if (flQuestions == null) {
                break missingId;
            }
            id = R.id.heightHolder;
            View heightHolder = ViewBindings.findChildViewById(rootView, id);
            if (heightHolder == null) {
                break missingId;
            }
            id = R.id.resultContainer;
            FrameLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
            if (resultContainer == null) {
                break missingId;
            }
            id = R.id.resultContainer2;
            FrameLayout resultContainer2 = ViewBindings.findChildViewById(rootView, id);
            if (resultContainer2 == null) {
                break missingId;
            }
            id = R.id.mechanicResultBar;
            MechanicResultBar mechanicResultBar = ViewBindings.findChildViewById(rootView, id);
            if (mechanicResultBar == null) {
                break missingId;
            }
            id = R.id.animationConfetti;
            LottieAnimationView animationConfetti = ViewBindings.findChildViewById(rootView, id);
            if (animationConfetti == null) {
                break missingId;
            }
            return new FragmentMechanicHostBinding((FrameLayout) rootView, toolbar, shadow, contentView, scrollView, flQuestions, heightHolder, resultContainer, resultContainer2, mechanicResultBar, animationConfetti);
        }
        // id holds the last id tried, so the message names the first absent view. For example,
        // with toolbar through heightHolder found but resultContainer missing, six lookups succeed
        // and the seventh id is reported.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns the FrameLayout stored by the constructor, the same object that was passed to bind.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
