/*
 * Gives a video lesson page typed access to its views: an inner ConstraintLayout, the player
 * container with an ExoPlayer PlayerView, a play button and duration text, an expander row with an
 * arrow icon, a scrolling transcription, and a TheoryTypesView. The inflate overloads build
 * fragment_video_lesson_tab and pass its top view to bind. bind checks eleven ids in a fixed order
 * and throws at the first one it cannot resolve. All fields are final, so a binding always refers
 * to the same views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * A video lesson's page: the player (with its play button and duration), the expandable transcription, and the panel of the lesson's other theories.
 */
public final class FragmentVideoLessonTabBinding implements ViewBinding {
    /**
     * Separate from rootLayout: bind casts the view it receives to FrameLayout for this field and
     * finds rootLayout by id among the views below it.
     */
    public final FrameLayout rootView;
    public final ConstraintLayout rootLayout;
    /**
     * The PlayerView, play button and duration text are each bound by their own id, so they can be
     * read without going through this container.
     */
    public final FrameLayout playerContainer;
    public final PlayerView lessonVideoPlayer;
    public final ImageView playButton;
    public final TextView textDuration;
    /**
     * The expander row and arrowIcon are separate fields, so callers can react to the row and
     * change the arrow independently.
     */
    public final LinearLayout layoutExpander;
    public final ImageView arrowIcon;
    /**
     * The ScrollView and its transcription text are bound individually, in addition to the
     * FrameLayout that wraps them.
     */
    public final FrameLayout containerScrollView;
    public final ScrollView scrollView;
    public final TextView textTranscription;
    public final TheoryTypesView theoryTypesView;

    public FragmentVideoLessonTabBinding(FrameLayout rootView, ConstraintLayout rootLayout, FrameLayout playerContainer, PlayerView lessonVideoPlayer, ImageView playButton, TextView textDuration, LinearLayout layoutExpander, ImageView arrowIcon, FrameLayout containerScrollView, ScrollView scrollView, TextView textTranscription, TheoryTypesView theoryTypesView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.playerContainer = playerContainer;
        this.lessonVideoPlayer = lessonVideoPlayer;
        this.playButton = playButton;
        this.textDuration = textDuration;
        this.layoutExpander = layoutExpander;
        this.arrowIcon = arrowIcon;
        this.containerScrollView = containerScrollView;
        this.scrollView = scrollView;
        this.textTranscription = textTranscription;
        this.theoryTypesView = theoryTypesView;
    }

    public static FragmentVideoLessonTabBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the top view detached, and its layout parameters are not resolved
        // against a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentVideoLessonTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps root equal to the layout's top view, which bind requires. The
        // optional addView comes afterwards and throws if attachToParent is true while parent is
        // null.
        View root = inflater.inflate(R.layout.fragment_video_lesson_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentVideoLessonTabBinding bind(View rootView) {
        // Updated before each lookup, so the exception reports the view whose lookup broke out of
        // the block; its starting 0 never appears in a message.
        int id = 0;
        missingId: {
            id = R.id.rootLayout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.playerContainer;
            FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerContainer == null) {
                break missingId;
            }
            id = R.id.lessonVideoPlayer;
            PlayerView lessonVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (lessonVideoPlayer == null) {
                break missingId;
            }
            id = R.id.playButton;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.textDuration;
            TextView textDuration = ViewBindings.findChildViewById(rootView, id);
            if (textDuration == null) {
                break missingId;
            }
            id = R.id.layoutExpander;
            LinearLayout layoutExpander = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpander == null) {
                break missingId;
            }
            id = R.id.arrowIcon;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }
            id = R.id.containerScrollView;
            FrameLayout containerScrollView = ViewBindings.findChildViewById(rootView, id);
            if (containerScrollView == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.textTranscription;
            TextView textTranscription = ViewBindings.findChildViewById(rootView, id);
            if (textTranscription == null) {
                break missingId;
            }
            id = R.id.theoryTypesView;
            TheoryTypesView theoryTypesView = ViewBindings.findChildViewById(rootView, id);
            if (theoryTypesView == null) {
                break missingId;
            }
            // Reached only when all eleven lookups return views; otherwise control leaves the
            // block before any binding is built.
            return new FragmentVideoLessonTabBinding((FrameLayout) rootView, rootLayout, playerContainer, lessonVideoPlayer, playButton, textDuration, layoutExpander, arrowIcon, containerScrollView, scrollView, textTranscription, theoryTypesView);
        }
        // For example, if layoutExpander is missing, the lookups stop after textDuration has been
        // found, id equals R.id.layoutExpander, and arrowIcon and the views after it are never
        // searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
