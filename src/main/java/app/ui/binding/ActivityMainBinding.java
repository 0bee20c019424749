/*
 * Binds the activity_main layout's views to typed fields. inflate builds the layout without
 * attaching it, attaches it by hand when asked, and then passes the root to bind. bind looks up
 * each required child by id and either builds the binding or throws. The root must be a
 * FrameLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomToolbar;
import com.facebook.login.widget.LoginButton;

/**
 * The views of layout activity_main that its screen reads.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final CustomToolbar toolBar;
    public final ProgressBar loadingIndicator;
    public final FrameLayout layoutLockUILayer;
    public final LoginButton buttonLoginFacebook;

    public ActivityMainBinding(FrameLayout rootView, CustomToolbar toolBar, ProgressBar loadingIndicator, FrameLayout layoutLockUILayer, LoginButton buttonLoginFacebook) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.loadingIndicator = loadingIndicator;
        this.layoutLockUILayer = layoutLockUILayer;
        this.buttonLoginFacebook = buttonLoginFacebook;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With no parent, layout params that a parent would supply are not applied to the root.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout's own root
        // rather than the parent, which bind needs to cast.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static ActivityMainBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception after the block names the first
        // missing view.
        int id = 0;
        missingId: {
            id = R.id.toolBar;
            CustomToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                // Leaving the labelled block skips the constructor and falls through to the throw.
                break missingId;
            }
            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.layoutLockUILayer;
            FrameLayout layoutLockUILayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutLockUILayer == null) {
                break missingId;
            }
            id = R.id.buttonLoginFacebook;
            LoginButton buttonLoginFacebook = ViewBindings.findChildViewById(rootView, id);
            if (buttonLoginFacebook == null) {
                break missingId;
            }
            return new ActivityMainBinding((FrameLayout) rootView, toolBar, loadingIndicator, layoutLockUILayer, buttonLoginFacebook);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
