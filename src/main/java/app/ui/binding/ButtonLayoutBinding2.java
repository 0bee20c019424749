package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * Binds a ConstraintLayout root that holds one CustomButton.
 */
public final class ButtonLayoutBinding2 implements ViewBinding {
    public final int variant;

    public final ConstraintLayout layoutRoot;
    public final CustomButton actionButton;
    public ButtonLayoutBinding2(ConstraintLayout layoutRoot, CustomButton actionButton, int pass) {
        this.variant = pass;
        this.layoutRoot = layoutRoot;
        this.actionButton = actionButton;
    }
    
    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout, so callers need no cast.
     */
    public final ConstraintLayout getLayout() {
        return this.layoutRoot;
    }

    @Override
    public final View getRoot() {
        int i = this.variant;
        ConstraintLayout constraintLayout = this.layoutRoot;
        switch ( i ) {
            default:
                return (ConstraintLayout) constraintLayout;
        }
    }
}
