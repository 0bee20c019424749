/*
 * Holds the result bar's four views together with its ConstraintLayout root. The inflate overloads
 * inflate the layout and pass the new root to bind. bind looks each view up in a fixed order and
 * either constructs the binding or throws for the first view it cannot find. Callers then read the
 * public final fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout mechanic_result_bar that its callers read.
 */
public final class MechanicResultBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View backgroundPanel;
    public final TextView textTitle;
    public final ImageView buttonFlag;
    public final CustomButton button;

    public MechanicResultBarBinding(ConstraintLayout rootView, View backgroundPanel, TextView textTitle, ImageView buttonFlag, CustomButton button) {
        this.rootView = rootView;
        this.backgroundPanel = backgroundPanel;
        this.textTitle = textTitle;
        this.buttonFlag = buttonFlag;
        this.button = button;
    }

    public static MechanicResultBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MechanicResultBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below lets parent's layout params apply to the
        // root without attaching it during inflation. With attachToParent true, a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.mechanic_result_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static MechanicResultBarBinding bind(View rootView) {
        // id always holds the id of the last lookup, so the throw below names the view whose
        // lookup broke out. The initial 0 is overwritten before any break can happen.
        int id = 0;
        missingId: {
            // Lookups run in field order. If both textTitle and button are missing, the break at
            // textTitle comes first, so only textTitle is named in the message.
            id = R.id.backgroundPanel;
            View backgroundPanel = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPanel == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.buttonFlag;
            ImageView buttonFlag = ViewBindings.findChildViewById(rootView, id);
            if (buttonFlag == null) {
                break missingId;
            }
            id = R.id.button;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new MechanicResultBarBinding((ConstraintLayout) rootView, backgroundPanel, textTitle, buttonFlag, button);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
