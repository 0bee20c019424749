/*
 * Wraps an audio lesson page's root along with its PlayerView, scroll view and transcription text.
 * inflate with only an inflater passes a null parent and does not attach; the three-argument form
 * attaches by hand when asked. Both hand the root to bind, which looks up the player first, then
 * the scroll view, then the text. The resulting holder keeps rootView public beside getRoot.
 */
package com.dalnolor.haby.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * An audio lesson's page: the player and the transcription.
 */
public final class FragmentAudioLessonTabBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PlayerView lessonAudioPlayer;
    public final ScrollView scrollView;
    public final TextView transcriptionText;

    public FragmentAudioLessonTabBinding(FrameLayout rootView, PlayerView lessonAudioPlayer, ScrollView scrollView, TextView transcriptionText) {
        this.rootView = rootView;
        this.lessonAudioPlayer = lessonAudioPlayer;
        this.scrollView = scrollView;
        this.transcriptionText = transcriptionText;
    }

    public static FragmentAudioLessonTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against the parent without attaching keeps the parent's layout params and leaves
     * the add to this method. If attachToParent is true and the parent is null, it throws at
     * addView.
     */
    public static FragmentAudioLessonTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_audio_lesson_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentAudioLessonTabBinding bind(View rootView) {
        int id = 0;
        missingId: {
            // If the player is absent, the exception names lessonAudioPlayer even when the other
            // two views are missing too, since the first failed lookup ends the search.
            id = R.id.lessonAudioPlayer;
            PlayerView lessonAudioPlayer = ViewBindings.findChildViewById(rootView, id);
            if (lessonAudioPlayer == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.transcriptionText;
            TextView transcriptionText = ViewBindings.findChildViewById(rootView, id);
            if (transcriptionText == null) {
                break missingId;
            }
            // This is reached only when all three lookups succeed. The root must be a FrameLayout
            // or the cast throws.
            return new FragmentAudioLessonTabBinding((FrameLayout) rootView, lessonAudioPlayer, scrollView, transcriptionText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
