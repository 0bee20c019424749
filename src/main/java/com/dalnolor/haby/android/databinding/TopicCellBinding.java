package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.ui.binding.ContainerBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The views of layouts topic_long_cell and topic_short_cell that TopicsAdapter reads.
 */
public final class TopicCellBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RoundedImageView bodyView;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ShadowLayout imageRippleEffect;
    public final TextView textEmoji;
    public final TextView imageFour;
    public final TextView textTopicDescription;
    public final ContainerBinding topicHeader2;

    public TopicCellBinding(ConstraintLayout rootView, RoundedImageView bodyView, ImageView imageOne, ImageView imageTwo, ShadowLayout imageRippleEffect, TextView textEmoji, TextView imageFour, TextView textTopicDescription, ContainerBinding topicHeader2) {
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageRippleEffect = imageRippleEffect;
        this.textEmoji = textEmoji;
        this.imageFour = imageFour;
        this.textTopicDescription = textTopicDescription;
        this.topicHeader2 = topicHeader2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
