/*
 * Holds the game description screen's root FrameLayout with ten views: a close control, a frame,
 * start and swap buttons, the game image, a restart image, two lists and two text lines. The
 * constructor takes the views as given, with no lookup or null check, so whoever builds it must
 * pass views from one tree. Callers read them through the public final fields and show the screen
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;
import com.dalnolor.haby.android.presentation.custom.CustomRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of layout fragment_game_description that its callers read.
 */
public final class FragmentGameDescriptionBinding implements ViewBinding {
    /**
     * Private; exposed only through getRoot.
     */
    private final FrameLayout rootView;
    /**
     * Typed as FrameLayout rather than a button class, so callers treat it through FrameLayout and
     * View methods, for example setOnClickListener.
     */
    public final FrameLayout buttonClose;
    public final FrameLayout frameLayout;
    public final CustomButton buttonStart;
    public final CustomButton buttonSwap;
    public final RoundedImageView imageGame;
    public final ImageView imageRestart;
    public final CustomRecyclerView recyclerBenefits;
    public final RecyclerView recyclerLevels;
    public final TextView textSubtitle;
    public final TextView textTitle;

    /**
     * Each argument goes straight into the field of the same name, so swapping two of the same
     * type, such as textTitle and textSubtitle, still compiles and binds the wrong view.
     */
    public FragmentGameDescriptionBinding(FrameLayout rootView, FrameLayout buttonClose, FrameLayout frameLayout, CustomButton buttonStart, CustomButton buttonSwap, RoundedImageView imageGame, ImageView imageRestart, CustomRecyclerView recyclerBenefits, RecyclerView recyclerLevels, TextView textSubtitle, TextView textTitle) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.frameLayout = frameLayout;
        this.buttonStart = buttonStart;
        this.buttonSwap = buttonSwap;
        this.imageGame = imageGame;
        this.imageRestart = imageRestart;
        this.recyclerBenefits = recyclerBenefits;
        this.recyclerLevels = recyclerLevels;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    /**
     * Returns FrameLayout rather than the interface's View, so callers get the concrete root
     * without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
