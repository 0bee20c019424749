/*
 * Wraps a ConstraintLayout whose one tracked child is a CustomButton. inflate builds it from the
 * bonus-info dialog layout, and getRoot, getLayout and getButtonOpen hand back the stored views
 * unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

public final class ButtonLayoutBinding2 implements ViewBinding {
    /**
     * Set from the constructor's last argument. inflate passes 0, and getRoot returns the same
     * root for any value.
     */
    public final int variant;

    public final ConstraintLayout layoutRoot;
    public final CustomButton actionButton;
    public ButtonLayoutBinding2(ConstraintLayout layoutRoot, CustomButton actionButton, int pass) {
        this.variant = pass;
        this.layoutRoot = layoutRoot;
        this.actionButton = actionButton;
    }
    
    public final ConstraintLayout getLayout() {
        return this.layoutRoot;
    }

    /**
     * Layout dialog_bonus_info (BonusInfoDialogFragment).
     */
    public static ButtonLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = LayoutViews.inflate(inflater, R.layout.dialog_bonus_info, parent, attachToParent);
        // Casts the inflated root to ConstraintLayout and takes the first view that
        // LayoutViews.find returns for buttonOpen as the action button.
        return new ButtonLayoutBinding2((ConstraintLayout) root, (CustomButton) LayoutViews.find(root, R.id.buttonOpen)[0], 0);
    }

    public CustomButton getButtonOpen() { return actionButton; }

    @Override
    public final View getRoot() {
        int i = this.variant;
        ConstraintLayout constraintLayout = this.layoutRoot;
        // The switch has only a default branch, so every variant yields layoutRoot.
        switch ( i ) {
            default:
                return (ConstraintLayout) constraintLayout;
        }
    }
}
