package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalnolor.haby.android.presentation.auth.onboarding.gender.GenderItem;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of layout popup_gender, which GenderPopup binds itself: the close button, continue, the three options
 * (male, female, other), the loading layer and its indicator, and the texts.
 */
public final class PopupGenderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout groupTwo;
    public final CustomButton viewThree;
    public final GenderItem viewFour;
    public final GenderItem viewFive;
    public final GenderItem viewSeven;
    public final CircularProgressIndicator imageOne;
    public final LinearLayout viewSix;
    public final ImageView image;
    public final TextView labelOne;
    public final TextView textTitle;

    public PopupGenderBinding(ConstraintLayout rootView, FrameLayout buttonClose, CustomButton buttonContinue, GenderItem buttonFemale,
                              GenderItem buttonMale, GenderItem buttonOther, CircularProgressIndicator progressIndicator,
                              LinearLayout layoutDisableLayer, ImageView image, TextView textDescription, TextView textTitle) {
        this.rootView = rootView;
        this.groupTwo = buttonClose;
        this.viewThree = buttonContinue;
        this.viewFour = buttonFemale;
        this.viewFive = buttonMale;
        this.viewSeven = buttonOther;
        this.imageOne = progressIndicator;
        this.viewSix = layoutDisableLayer;
        this.image = image;
        this.labelOne = textDescription;
        this.textTitle = textTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
