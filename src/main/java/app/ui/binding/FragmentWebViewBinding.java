/*
 * Wraps the in-app web page screen's views: a back control, a title text, a loading ProgressBar,
 * and a WebView. The inflate overloads build fragment_web_view and hand its top view to bind. bind
 * resolves the four ids in order, throws at the first one it cannot find, and otherwise returns a
 * binding whose getRoot is that same top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;

/**
 * The views of layout fragment_web_view that its screen reads.
 */
public final class FragmentWebViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * A FrameLayout rather than a Button, so taps reach it only through the ordinary View click
     * listener.
     */
    public final FrameLayout buttonBack;
    public final TextView textTitle;
    public final ProgressBar loadingIndicator;
    public final WebView webView;

    public FragmentWebViewBinding(LinearLayout rootView, FrameLayout buttonBack, TextView textTitle, ProgressBar loadingIndicator, WebView webView) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.textTitle = textTitle;
        this.loadingIndicator = loadingIndicator;
        this.webView = webView;
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater) {
        // No parent, so the top view is created unattached and without layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so that root is the layout's own top view; attaching, when
        // requested, happens afterwards, and a null parent then makes addView throw.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentWebViewBinding bind(View rootView) {
        // Holds the id of each lookup in turn, so the message after a break names the missing
        // view.
        int id = 0;
        missingId: {
            id = R.id.buttonBack;
            FrameLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.loadingIndicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new FragmentWebViewBinding((LinearLayout) rootView, buttonBack, textTitle, loadingIndicator, webView);
        }
        // For example, if loadingIndicator is missing, the message names R.id.loadingIndicator and
        // webView is never searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
