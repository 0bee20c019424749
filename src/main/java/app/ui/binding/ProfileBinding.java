/*
 * Holds the views of a topic-card layout under a ConstraintLayout root: a rounded image, medal and
 * ripple images, three texts, a rounded grid and a SeekBar for progress. bind resolves eight ids
 * and routes them to fields whose names differ from the ids. The getters then expose those fields
 * again under the id names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnolor.haby.android.R;

import com.dalnolor.haby.android.presentation.custom.RoundedView;
import com.makeramen.roundedimageview.RoundedImageView;

import binding.LearningExperienceFlag;

public final class ProfileBinding implements LearningExperienceFlag {
    public final ConstraintLayout rootView;

    public final RoundedImageView avatarImage;
    public final ImageView iconView;
    public final AppCompatImageView badgeView;
    public final TextView nameView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final SeekBar progressBar;
    /**
     * Filled from the fifth constructor argument, not the last one as the field order might
     * suggest.
     */
    public final RoundedView grid;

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
        this.grid = roundedView;
    }

    @Override
    public View getRoot() { return rootView; }

    /**
     * Layout profile, inflated into a RecentTopicCard.
     */
    public static ProfileBinding bind(View rootView) {
        // Array positions follow this id order: container goes to avatarImage, ivMedal to
        // iconView, imageRippleEffect to badgeView, then grid, textEmoji to nameView, titleView,
        // contentView to subtitleView, and topicProgress to progressBar.
        View[] v = LayoutViews.find(rootView, R.id.container, R.id.ivMedal, R.id.imageRippleEffect, R.id.grid,
            R.id.textEmoji, R.id.titleView, R.id.contentView, R.id.topicProgress);
        return new ProfileBinding((ConstraintLayout) rootView, (RoundedImageView) v[0], (ImageView) v[1],
            (AppCompatImageView) v[2], (RoundedView) v[3], (TextView) v[4], (TextView) v[5], (TextView) v[6],
            (SeekBar) v[7]);
    }

    // Under the names RecentTopicCard and RecentTopicsAdapter read
    public RoundedImageView getContainer() { return avatarImage; }
    public ImageView getIvMedal() { return iconView; }
    public AppCompatImageView getImageRippleEffect() { return badgeView; }
    public TextView getTextEmoji() { return nameView; }
    public TextView getContentView() { return subtitleView; }
    /**
     * titleView and grid have no getter here and are read through their public fields.
     */
    public SeekBar getTopicProgress() { return progressBar; }
}
