package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnolor.haby.android.presentation.custom.RoundedView;
import com.makeramen.roundedimageview.RoundedImageView;

import binding.LearningExperienceFlag;

/**
 * ConstraintLayout-rooted binding for an avatar, an icon, a badge, three texts and a SeekBar.
 * getRoot() returns the root as given, without casting.
 */
public final class ProfileBinding implements LearningExperienceFlag {
    public final ConstraintLayout rootView;

    public final RoundedImageView avatarImage;
    public final ImageView iconView;
    public final AppCompatImageView badgeView;
    public final TextView nameView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * The SeekBar is kept in a field named progressBar.
     */
    public final SeekBar progressBar;

    public ProfileBinding(ConstraintLayout rootView, RoundedImageView avatarImage,
                          ImageView iconView, AppCompatImageView badgeView,
                          RoundedView roundedView, TextView nameView,
                          TextView titleView, TextView subtitleView,
                          SeekBar progressBar) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() { return rootView; }
}
